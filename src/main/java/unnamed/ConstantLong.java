package unnamed;

import java.text.MessageFormat;

/**
 * Représente une constante de type numérique entier 64-bits
 *
 */
public class ConstantLong extends ConstantPoolEntry
{
    /**
     * Octets bas de la valeur entière
     */
    private int lowBytes;

    /**
     * Octets haut de la valeur entière
     */
    private int highBytes;

    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante
     */
    public ConstantLong(byte tag)
    {
        // The tag argument is replaced, so the stored tag is always TAG_LONG.
        super(tag);
        this.tag = ConstantPoolEntry.TAG_LONG;
    }

    /**
     * Retourne la valeur entière vue comme 4 octets bas
     *
     * @return Valeur entière
     */
    public long getLowBytes()
    {
        // The int is widened to long with sign extension, so a low word with its top bit set comes
        // back negative instead of as an unsigned 32-bit value.
        return this.lowBytes;
    }

    /**
     * Retourne la valeur entière vue 4 octets haut
     *
     * @return Valeur entière
     */
    public long getHighBytes()
    {
        return this.highBytes;
    }

    /**
     * Assigne les octets bas
     *
     * @param lowBytes Octets bas
     */
    public void setLowBytes(int lowBytes)
    {
        this.lowBytes = lowBytes;
    }
    
    /**
     * Assigne les octets hauts
     *
     * @param highBytes Octets hauts
     */    
    public void setHighBytes(int highBytes)
    {
        this.highBytes = highBytes;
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

        sb.append("*** ").append(ConstantLong.class.getName()).append(" ***")
          .append("\r\n")
          .append('{').append("\r\n");

        // Both halves print separately; the full value would be (high << 32) | (low &
        // 0xFFFFFFFFL), for example high 1 and low 0 give 4294967296.
        sb.append(MessageFormat.format(
                        "Index: {3}\r\n" +
                        "Tag: {0}\r\n" +
                        "Valeur (octets hauts): {1}\r\n" +
                        "Valeur (octets bas): {2}\r\n",
                        this.tag, this.highBytes, this.lowBytes, this.getIndex()));

        sb.append('}').append("\r\n");
        return sb.toString();
    }
}
