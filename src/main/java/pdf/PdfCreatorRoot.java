package pdf;

import dec.Info;

/**
 * A declaration's entry: picks the form version for the declaration's period from its table and
 * hands on to that version's class, named declaration + ".Pdf_v" + index.
 */
public abstract class PdfCreatorRoot implements Pdf
{
  private String _name;
  private String[] _table;

  /** An entry of table reads "period(yyyy-mm) formVersion classIndex date". */
  public void initialize (String name, String[] table)
  {
    _name = name;
    _table = table;
  }

  /** Uses the last entry whose period is not after the declaration's, else the first entry. */
  @Override
  public String createPdf (Info info, String pdfFile, String xmlFile, String attFile)
  {
    String period = info._an + (info._luna.length () == 1 ? "-0" : "-") + info._luna;
    String index = _table[0].split (" ")[2];
    for (String entry : _table)
    {
      if (entry.split (" ")[0].compareTo (period) <= 0)
        index = entry.split (" ")[2];
    }
    try
    {
      Pdf pdf = (Pdf) Class.forName (_name + ".Pdf_v" + index).getDeclaredConstructor ().newInstance ();
      return pdf.createPdf (info, pdfFile, xmlFile, attFile);
    }
    catch (ReflectiveOperationException | ClassCastException ex)
    {
      return "eroare creare PDF: " + ex.toString ();
    }
  }
} /* class PdfCreatorRoot */
