/*
 * Tests the D207 form's PDF output by reading back the files written under target and test with
 * PdfReader. The sample run of Pdf_v0's main should print OK, give two pages, hold the listed
 * field values and embed the XML byte for byte. Direct createPdf calls cover the rectification
 * mark, the successor's code and the error string. PdfCreator and a two-entry table check that
 * PdfCreatorRoot picks a class by the declaration's period.
 */
package d207;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

import dec.Info;
import pdf.PdfCreatorRoot;

class D207Test
{
  static Info info (String an, String luna, String rec)
  {
    Info info = new Info ();
    info._an = an;
    info._luna = luna;
    info._rec = rec;
    info._version = "J1.0.0";
    return info;
  }

  @Test
  void mainWritesTheSampleWithItsXml () throws Exception
  {
    // main reports by printing, so System.out is swapped for a buffer and put back before the
    // assertion.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream ();
    System.setOut (new PrintStream (printed));
    Pdf_v0.main (new String[0]);
    System.setOut (out);
    assertEquals ("OK", printed.toString ().trim ());

    PdfReader reader = new PdfReader ("test/D207.pdf");
    assertEquals (2, reader.getNumberOfPages ());
    AcroFields fields = reader.getAcroFields ();
    String[][] expected = { { "an_r", "2016" }, { "luna_r", "10" }, { "d_rec", " " }, { "den", "a" },
      { "tip_venit2", "5" }, { "nrben2", "12" }, { "Timp2", "1" }, { "totalPlata_A", "545" },
      { "universalCode", "D207_J1.0.0" } };
    for (String[] field : expected)
      assertEquals (field[1], fields.getField (field[0]), field[0]);
    assertNull (fields.getField ("tip_venit3"));

    // The embedded-files name array alternates names and file specifications, so index 1 is the
    // first file's specification.
    PdfDictionary spec = reader.getCatalog ().getAsDict (PdfName.NAMES).getAsDict (PdfName.EMBEDDEDFILES)
      .getAsArray (PdfName.NAMES).getAsDict (1);
    assertEquals ("D207.xml", spec.getAsString (PdfName.F).toString ());
    // The EF entry's F stream holds the embedded file; its decoded bytes are compared with the XML
    // on disk.
    PRStream xml = (PRStream) PdfReader.getPdfObject (spec.getAsDict (PdfName.EF).get (PdfName.F));
    assertArrayEquals (Files.readAllBytes (Path.of ("test/D207.xml")), PdfReader.getStreamBytes (xml));
  }

  @Test
  void createPdfMarksRectificationAndSuccessor () throws Exception
  {
    // With _rec "" the form shows d_rec as "X", and cifS takes the value set as cifSS.
    Info info = info ("2017", "12", "");
    info.setValue ("cifSS", "77");
    assertEquals ("", new Pdf_v0 ().createPdf (info, "target/rec.pdf", "test/D207.xml", null));
    AcroFields fields = new PdfReader ("target/rec.pdf").getAcroFields ();
    assertEquals ("X", fields.getField ("d_rec"));
    assertEquals ("77", fields.getField ("cifS"));
    // A null _rec yields a returned write-error string rather than a thrown exception.
    assertTrue (new Pdf_v0 ().createPdf (info ("2017", "12", null), "target/null.pdf", "test/D207.xml", null)
      .startsWith ("eroare scriere PDF: "));
  }

  @Test
  void pdfCreatorHandsOnToPdf_v0 () throws Exception
  {
    assertEquals ("", new PdfCreator ().createPdf (info ("2017", "12", "0"), "target/creator.pdf", "test/D207.xml", null));
    assertEquals ("D207_J1.0.0", new PdfReader ("target/creator.pdf").getAcroFields ().getField ("universalCode"));
  }

  /** Index 0 is d207.Pdf_v0, index 1 a class that does not exist. */
  static class TwoVersions extends PdfCreatorRoot
  {
    TwoVersions ()
    {
      // Each entry reads period, form version, class index and date.
      initialize ("d207", new String[] { "2016-12 P1.1.0 0 2017-12-28", "2017-10 P1.2.0 1 2018-01-01" });
    }

    public int getZipOption () { return -1; }
  }

  @Test
  void creatorPicksTheVersionOfThePeriod ()
  {
    // Period 2016-10 precedes both entries, so the first entry's index 0 is kept; month 9 pads to
    // 2017-09, after 2016-12 but before 2017-10, giving 0 again; 2017-10 matches the second entry,
    // so d207.Pdf_v1 fails to load.
    assertEquals ("", new TwoVersions ().createPdf (info ("2016", "10", "0"), "target/v.pdf", "test/D207.xml", null));
    assertEquals ("", new TwoVersions ().createPdf (info ("2017", "9", "0"), "target/v.pdf", "test/D207.xml", null));
    assertTrue (new TwoVersions ().createPdf (info ("2017", "10", "0"), "target/v.pdf", "test/D207.xml", null)
      .startsWith ("eroare creare PDF: "));
  }
}
