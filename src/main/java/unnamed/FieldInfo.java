package unnamed;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Représente les informations d'un champ de la classe
 *
 */
public class FieldInfo
{
    /**
     * Accès public
     */
    public static final short ACC_PUBLIC = 0x0001;

    /**
     * Accès privé
     */
    public static final short ACC_PRIVATE = 0x0002;

    /**
     * Accès protégé
     */
    public static final short ACC_PROTECTED = 0x0004;

    /**
     * Champ statique
     */
    public static final short ACC_STATIC = 0x0008;

    /**
     * Champ final
     */
    public static final short ACC_FINAL = 0x0010;

    /**
     * Champ volatile accédé par plusieurs méthodes/threads
     */
    public static final short ACC_VOLATILE = 0x0040;

    /**
     * Champ transitoire ignoré lors de la sérialisation
     */
    public static final short ACC_TRANSIENT = 0x0080;

    /**
     * Champ généré par le compilateur pour une autre méthode
     */
    public static final short ACC_SYNTHETIC = 0x1000;

    /**
     * Champ de type annotation
     */
    public static final short ACC_ANNOTATION = 0x2000;

    /**
     * Champ ou constante déclarée à l'intérieur d'une classe enum
     */
    public static final short ACC_ENUM = 0x4000;

    /**
     * Drapeaux d'accès (affiche l'accès et d'autres propriétés du champ)
     */
    private short accessFlags;

    /**
     * Index du nom du champ
     */
    private short nameIndex;

    /**
     * Index du descripteur du champ (type + # de dimensions si tableau)
     */
    private short descriptorIndex;

    /**
     * Nombre d'attributs supplémentaires pour le champ
     */
    private short attributesCount;

    /**
     * Liste des attributs du champ
     */
    private Vector attributes;

    /**
     * Constructeur de la classe
     */
    public FieldInfo()
    {
        // The list starts empty; attributesCount is set on its own and is never checked against
        // the list size.
        attributes = new Vector();
    }

    /**
     * Ajoute un attribut à la liste
     *
     * @param attr Attribut à ajouter
     */
    public void addAttribute(AttributeInfo attr)
    {
        this.attributes.add(attr);
    }

    /**
     * Retourne les drapeaux d'accès du champ
     *
     * @return Drapeaux d'accès
     */
    public short getAccessFlags()
    {
        return this.accessFlags;
    }

    /**
     * Indique l'index du descripteur du champ (type et nombre de dimensions) dans la table des constantes
     *
     * @return Index du descripteur
     */
    public short getDescriptorIndex()
    {
        return this.descriptorIndex;
    }

    /**
     * Retourne la liste des attributs du champ
     *
     * @return Liste d'attributs
     */
    public Vector getAttributes()
    {
        return this.attributes;
    }

    /**
     * Retourne le nombre d'attributs supplémentaires pour le champ
     *
     * @return Nombre d'attributs
     */
    public short getAttributesCount()
    {
        return this.attributesCount;
    }

    /**
     * Retourne l'index du nom du champ dans la table des constantes (nom du champ, nom de variable)
     *
     * @return Index du nom du champ
     */
    public short getNameIndex()
    {
        return this.nameIndex;
    }

    /**
     * Assigne les drapeaux d'accès du champ
     *
     * @param flags Drapeaux d'accès
     */
    public void setAccessFlags(short flags)
    {
        this.accessFlags = flags;
    }

    /**
     * Assigne l'index du descripteur du champ (type et nombre de dimensions) dans la table des constantes
     *
     * @param index Index du descripteur
     */
    public void setDescriptorIndex(short index)
    {
        this.descriptorIndex = index;
    }

    /**
     * Assigne le nombre d'attributs du champ
     *
     * @param count Nombre d'attributs
     */
    public void setAttributesCount(short count)
    {
        this.attributesCount = count;
    }

    /**
     * Assigne l'index du nom du champ dans la table des constantes
     *
     * @param index Index du nom du champ
     */
    public void setNameIndex(short index)
    {
        this.nameIndex = index;
    }

    /**
     * Retourne une representation de l'objet
     *
     * @return Chaine representant l'objet
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append('{').append("\r\n");

        // Flags print as a decimal short, so ACC_SYNTHETIC | ACC_ENUM, which is 0x5000, shows as
        // 20480; a set bit 0x8000 would make the value negative.
        sb.append(MessageFormat.format("Flags d''accès: {0}\r\n" +
                        "Index du nom: {1}\r\n" +
                        "Index du descripteur: {2}\r\n" +
                        "Nombre d''attributs: {3}\r\n" +
                        "Informations d''attributs: {4}\r\n" +
                        "", this.accessFlags, this.nameIndex, this.descriptorIndex, this.attributesCount, this.attributes));

        sb.append('}').append("\r\n");
        return sb.toString();
    }
}
