/*
 * These tests drive the Swing window that demarre.main opens once for the whole class, and each
 * test starts without base.xml or base.xlsx. Imports, exports and updates go through clique, which
 * presses a button, answers the modal dialog it opens, and waits for the click's work to finish.
 * Results are then checked by reading base.xml back through recupeBases or by opening base.xlsx
 * with Apache POI.
 */
package zenreVik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Window;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The window's jobs clicked as a user does, in the scratch working directory target/essais. */
class demarreTest {

    /**
     * The blank third line must be skipped. The two L1 Info students and the formation containing
     * '&' should give two formations, the first holding n101 and n102.
     */
    static final String CSV = "Numéro;Formation;Nom\n101;L1 Info;Dupont\n\n102;L1 Info;Martin\n201;Master & Stage;Bernard\n";
    /**
     * Relative, so it is the same working-directory file that recupeBases reads.
     */
    static final Path BASE = Path.of("base.xml");

    @BeforeAll
    static void demarreLaFenetre() {
        demarre.main(new String[0]);
    }

    @BeforeEach
    void videLaBase() throws Exception {
        // With no file present, recupeLaBase returns an empty base, so imports from earlier tests
        // cannot leak into this one.
        Files.deleteIfExists(BASE);
        Files.deleteIfExists(Path.of("base.xlsx"));
    }

    @Test
    void laFenetreMontreSesQuatreBoutons() {
        JFrame fenetre = (JFrame) SwingUtilities.getWindowAncestor(bouton("Importer des inscriptions"));
        assertEquals("Gestion des inscriptions et des groupes - langues - informatique - stage - rentrée", fenetre.getTitle());
        assertNotNull(bouton("Exporter base").getIcon());
        assertNotNull(bouton("Mise à jour de la base depuis classeur"));
        assertNotNull(bouton("Mise à jour de la base depuis le gestionnaire"));
    }

    @Test
    void importeLesInscriptionsChoisies() throws Exception {
        // Cancelling the chooser makes lect return before anything is read or saved.
        clique("Importer", d -> ((JFileChooser) d.getContentPane().getComponent(0)).cancelSelection());
        assertFalse(Files.exists(BASE));
        importe(CSV);
        noeud nBase = recupeBases.recupeLaBase();
        assertEquals(2, nBase.enfants.size());
        // The attribute order follows the CSV header because attributs is a LinkedHashMap, and the
        // student key is "n" plus the number.
        assertEquals("{Numéro=201, Formation=Master & Stage, Nom=Bernard}", nBase.getChild("Master & Stage").getChild("n201").attributs.toString());
    }

    @Test
    void unSecondImportMetAJourSansDoublon() throws Exception {
        importe(CSV);
        // The same formation and student numbers reach getOrAddChild again, so the existing nodes
        // are reused and only Nom is replaced.
        importe(CSV.replace("Martin", "Martin-Durand"));
        noeud nInfo = recupeBases.recupeLaBase().getChild("L1 Info");
        assertEquals(2, nInfo.enfants.size());
        assertEquals("Martin-Durand", nInfo.getChild("n102").attributs.get("Nom"));
    }

    @Test
    void exporteUneFeuilleParFormation() throws Exception {
        importe(CSV);
        // Groupe is added only to student 201. The shared header therefore becomes Numéro,
        // Formation, Nom, Groupe, which puts Groupe in column 3 of every sheet, with "" for
        // students who lack it.
        importe("Numéro;Formation;Groupe\n201;Master & Stage;G2\n");
        exporte();
        try (Workbook classeur = new XSSFWorkbook(new FileInputStream("base.xlsx"))) {
            assertEquals(2, classeur.getNumberOfSheets());
            Sheet info = classeur.getSheet("L1 Info");
            assertEquals("Groupe", info.getRow(0).getCell(3).getStringCellValue());
            // Row 0 holds the header, and rows 1 and 2 hold n101 and n102 in insertion order.
            assertEquals(2, info.getLastRowNum());
            assertEquals(102, info.getRow(2).getCell(0).getNumericCellValue());
            assertEquals("", info.getRow(2).getCell(3).getStringCellValue());
            assertEquals("G2", classeur.getSheet("Master & Stage").getRow(1).getCell(3).getStringCellValue());
        }
    }

    @Test
    void metAJourLaBaseDepuisLeClasseurSansLignesNiFeuillesInconnues() throws Exception {
        importe(CSV);
        exporte();
        // Snapshot compared after the update, so any unexpected change in base.xml fails the test.
        String avant = Files.readString(BASE);
        try (Workbook classeur = new XSSFWorkbook(new FileInputStream("base.xlsx"))) {
            Sheet info = classeur.getSheet("L1 Info");
            info.getRow(2).getCell(2).setCellValue("Martin-Durand");
            // Student 999 is absent from the base. Sheet Inconnue matches no formation, even
            // though it names the existing number 101. The update is expected to ignore both.
            Row inconnue = info.createRow(3);
            inconnue.createCell(0).setCellValue(999);
            inconnue.createCell(2).setCellValue("Fantôme");
            Sheet autre = classeur.createSheet("Inconnue");
            autre.createRow(0).createCell(2).setCellValue("Nom");
            autre.createRow(1).createCell(0).setCellValue(101);
            autre.getRow(1).createCell(2).setCellValue("Fantôme");
            try (FileOutputStream sortie = new FileOutputStream("base.xlsx")) {
                classeur.write(sortie);
            }
        }
        clique("Mise à jour de la base depuis classeur", null);
        // The quotes make the replacement hit only the whole valeur "Martin".
        assertEquals(avant.replace("\"Martin\"", "\"Martin-Durand\""), Files.readString(BASE));
    }

    @Test
    void laBaseRelitCeQuElleEcrit() {
        // Holds every character echappe rewrites, plus an apostrophe and an accented letter, and
        // serves as formation name, attribute name and value.
        String texte = "Été & <stage> \"dit\" 'l'\tfin\nsuite";
        noeud nBase = new noeud("base");
        nBase.getOrAddChild(texte).getOrAddChild("n1").setAttribut(texte, texte);
        sauvegardeXMLBase.save(nBase);
        noeud relue = recupeBases.recupeLaBase();
        assertEquals(texte, relue.getChild(texte).getChild("n1").attributs.get(texte));
        // Equal XML text shows the tree read back serializes exactly as the one saved.
        assertEquals(nBase.toWrite(), relue.toWrite());
    }

    static void importe(String contenu) throws Exception {
        Path csv = Files.writeString(Path.of("inscriptions.csv"), contenu).toAbsolutePath();
        clique("Importer", d -> {
            // Relies on the open dialog placing the chooser first in its content pane.
            JFileChooser choix = (JFileChooser) d.getContentPane().getComponent(0);
            choix.setSelectedFile(csv.toFile());
            choix.approveSelection();
        });
    }

    static void exporte() throws Exception {
        clique("Exporter", d -> {
            JOptionPane message = (JOptionPane) d.getContentPane().getComponent(0);
            assertEquals("Le classeur a été créé avec succès.", message.getMessage());
            // Setting the value closes the message dialog as pressing OK would.
            message.setValue(JOptionPane.OK_OPTION);
        });
    }

    /**
     * Returns null when no showing frame has a matching button, and clique then fails with a
     * NullPointerException on b::doClick.
     */
    static JButton bouton(String debut) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JFrame) {
                for (Component c : ((JFrame) w).getContentPane().getComponents()) {
                    if (c instanceof JButton && ((JButton) c).getText().startsWith(debut)) {
                        return (JButton) c;
                    }
                }
            }
        }
        return null;
    }

    /** Clicks the button, answers the modal dialog it opens (if reponse is given), and waits for the click's work. */
    static void clique(String debut, Consumer<JDialog> reponse) throws Exception {
        JButton b = bouton(debut);
        // invokeLater keeps the test thread free, because the modal dialog opened by the click
        // blocks the event thread until it is answered.
        SwingUtilities.invokeLater(b::doClick);
        if (reponse != null) {
            JDialog dialogue = null;
            // Polls every 100 ms, about ten seconds at most. If no dialog appears, reponse
            // receives null.
            for (int essai = 0; dialogue == null && essai < 100; essai++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog) {
                        dialogue = (JDialog) w;
                    }
                }
            }
            JDialog d = dialogue;
            // Swing components are answered on the event thread, and invokeAndWait waits until the
            // answer is given.
            SwingUtilities.invokeAndWait(() -> reponse.accept(d));
        }
        // Events run in order, so once this empty task has run, the clicked action, including any
        // save made after its dialog closed, has finished.
        SwingUtilities.invokeAndWait(() -> { });
    }
}
