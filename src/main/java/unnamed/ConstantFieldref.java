package unnamed;

/**
 * Représente une déclaration de champ de classe
 *
 */
public class ConstantFieldref extends MemberRefConstant
{
    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante
     */
    public ConstantFieldref(byte tag)
    {
        super(tag);
        // The tag is forced to TAG_FIELDREF, whatever the argument.
        this.tag = ConstantPoolEntry.TAG_FIELDREF;
    }
}
