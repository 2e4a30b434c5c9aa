package pdf;

import dec.Info;

/**
 * One version of a declaration's PDF form.
 */
public interface Pdf
{
  /** Returns "" or null on success, else an error string. */
  String createPdf (Info info, String pdfFile, String xmlFile, String attFile);

  int getZipOption ();
} /* interface Pdf */
