package unnamed;

/**
 * Représente une constante de type classe, interface ou tableau
 *
 */
public class ConstantClass extends ConstantPoolEntry
{
    /**
     * Index du nom de la classe
     */
    private short nameIndex;

    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante
     */
    public ConstantClass(byte tag)
    {
        super(tag);
        // Whatever tag is passed, the entry ends up marked TAG_CLASS.
        this.tag = ConstantPoolEntry.TAG_CLASS;
    }

    /**
     * Retourne le nom de la classe
     *
     * @return Nom, tel que "java/lang/String"
     * @throws ConstantTypeException Le type de la constante n'est pas approprié
     * @throws ConstantPoolException Indice de constante invalide
     */
    public String getName() throws ConstantTypeException, ConstantPoolException
    {
        // The name constant is looked up in the pool set on this entry. Names use slashes, as in
        // java/lang/String.
        ConstantPoolEntry nameRef = this.getConstant(this.nameIndex);
        ConstantPoolEntry.checkType(nameRef, ConstantUtf8.class, "de nom de classe");

        return ((ConstantUtf8) nameRef).getValue();
    }

    /**
     * Assigne l'index du nom de la classe
     *
     * @param index Index de la constante de type UTF8
     */
    public void setNameIndex(short index)
    {
        this.nameIndex = index;
    }
}
