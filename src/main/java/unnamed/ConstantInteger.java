package unnamed;

import java.text.MessageFormat;

/**
 * Représente une constante de type numérique entier 32-bits
 *
 */
public class ConstantInteger extends ConstantPoolEntry
{
    /**
     * Valeur entière
     */
    private int value;

    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante
     */
    public ConstantInteger(byte tag)
    {
        // The tag argument is overwritten here, so the stored tag is always TAG_INTEGER regardless
        // of the value passed.
        super(tag);
        this.tag = ConstantPoolEntry.TAG_INTEGER;
    }

    /**
     * Retourne la valeur entière
     *
     * @return Valeur entière
     */
    public int getValue()
    {
        return this.value;
    }

    /**
     * Assigne la valeur
     *
     * @param value Valeur entière
     */
    public void setValue(int value)
    {
        this.value = value;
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

        sb.append("*** ").append(ConstantInteger.class.getName()).append(" ***")
          .append("\r\n")
          .append('{').append("\r\n");

        // MessageFormat formats the int with locale grouping, so a large value may print with
        // separators and is not a raw decimal.
        sb.append(MessageFormat.format(
                        "Index: {2}\r\n" +
                        "Tag: {0}\r\n" +
                        "Valeur: {1}\r\n",
                        this.tag, this.value, this.getIndex()));

        sb.append('}').append("\r\n");
        return sb.toString();
    }
}
