package unnamed;

import java.text.MessageFormat;

/**
 * Représente une constante dont le contenu n'est pas interprété (poignée de méthode,
 * type de méthode, constante dynamique, invokedynamic, module ou paquetage). Elle
 * occupe sa place dans la table des constantes pour que les index restent justes.
 *
 */
public class ConstantOpaque extends ConstantPoolEntry
{
    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante, conservé tel quel
     */
    public ConstantOpaque(byte tag)
    {
        super(tag);
    }

    /**
     * Retourne une représentation de l'objet
     *
     * @return Chaine représentant l'objet
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("*** ").append(ConstantOpaque.class.getName()).append(" ***")
          .append("\r\n")
          .append('{').append("\r\n");

        sb.append(MessageFormat.format(
                        "Index: {1}\r\n" +
                        "Tag: {0}\r\n",
                        this.tag, this.getIndex()));

        sb.append('}').append("\r\n");
        return sb.toString();
    }
}
