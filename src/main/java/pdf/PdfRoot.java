package pdf;

import java.io.File;
import java.io.FileOutputStream;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfFileSpecification;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;

/**
 * Draws a declaration's form: paragraphs and named text fields placed row after row, in PDF points
 * from the bottom left, y being an item's top. A null argument takes the default of the same name.
 * Options are bits: 1, 2, 4, 8 top, bottom, left, right border; 16 wraps inside the width;
 * 32 centred; 64 right-aligned; 128 bold.
 */
public class PdfRoot
{
  protected double defX = 40, defY, defW = 100, defFontS = 10;
  protected int defH = 15, defOptions = 0;

  private String _pdfFile, _xmlFile, _attFile;
  private Document _doc;
  private PdfWriter _writer;
  private PdfContentByte _cb;
  private BaseFont _font, _bold;

  public void setParams (String pdfFile, String xmlFile, String attFile)
  {
    _pdfFile = pdfFile;
    _xmlFile = xmlFile;
    _attFile = attFile;
  }

  /** Opens an A4 document written to the PDF file; true: portrait. */
  public void createDoc (boolean portrait) throws Exception
  {
    _doc = new Document (portrait ? PageSize.A4 : PageSize.A4.rotate ());
    _writer = PdfWriter.getInstance (_doc, new FileOutputStream (_pdfFile));
    _font = BaseFont.createFont (BaseFont.TIMES_ROMAN, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
    _bold = BaseFont.createFont (BaseFont.TIMES_BOLD, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
    _doc.open ();
    _cb = _writer.getDirectContent ();
    defY = _doc.getPageSize ().getHeight () - 40;
  }

  public void newPage ()
  {
    _doc.newPage ();
    defY = _doc.getPageSize ().getHeight () - 40;
  }

  /** Embeds the XML file, and the attachment when there is one, and closes the document. */
  public String finalizeDoc ()
  {
    try
    {
      attach (_xmlFile);
      if (_attFile != null)
        attach (_attFile);
      _doc.close ();
    }
    catch (Exception ex)
    {
      return "eroare scriere PDF: " + ex.toString ();
    }
    return "";
  }

  private void attach (String file) throws Exception
  {
    _writer.addFileAttachment (PdfFileSpecification.fileEmbedded (_writer, file, new File (file).getName (), null));
  }

  public double drawParag (String text) throws Exception
  {
    return drawParag (text, null, null, null, null, null, null);
  }

  public double drawParag (String text, Double x, Double y) throws Exception
  {
    return drawParag (text, x, y, null, null, null, null);
  }

  public double drawParag (String text, Double x, Double y, Double w) throws Exception
  {
    return drawParag (text, x, y, w, null, null, null);
  }

  public double drawParag (String text, Double x, Double y, Double w, Double h, Integer options) throws Exception
  {
    return drawParag (text, x, y, w, h, options, null);
  }

  /** Draws the text with its top at y and returns y; the next row starts below its height. */
  public double drawParag (String text, Double x, Double y, Double w, Double h, Integer options, Double fontSize)
    throws Exception
  {
    double px = x == null ? defX : x, py = y == null ? defY : y, pw = w == null ? defW : w;
    int opt = options == null ? defOptions : options;
    float size = (float) (fontSize == null ? defFontS : fontSize);
    double height = defH;
    if (text != null)
    {
      ColumnText column = new ColumnText (_cb);
      float right = (opt & 16) != 0 ? (float) (px + pw - 2) : _doc.getPageSize ().getWidth ();
      column.setSimpleColumn (new Phrase (text, new Font ((opt & 128) != 0 ? _bold : _font, size)),
        (float) px + 2, 0, right, (float) py, size * 1.2f, alignment (opt));
      column.go ();
      height = h != null ? h : Math.max (defH, py - column.getYLine ());
      drawBorder (opt, px, py, pw, height);
    }
    defY = py - height;
    return py;
  }

  public double drawField (String name, String value) throws Exception
  {
    return drawField (name, value, null, null, null, null, null);
  }

  public double drawField (String name, String value, Double x, Double y) throws Exception
  {
    return drawField (name, value, x, y, null, null, null);
  }

  public double drawField (String name, String value, Double x, Double y, Double w) throws Exception
  {
    return drawField (name, value, x, y, w, null, null);
  }

  /** Adds a text field named name holding value, with its top at y, and returns y. */
  public double drawField (String name, String value, Double x, Double y, Double w, Double h, Integer options)
    throws Exception
  {
    double px = x == null ? defX : x, py = y == null ? defY : y, pw = w == null ? defW : w;
    double height = h == null ? defH : h;
    int opt = options == null ? defOptions : options;
    TextField field = new TextField (_writer, new Rectangle ((float) px, (float) (py - height), (float) (px + pw), (float) py), name);
    field.setText (value);
    field.setFont ((opt & 128) != 0 ? _bold : _font);
    field.setFontSize ((float) defFontS);
    field.setAlignment (alignment (opt));
    if ((opt & 16) != 0)
      field.setOptions (TextField.MULTILINE);
    _writer.addAnnotation (field.getTextField ());
    drawBorder (opt, px, py, pw, height);
    defY = py - height;
    return py;
  }

  private int alignment (int options)
  {
    return (options & 32) != 0 ? Element.ALIGN_CENTER : (options & 64) != 0 ? Element.ALIGN_RIGHT : Element.ALIGN_LEFT;
  }

  /** The border bits 1, 2, 4, 8 are those of Rectangle's TOP, BOTTOM, LEFT and RIGHT. */
  private void drawBorder (int options, double x, double y, double w, double h)
  {
    Rectangle box = new Rectangle ((float) x, (float) (y - h), (float) (x + w), (float) y);
    box.setBorder (options & 15);
    box.setBorderWidth (0.5f);
    _cb.rectangle (box);
  }
} /* class PdfRoot */
