package unnamed;

import java.text.MessageFormat;

/**
 * Représente un nom et type de méthode (nom + descripteur de paramètres)
 *
 */
public class ConstantNameAndType extends ConstantPoolEntry
{
    /**
     * Index du nom de la méthode
     */
    private short nameIndex;
    
    /**
     * Index du descripteur de paramètres
     */
    private short descriptorIndex;

    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante
     */
    public ConstantNameAndType(byte tag)
    {
        // The tag argument is replaced, so the stored tag is always TAG_NAME_AND_TYPE.
        super(tag);
        this.tag = ConstantPoolEntry.TAG_NAME_AND_TYPE;
    }

    /**
     * Retourne l'index des paramètres
     *
     * @return Index des paramètres
     */
    public short getDescriptorIndex()
    {
        return this.descriptorIndex;
    }
    
    /**
     * Retourne le nom de la méthode
     * 
     * @return Nom
     * @throws ConstantTypeException Le type de la constante n'est pas approprié
     * @throws ConstantPoolException Indice de constante invalide
     */
    public String resolveName() throws ConstantTypeException, ConstantPoolException
    {
        // The lookup goes through the entry's own pool, so setPool must have been called first or
        // getPool returns null.
        ConstantPoolEntry nameRef = this.getConstant(this.getNameIndex());
        // Only a ConstantUtf8 or a subclass of it is accepted at the name index; anything else
        // throws ConstantTypeException.
        ConstantPoolEntry.checkType(nameRef, ConstantUtf8.class, "de classe");
        
        return ((ConstantUtf8)nameRef).getValue();
    }

    /**
     * Retourne l'index du nom de la méthode
     *
     * @return Index du nom de la méthode
     */
    public short getNameIndex()
    {
        return this.nameIndex;
    }
    
    /**
     * Assigne l'index des paramètres
     *
     * @param dIndex Index des paramètres
     */
    public void setDescriptorIndex(short dIndex)
    {
        this.descriptorIndex = dIndex;
    }

    /**
     * Assigne l'index du nom de la méthode
     *
     * @param nIndex Index du nom de la méthode
     */
    public void setNameIndex(short nIndex)
    {
        this.nameIndex = nIndex;        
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
        
        sb.append("*** ").append(ConstantNameAndType.class.getName()).append(" ***")
          .append("\r\n")
          .append('{').append("\r\n");
        
        String name;
        
        // The name is resolved before formatting, and any failure prints "invalide" rather than
        // stopping the dump of the whole pool.
        try
        {
            name = this.resolveName();
        }
        
        catch (Throwable e)
        {
            name = "invalide";
        }

        // Only the name is resolved for display; the descriptor index is printed as a raw number.
        sb.append(MessageFormat.format(
                        "Index: {3}\r\n" +
                        "Tag: {0}\r\n" +
                        "Index du descripteur: {1}\r\n" +
                        "Index nom et type: {2} (''{4}'')\r\n",
                        this.tag, this.descriptorIndex, this.nameIndex, this.getIndex(), name));

        sb.append('}').append("\r\n");
        return sb.toString();        
    }
}
