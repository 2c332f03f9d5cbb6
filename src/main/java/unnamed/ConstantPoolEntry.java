package unnamed;

import java.text.MessageFormat;

/**
 * Représente une entrée de la table des constantes
 *
 */
public abstract class ConstantPoolEntry
{
    /**
     * Marqueur pour une constante de type classe, interface, tableau ou type
     */
    public static final byte TAG_CLASS = 7;

    /**
     * Marqueur pour une constante de type champ de classe
     */
    public static final byte TAG_FIELDREF = 9;

    /**
     * Marqueur pour une constante de type méthode de classe
     */
    public static final byte TAG_METHODREF = 10;

    /**
     * Marqueur pour une constante de type méthode d'interface
     */
    public static final byte TAG_INTERFACE_METHODREF = 11;

    /**
     * Marqueur pour une constante de type chaine
     */
    public static final byte TAG_STRING = 8;

    /**
     * Marqueur pour une constante de type numérique entier 32-bits
     */
    public static final byte TAG_INTEGER = 3;

    /**
     * Marqueur pour une constante de type numérique flottant à virgule flottante 32-bits
     */
    public static final byte TAG_FLOAT = 4;

    /**
     * Marqueur pour une constante de type numérique entier 64-bits
     */
    public static final byte TAG_LONG = 5;

    /**
     * Marqueur pour une constante de type numérique flottant à virgule flottante 64-bits
     */
    public static final byte TAG_DOUBLE = 6;

    /**
     * Marqueur pour une constante de type signature de paramètres de méthode
     */
    public static final byte TAG_NAME_AND_TYPE = 12;

    /**
     * Marqueur pour une constante de type chaine ASCII UTF8
     */
    public static final byte TAG_UTF8 = 1;

    /**
     * Type de la constante
     */
    protected byte tag;

    /**
     * Table des constantes dans laquelle se trouve la constante
     */
    private ConstantPool pool;

    /**
     * Index de la constante dans le pool
     */
    private int index;

    /**
     * Constructeur de la classe
     *
     * @param tag Type de la constante
     */
    public ConstantPoolEntry(byte tag)
    {
        // Subclasses overwrite this field right after the super call, so the value passed here
        // does not survive in them.
        this.tag = tag;
    }

    /**
     * Retourne le marqueur de type de la constante
     *
     * @return Marqueur de type
     */
    public byte getTag()
    {
        return this.tag;
    }

    /**
     * Retourne la table des constantes dans laquelle se trouve la constante
     *
     * @return Table des constantes
     */
    public ConstantPool getPool()
    {
        return this.pool;
    }

    /**
     * Retourne la constante dans la table des constantes à l'index donné
     *
     * @param index Index de la constante à aller chercher (base 1)
     * @return Constante trouvée
     * @throws ConstantPoolException Indice de constante invalide
     */
    public ConstantPoolEntry getConstant(int index) throws ConstantPoolException
    {
        // Indices are 1-based and the call needs a pool bound with setPool, otherwise getPool
        // returns null.
        return this.getPool().getConstant(index);
    }

    /**
     * Indique l'index de la constante dans la table des constantes
     *
     * @return Index de la constante (base 1)
     */
    public int getIndex()
    {
        return this.index;
    }
    
    /**
     * Lie l'instance courante à une instance de la table des constantes
     * 
     * @param cp Table des constantes à lier
     */
    public void setPool(ConstantPool cp)
    {
        this.pool = cp;
    }
    
    /**
     * Assigne l'index de la constante dans la table des constantes
     * 
     * @param index Index de la constante
     */
    public void setIndex(int index)
    {
        this.index = index;
    }
    
    /**
     * Vérifie si la constante est du type attendu ou s'il est l'un de ses descendants
     * 
     * @param constant Constante à vérifier
     * @param expectedType Type que la constante doit avoir (accepte également tout sous-type)
     * @param expectedTypeMessageName Nom approprié du type attendu placé dans le message en cas d'erreur
     * @throws ConstantTypeException Constante d'un type qui n'est pas un sous-type du type attendu
     */
    public static void checkType(ConstantPoolEntry constant, Class expectedType, String expectedTypeMessageName) throws ConstantTypeException
    {
        // isAssignableFrom accepts the expected class and all of its subclasses; a null constant
        // makes getClass throw NullPointerException.
        if (!expectedType.isAssignableFrom(constant.getClass()))
        {
            String msg = MessageFormat.format(
                            "Une constante {2} était attendue avec un type {0}, mais c''est un type {1} qui a été lu.",
                            expectedType.getName(), constant.getClass().getName(), expectedTypeMessageName);
            // The exception always records ConstantUtf8.class as the expected class, whatever
            // expectedType was given.
            throw new ConstantTypeException(msg, ConstantUtf8.class);
        }
    }
}
