package unnamed;

/**
 * Représente une constante de type chaine ASCII UTF8
 *
 */
public class ConstantUtf8 extends ConstantPoolEntry
{
    /**
     * Longueur de la chaine
     */
    private short length;

    /**
     * Valeur de la chaine
     */
    private String value;

    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante
     * @param length Longueur (en octets) de la chaine
     */
    public ConstantUtf8(byte tag, short length)
    {
        // The tag argument is replaced, so the stored tag is always TAG_UTF8.
        super(tag);
        this.tag = ConstantPoolEntry.TAG_UTF8;
        // The length is kept apart from value and is never compared with it, so the two can
        // disagree.
        this.length = length;
    }

    /**
     * Retourne la valeur de la chaine
     *
     * @return Chaine
     */
    public String getValue()
    {
        return this.value;
    }

    /**
     * Indique la longueur (en octets) de la chaine
     *
     * @return Longueur
     */
    public long getLength()
    {
        // The length is an unsigned 16-bit count, so the sign extension of the short is masked off.
        return this.length & 0xFFFF;
    }

    /**
     * Assigne la valeur de la chaine
     *
     * @param str Chaine
     */
    public void setValue(String str)
    {
        this.value = str;
    }

    /**
     * Assigne la longueur de la chaine
     *
     * @param len Longueur (en octets) de la chaine
     */
    public void setLength(short len)
    {
        this.length = len;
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

        sb.append("*** ").append(ConstantUtf8.class.getName()).append(" ***")
          .append("\r\n")
          .append('{').append("\r\n");

        // The parameters go in an array, where {3} is the pool index; the final 3 is passed
        // through to TextUtils.padLeft.
        sb.append(TextUtils.padLeft(
                        "Index: {3}\r\n" +
                        "Tag: {0}\r\n" +
                        "Longueur: {1}\r\n" +
                        "Chaine: ''{2}''\r\n",
                        new Object[] {this.tag, this.length, this.value, this.getIndex()}, 3));

        sb.append('}').append("\r\n");
        return sb.toString();
    }
}
