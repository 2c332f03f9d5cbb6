package unnamed;

/**
 * Représente une référence à un membre de classe (champ, méthode de classe ou méthode d'interface)
 *
 */
public abstract class MemberRefConstant extends ConstantPoolEntry
{
    /**
     * Index de la constante de classe du membre
     */
    protected short classIndex;

    /**
     * Index de la constante de nom et type du membre
     */
    protected short nameAndTypeIndex;

    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante
     */
    public MemberRefConstant(byte tag)
    {
        super(tag);
    }

    /**
     * Retourne le nom de la classe du membre
     *
     * @return Nom de la classe
     * @throws ConstantTypeException Le type de la constante n'est pas approprié
     * @throws ConstantPoolException Indice de constante invalide
     */
    public String getClassName() throws ConstantTypeException, ConstantPoolException
    {
        // Resolving the class name takes two lookups: this class constant, then its UTF8 name.
        // Either one can throw.
        ConstantPoolEntry classRef = this.getConstant(this.classIndex);
        ConstantPoolEntry.checkType(classRef, ConstantClass.class, "de classe");

        return ((ConstantClass) classRef).getName();
    }

    /**
     * Retourne le nom du membre
     *
     * @return Nom du membre
     * @throws ConstantTypeException Le type de la constante n'est pas approprié
     * @throws ConstantPoolException Indice de constante invalide
     */
    public String getNameAndTypeName() throws ConstantTypeException, ConstantPoolException
    {
        ConstantPoolEntry nameAndTypeRef = this.getConstant(this.nameAndTypeIndex);
        // This check comes before the cast below, and the cast depends on it for the entry type.
        ConstantPoolEntry.checkType(nameAndTypeRef, ConstantNameAndType.class, "de nom et type");

        return ((ConstantNameAndType) nameAndTypeRef).resolveName();
    }
}
