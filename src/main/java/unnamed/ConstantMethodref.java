/*
 * Represents a method reference entry of a class in the constant pool and renders it as text. The
 * class index and the name-and-type index are resolved to names through the inherited accessors.
 * The constructor fixes the tag, and toString tolerates entries that cannot be resolved.
 */
package unnamed;

import java.text.MessageFormat;

/**
 * Représente une déclaration de méthode de classe
 *
 */
public class ConstantMethodref extends MemberRefConstant
{
    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante
     */
    public ConstantMethodref(byte tag)
    {
        super(tag);
        // The byte passed in is replaced, so the tag read back is always the method marker.
        this.tag = ConstantPoolEntry.TAG_METHODREF;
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
        String className, nameAndTypeName;
        
        // A failed lookup or type check only replaces the class name with "invalide", so the entry
        // can still be dumped when the pool is inconsistent.
        try
        {
            className = this.getClassName();
        }
        
        catch (Throwable e)
        {
            className = "invalide";
        }
        
        try
        {
            nameAndTypeName = this.getNameAndTypeName();
        }
        
        catch (Throwable e)
        {
            nameAndTypeName = "invalide";
        }
        
        sb.append("*** ").append(ConstantMethodref.class.getName()).append(" ***")
          .append("\r\n")
          .append('{').append("\r\n");

        // The arguments are numbered out of order: {3} is the pool index and {4} and {5} are the
        // resolved names. MessageFormat also formats the numbers by locale, so 1234 can print as
        // 1,234.
        sb.append(MessageFormat.format(
                        "Index: {3}\r\n" +
                        "Tag: {0}\r\n" +
                        "Index classe: {1} (''{4}'') \r\n" +
                        "Index nom et type: {2} (''{5}'')\r\n",
                        this.tag, this.classIndex, this.nameAndTypeIndex, this.getIndex(), className, nameAndTypeName));

        sb.append('}').append("\r\n");
        return sb.toString();
    }    
}
