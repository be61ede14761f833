package zenreVik;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFileChooser;

public class lecture {

    /**
     * Imports the CSV file (UTF-8, ';') chosen by the user into the base, then saves it. The first
     * line holds the column labels; column 0 is the student number, column 1 the formation.
     */
    public static void lect() {

        JFileChooser choix = new JFileChooser();
        if (choix.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
            return;
        }

        noeud nBase = recupeBases.recupeLaBase();

        try {
            List<String> lignes = Files.readAllLines(choix.getSelectedFile().toPath(), StandardCharsets.UTF_8);
            String[] labels = lignes.get(0).split(";", -1);
            for (String ligne : lignes.subList(1, lignes.size())) {
                if (ligne.isBlank()) {
                    continue;
                }
                String[] cellules = ligne.split(";", -1);
                noeud nStudent = nBase.getOrAddChild(cellules[1]).getOrAddChild("n" + cellules[0]);
                for (int c = 0; c < cellules.length && c < labels.length; c++) {
                    nStudent.setAttribut(labels[c], cellules[c]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        //Enregistre
        sauvegardeXMLBase.save(nBase);
    }
}
