/*
 * Rebuilds the noeud tree from the XML text that noeud.toWrite produces, reading the DOM root
 * element recursively through lit: each attribut element becomes an attribute of its parent, and
 * any other element becomes a child node.
 */
package zenreVik;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class recupeBases {

    /**
     * Reads base.xml from the working directory, as sauvegardeXMLBase.save writes it, back into
     * the tree. Without base.xml, an empty base. Read errors are only printed.
     */
    public static noeud recupeLaBase() {

        File fichier = new File("base.xml");
        if (!fichier.exists()) {
            return new noeud("base");
        }
        try {
            return lit(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(fichier).getDocumentElement());
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            return new noeud("base");
        }
    }

    private static noeud lit(Element element) {
        noeud n = new noeud(element.getAttribute("nom"));
        for (Node enfant = element.getFirstChild(); enfant != null; enfant = enfant.getNextSibling()) {
            // Skips the text nodes that hold the indentation between elements, so only elements
            // carry data.
            if (enfant instanceof Element) {
                Element e = (Element) enfant;
                if (e.getTagName().equals("attribut")) {
                    // The DOM parser has already decoded the entities and character references
                    // written by echappe, so tabs and line breaks come back as saved.
                    n.setAttribut(e.getAttribute("nom"), e.getAttribute("valeur"));
                } else {
                    n.enfants.add(lit(e));
                }
            }
        }
        return n;
    }
}
