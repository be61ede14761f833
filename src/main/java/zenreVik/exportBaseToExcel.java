package zenreVik;

import java.util.ArrayList;
import java.util.List;

public class exportBaseToExcel {

    /**
     * Writes the base to base.xlsx through CreateCalcWorkbookExample, one sheet per formation.
     * The columns are every attribute name of the base's students in first-seen order, the same
     * for all sheets; a student without one of them gets "".
     */
    public static void export(noeud nBase) {

        List<String> labels = new ArrayList<>();
        for (noeud nFormation : nBase.enfants) {
            for (noeud nStudent : nFormation.enfants) {
                for (String label : nStudent.attributs.keySet()) {
                    if (!labels.contains(label)) {
                        labels.add(label);
                    }
                }
            }
        }

        int nbColonne = labels.size() + 2;
        Object[][] data = new Object[nBase.enfants.size()][nbColonne];
        for (int i = 0; i < data.length; i++) {
            noeud nFormation = nBase.enfants.get(i);
            data[i][0] = nFormation.nom;
            String[][] students = new String[nFormation.enfants.size()][labels.size()];
            for (int h = 0; h < labels.size(); h++) {
                data[i][h + 1] = labels.get(h);
                for (int s = 0; s < students.length; s++) {
                    students[s][h] = nFormation.enfants.get(s).attributs.getOrDefault(labels.get(h), "");
                }
            }
            data[i][nbColonne - 1] = students;
        }

        new CreateCalcWorkbookExample(data);
    }
}
