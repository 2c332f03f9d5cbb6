package unnamed;

import java.text.MessageFormat;

/**
 * Représente une constante de type chaine ASCII UTF8
 *
 */
public class ConstantString extends ConstantPoolEntry
{
    /**
     * Index de la chaine
     */
    private short stringIndex;

    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante
     */
    public ConstantString(byte tag)
    {
        // The tag argument is replaced, so the stored tag is always TAG_STRING.
        super(tag);
        this.tag = ConstantPoolEntry.TAG_STRING;
    }

    /**
     * Retourne la chaine
     *
     * @return Chaine
     * @throws ConstantTypeException Le type de la constante n'est pas approprié
     * @throws ConstantPoolException Indice de constante invalide
     */
    public String getString() throws ConstantTypeException, ConstantPoolException
    {
        // The string is not stored here; it is read from the UTF8 entry at stringIndex, which is
        // 1-based in the bound pool.
        ConstantPoolEntry strEntry = this.getConstant(this.getStringIndex());        
        // Throws ConstantTypeException when the referenced entry is not a ConstantUtf8 or a
        // subclass of it.
        ConstantPoolEntry.checkType(strEntry, ConstantUtf8.class, "UTF8");

        return ((ConstantUtf8) strEntry).getValue();
    }

    /**
     * Retourne l'index du constante UTF8 contenant la chaine
     *
     * @return Index de la constante de type UTF8
     */
    public short getStringIndex()
    {
        return this.stringIndex;
    }

    /**
     * Assigne l'index du constante UTF8 contenant la chaine
     *
     * @param index Index de la constante de type UTF8
     */
    public void setStringIndex(short index)
    {
        this.stringIndex = index;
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
        String strVal;
        
        // Any failure to resolve the string prints "invalide", so a dangling index does not abort
        // toString.
        try
        {
            strVal = this.getString();
        }
        
        catch (Throwable e)
        {
            strVal = "invalide";
        }
        
        sb.append("*** ").append(ConstantString.class.getName()).append(" ***")
          .append("\r\n")
          .append('{').append("\r\n");

        sb.append(MessageFormat.format(
                        "Index: {2}\r\n" +
                        "Tag: {0}\r\n" +
                        "Index nom: {1} (''{3}'')\r\n",
                        this.tag, this.stringIndex, this.getIndex(), strVal));

        sb.append('}').append("\r\n");
        return sb.toString();
    }    
}
