package unnamed;

import java.text.MessageFormat;

/**
 * Représente une constante de type numérique flottant à virgule flottante 64-bits
 *
 */
public class ConstantDouble extends ConstantPoolEntry
{
    /**
     * Valeur décimale
     */
    private double value;

    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante
     */
    public ConstantDouble(byte tag)
    {
        super(tag);
        this.tag = ConstantPoolEntry.TAG_DOUBLE;
    }

    /**
     * Assigne la valeur décimale
     *
     * @param value Valeur décimale
     */
    public void setValue(double value)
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

        sb.append("*** ").append(ConstantDouble.class.getName()).append(" ***")
          .append("\r\n")
          .append('{').append("\r\n");

        sb.append(MessageFormat.format(
                        "Index: {2}\r\n" +
                        "Tag: {0}\r\n" +
                        "Valeur: {1}\r\n",
                        this.tag, this.value, this.getIndex()));

        sb.append('}').append("\r\n");
        return sb.toString();
    }
}
