package unnamed;

import java.text.MessageFormat;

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
        this.tag = ConstantPoolEntry.TAG_FIELDREF;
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

        sb.append("*** ").append(ConstantFieldref.class.getName()).append(" ***")
          .append("\r\n")
          .append('{').append("\r\n");

        sb.append(MessageFormat.format(
                        "Index: {3}\r\n" +
                        "Tag: {0}\r\n" +
                        "Index classe: {1} (''{4}'')\r\n" +
                        "Index nom et type: {2} (''{5}'')\r\n",
                        this.tag, this.classIndex, this.nameAndTypeIndex, this.getIndex(), className, nameAndTypeName));

        sb.append('}').append("\r\n");
        return sb.toString();
    }
}
