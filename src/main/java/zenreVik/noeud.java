package zenreVik;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of the base's tree: the root is the base, its children the formations, theirs the
 * students ("n" + student number), each holding named string attributes in insertion order.
 */
public class noeud {

    String nom;
    List<noeud> enfants = new ArrayList<>();
    Map<String, String> attributs = new LinkedHashMap<>();

    public noeud(String nom) {
        this.nom = nom;
    }

    /** The child of that name, or null. */
    public noeud getChild(String nom) {
        for (noeud enfant : enfants) {
            if (enfant.nom.equals(nom)) {
                return enfant;
            }
        }
        return null;
    }

    /** The child of that name, added at the end when absent. */
    public noeud getOrAddChild(String nom) {
        noeud enfant = getChild(nom);
        if (enfant == null) {
            enfant = new noeud(nom);
            enfants.add(enfant);
        }
        return enfant;
    }

    /** Sets or replaces the attribute. */
    public void setAttribut(String nom, String valeur) {
        attributs.put(nom, valeur);
    }

    /** The whole tree as XML text, read back by recupeBases. */
    public String toWrite() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        ecrit(sb, "");
        return sb.toString();
    }

    private void ecrit(StringBuilder sb, String retrait) {
        sb.append(retrait).append("<noeud nom=\"").append(echappe(nom)).append("\">\n");
        for (Map.Entry<String, String> attribut : attributs.entrySet()) {
            sb.append(retrait).append("  <attribut nom=\"").append(echappe(attribut.getKey()))
              .append("\" valeur=\"").append(echappe(attribut.getValue())).append("\"/>\n");
        }
        for (noeud enfant : enfants) {
            enfant.ecrit(sb, retrait + "  ");
        }
        sb.append(retrait).append("</noeud>\n");
    }

    // Tabs and line breaks become character references, which the parser keeps as they are.
    private static String echappe(String texte) {
        StringBuilder sb = new StringBuilder();
        for (char c : texte.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\t': case '\n': case '\r': sb.append("&#").append((int) c).append(';'); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
