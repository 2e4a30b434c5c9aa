package dec;

import java.util.HashMap;

/**
 * The declaration's data: the named fields, and named values kept as arrays (one entry a row).
 */
public class Info
{
  public String _adresa, _an, _cif, _luna, _mail, _denumire, _perioada, _prenumeDeclar, _numeDeclar,
    _functieDeclar, _rec, _sumaControl, _telefon, _fax, _version;

  private HashMap<String, String[]> _values = new HashMap<> ();

  public void setValue (String name, String value)
  {
    _values.put (name, new String[] { value });
  }

  public void setValue (String name, String[] values)
  {
    _values.put (name, values);
  }

  /** The first value of name, or "" when it was never set. */
  public String getValue (String name)
  {
    return getArrayLength (name) == 0 ? "" : getValue (name, 0);
  }

  public String getValue (String name, int i)
  {
    return _values.get (name)[i];
  }

  public int getArrayLength (String name)
  {
    String[] values = _values.get (name);
    return values == null ? 0 : values.length;
  }
} /* class Info */
