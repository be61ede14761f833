/*
 * Serializes the base tree through its toWrite text and writes it as UTF-8 to base.xml in the
 * working directory, replacing any existing file; write errors are printed and otherwise ignored.
 */
package zenreVik;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

public class sauvegardeXMLBase {

    public static void save(noeud nBase) {

        String filePath = Paths.get("").toAbsolutePath().toString() + "/" + "base.xml";

        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath), StandardCharsets.UTF_8))) {
            writer.write(nBase.toWrite());
        } catch (IOException e) {
            e.printStackTrace();
        }
          
    }

}
