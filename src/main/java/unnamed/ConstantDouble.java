package unnamed;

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
        // The tag is forced to TAG_DOUBLE. The loader also gives this constant two pool slots.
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
}
