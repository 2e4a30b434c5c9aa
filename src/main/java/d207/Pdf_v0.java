/*
 * Lays out a two-page D207 PDF form from an Info object. createPdf stores the output and source
 * paths, opens the document, then places labels and fields with drawParag and drawField, and
 * finally returns what finalizeDoc produces. The x, y, width, font size and option defaults are
 * fields shared with the base class (defX, defY, defW, defFontS, defOptions), so the order of the
 * calls decides the layout. Any Throwable while drawing is returned as an error string instead of
 * finalizing. main fills an Info with sample data, including three summary rows, and writes to a
 * test path.
 */
package d207;

import dec.Info;

import pdf.Pdf;
import pdf.PdfRoot;

public class Pdf_v0 extends PdfRoot implements Pdf
{

  @Override
  public String createPdf ( Info info, String pdfFile, String xmlFile, String attFile)
  {    
    String result;
      
    // This runs outside the try block, so a failure here reaches the caller instead of becoming
    // the error string.
    setParams (pdfFile, xmlFile, attFile);
    try
    {
      createDoc (true);

      defFontS = 8;
      double y;
      // This empty 8-point paragraph is drawn first, and its returned y is discarded by the next
      // assignment.
      y = drawParag ("");  

      
      defFontS = 14;
      y = drawParag ("DECLARATIE INFORMATIVA", 234.0, null);
      drawParag ("privind impozitul retinut la sursa/veniturile scutite, pe", 190.0, defY - 2.0);
      drawParag ("beneficiari de venit nerezidenti", 234.0, defY - 2.0);
      // The code is placed at the title's y minus 10, not at defY after the two subtitle lines, so
      // it sits beside them.
      y = drawParag ("D207", 500.0, y - 10, null, 25.0, null, 32.0);
      
      defFontS = 10;
      defY -= 20;
      y = drawParag ("ANUL", 390.0, null);
      // The year and month items reuse the y returned by the ANUL label, so the whole row shares
      // one baseline.
      drawField ("an_r", info._an, 425.0, y, 40.0, null, 15);
      drawParag ("LUNA", 470.0, y);
      drawField ("luna_r", info._luna, 505.0, y, 20.0, null, 15);

      
      drawParag ("Declaratie Rectificativa", 50.0, y);
      // A _rec of "0" leaves the box blank and any other value marks it X; equals is called on
      // _rec, so it must not be null.
      y = drawField ("d_rec", info._rec.equals ("0") ? " " : "X", 160.0, y, 20.0, null, 47);

      defY -= 20;
      defX = 40;
      y = drawParag ("I. DATE DE IDENTIFICARE A PLATITORULUI DE VENIT", null, null, null, null, 128);

      defY -= 10;
      y = drawParag ("Cod de identificare fiscala din Romania");
      drawField ("cif", info._cif, 210.0, y, 100.0, null, 31);
      // The successor label and field appear only when cifSS is non-empty, and length() requires
      // getValue to return non-null.
      if (info.getValue ("cifSS").length () != 0) 
      {
        drawParag ("Cod de identificare succesor", 320.0, y);
        drawField ("cifS", info.getValue ("cifSS"), 440.0, y, 100.0, null, 31);
      } 
      y = drawParag ("Cod de identificare fiscala din strainatate");
      drawField ("cuiS", info.getValue ("cuiS"), 210.0, y, 100.0, null, 31);
      
      defY -= 10;
      y = drawParag ("DENUMIRE / NUME SI PRENUME");
      drawField ("den", info._denumire, null, null, 500.0, (double) (defH * 2), 31);
      y = drawParag ("DOMICILIU FISCAL (judet / sector, localitate, strada, nr., bloc, scara, etaj, apartament, cod postal)");
      drawField ("adresa", info._adresa, null, null, 500.0, (double) (defH * 3), 31);
      
      y = drawParag ("TELEFON");
      drawParag (info._telefon, 100.0, y, 100.0, null, 31);
      drawParag ("FAX", 400.0, y);
      y =drawParag (info._fax, 440.0, y, 100.0, null, 31);
      
      y = drawParag ("E-MAIL");
      y = drawParag (info._mail, 100.0, y, 440.0, null, 31); 
      
      defY -= 20;
      defX = 40;
      y = drawParag ("II. DATE RECAPITULATIVE", null, null, null, null, 128);
            
      defY -= 10;
      // Header cells take their y from the first cell, and each has a height of two default lines.
      y = drawField ("tip_venit", "Tip de venit", null, null, 60.0, (double) (defH * 2), 31);
      drawField ("nrben", "Nr. benificiari de venit", 100.0, y, null, (double) (defH * 2), 31);
      drawField ("Tscutit", "Total venit brut scutit", 200.0, y, null, (double) (defH * 2), 31);
      drawField ("Tbazax", "Total baza de calcul a impozitului", 300.0, y, null, (double) (defH * 2), 31);
      drawField ("Timp", "Total impozit retinut", 400.0, y, null, (double) (defH * 2), 31);
      // There is one row per tip_venit entry, and the other four arrays are read at the same
      // index, so each needs at least that many entries. Field names get the index appended, for
      // example nrben0 and nrben1.
      for (int i = 0; i < info.getArrayLength ("tip_venit"); i++)
      {
        // Only the first cell of a row omits y; the other four reuse the y it returns, which keeps
        // the row aligned.
        y = drawField ("tip_venit" + Integer.toString (i), info.getValue ("tip_venit", i), 40.0, null, 60.0, null, 31);
        drawField ("nrben" + Integer.toString (i), info.getValue ("nrben", i), 100.0, y, null, null, 79);
        drawField ("Tscutit" + Integer.toString (i), info.getValue ("Tscutit", i), 200.0, y, null, null, 79);
        drawField ("Tbaza" + Integer.toString (i), info.getValue ("Tbaza", i), 300.0, y, null, null, 79);
        drawField ("Timp" + Integer.toString (i), info.getValue ("Timp", i), 400.0, y, null, null, 79);
      }
      
      defY -= 10;
      y = drawField ("totalPlata_A", info._sumaControl, 440.0, null, 100.0, null, 79);
      // The control-sum label is placed on the y returned by its value field, to the left at x
      // 350.
      y = drawParag ("Suma de Control", 350.0, y, 420.0);
     
      defY -= 10;
      newPage ();
      y = drawParag ("Sub sanctiunile aplicate faptei de fals in acte publice, declar ca datele din aceasta declaratie sunt corecte si complete.", null, null, null, null, 0, 11.0);
      // These defaults apply to the following calls that omit options or width, until defOptions
      // is reset below.
      defOptions = 31;
      defW = 90;
      defY -= 10;
      y = drawParag ("Nume");
      drawParag ("Prenume");
      drawParag ("Functia/calitatea");
      defX = 130;
      defW = 270;
      drawField ("numeDeclar", info._numeDeclar, null, y);
      drawField ("prenumeDeclar", info._prenumeDeclar);
      drawField ("functieDeclar", info._functieDeclar);
      defY -= 20;
      // y still holds the Nume label's y, because the three field calls did not assign it. The box
      // therefore starts at x 400, where the 130 + 270 fields end, and reaches 540.
      y = drawField ("signature", "semnatura si stampila", 400.0, y, 140.0, (double) (defH * 3), 175);
      defY -= 20;
      defX = 40;
      defOptions = 0;
      
      y = drawParag ("Se completeaza de personalul organului fiscal");
      y = drawParag ("Numar inregistrare ________________________________ Data inregistrarii _____________________");
      defY -= 10;
      y = drawParag ("Declaratie_Versiune", null, null, 130.0, null, 0);
      // For example, a _version of "J1.0.0" gives "D207_J1.0.0".
      y = drawField ("universalCode", "D207_" + info._version, 140.0, y, 100.0);
      y = drawParag ("Cod 14.13.01.13/v.n.                                                              Numar de operator de date cu caracter personal 759", null, null, null, null, 0, 8.0);
    }
    catch (Throwable ex)
    {
      // This returns early, so finalizeDoc is not called after a drawing failure.
      return "eroare scriere PDF: " + ex.toString ();     
    }
    result = finalizeDoc ();
    return result;
  }
  
  
  public static void main (String[] args)
  {
    Info info;
    Pdf_v0 pdf;
    String rez;
    
    info = new Info ();
    
    info._adresa = "a";
    info._an = "2016";
    info._cif = "19";
    info._luna = "10";
    info._mail = "a";
    info._denumire = "a";
    info._perioada = "1";
    info._prenumeDeclar = "a";
    info._rec = "0";
    info._sumaControl = "545";
    info._telefon = "128";
    info._version = "J1.0.0";
    
    // Three identical rows exercise the summary loop.
    int rowCount = 3;
    String[] tip_venit = new String[rowCount];
    String[] nrben = new String[rowCount];
    String[] Tscutit = new String[rowCount];
    String[] Tbaza = new String[rowCount];
    String[] Timp = new String[rowCount];
    for (int i = 0; i < rowCount; i++)
    {
      tip_venit[i]="5";
      nrben[i]="12";
      Tscutit[i]="6";
      Tbaza[i]="2";
      Timp[i]="1";
    }
    info.setValue ("tip_venit", tip_venit);
    info.setValue ("nrben", nrben);
    info.setValue ("Tscutit", Tscutit);
    info.setValue ("Tbaza", Tbaza);
    info.setValue ("Timp", Timp);
    
    info.setValue ("localitate", "Bucuresti");
    info.setValue ("nume", "abcd");
    info.setValue ("judet", "40");
    info.setValue ("sector", "2");
    info.setValue ("pierd3", "0");
    
    pdf = new Pdf_v0 ();
    
    rez = pdf.createPdf (info, "test/D207.pdf", "test/D207.xml", null);
    // A null or empty result counts as success.
    if (rez == null || rez.equals (""))
      System.out.println ("OK");
    else
      System.out.println (rez);
  } /* main */
  
  @Override
  public int getZipOption ()
  {
    // This matches the value that PdfCreator returns.
    return -1;
  }
}
