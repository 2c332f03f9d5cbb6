package unnamed;

import java.text.MessageFormat;

/**
 * Représente une constante de type numérique flottant à virgule flottante 32-bits
 *
 */
public class ConstantFloat extends ConstantPoolEntry
{
    /**
     * Valeur décimale
     */
    private float value;

    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante
     */
    public ConstantFloat(byte tag)
    {
        // The tag argument is passed up but then overwritten, so the stored tag is always
        // TAG_FLOAT whatever the caller gives.
        super(tag);
        this.tag = ConstantPoolEntry.TAG_FLOAT;
    }

    /**
     * Retourne la valeur décimale
     *
     * @return Valeur décimale
     */
    public float getValue()
    {
        return this.value;
    }

    /**
     * Assigne la valeur décimale
     *
     * @param value Valeur décimale
     */
    public void setValue(float value)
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

        sb.append("*** ").append(ConstantFloat.class.getName()).append(" ***")
          .append("\r\n")
          .append('{').append("\r\n");

        // MessageFormat indices are positional: {2} is the pool index, {0} the tag and {1} the
        // value, so the arguments may be reordered only together with the pattern.
        sb.append(MessageFormat.format(
                        "Index: {2}\r\n" +
                        "Tag: {0}\r\n" +
                        "Valeur: {1}\r\n",
                        this.tag, this.value, this.getIndex()));

        sb.append('}').append("\r\n");
        return sb.toString();
    }
}
