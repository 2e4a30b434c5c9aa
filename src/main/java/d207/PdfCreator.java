/*
 * Passes the d207 name and a one-entry date/version table to the base initializer on construction;
 * getZipOption returns -1.
 */
package d207;

import pdf.PdfCreatorRoot;

public class PdfCreator extends PdfCreatorRoot {

  public static final String DECLARATION_name = "d207";
  private static String[] _dateVersionTable =
    {
      "2016-12 P1.1.0 0 2017-12-28",   
    };
  
  public PdfCreator ()
  {
    super();
    initialize (DECLARATION_name, _dateVersionTable);
  } /* constructor */
  
  
  public int getZipOption () { return -1; }
} /* class PdfCreator */
