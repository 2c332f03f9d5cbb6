package unnamed;

import java.text.MessageFormat;

/**
 * Représente un attribut d'un champ, d'une méthode ou de la classe
 *
 */
public class AttributeInfo
{
    /**
     * Index du nom de l'attribut
     */
    private short nameIndex;

    /**
     * Contenu de l'attribut
     */
    private byte[] info;

    /**
     * Table des constantes liée au fichier de classe
     */
    private ConstantPool pool;

    /**
     * Constructeur de la classe
     *
     * @param pool Table des constantes du fichier de classe
     * @param nameIndex Index du nom de l'attribut
     * @param info Contenu de l'attribut
     */
    public AttributeInfo(ConstantPool pool, short nameIndex, byte[] info)
    {
        this.pool = pool;
        this.nameIndex = nameIndex;
        this.info = info;
    }

    /**
     * Retourne le nom de l'attribut
     *
     * @return Nom, tel que "Code"
     * @throws ConstantTypeException Le type de la constante n'est pas approprié
     * @throws ConstantPoolException Indice de constante invalide
     */
    public String getName() throws ConstantTypeException, ConstantPoolException
    {
        ConstantPoolEntry nameRef = this.pool.getConstant(this.nameIndex);
        // This check comes before the cast on the next line, and the cast depends on it for the
        // entry type.
        ConstantPoolEntry.checkType(nameRef, ConstantUtf8.class, "de nom d'attribut");

        return ((ConstantUtf8) nameRef).getValue();
    }

    /**
     * Lit le contenu de l'attribut comme un attribut de code: max_stack (2 octets),
     * max_locals (2 octets), longueur du code (4 octets), puis le code.
     *
     * @return Attribut de code
     * @throws CodeAttributeException Le contenu ne forme pas un attribut de code
     */
    public CodeAttribute parseCodeAttribute() throws CodeAttributeException
    {
        // The fixed header takes 8 bytes: max_stack (2), max_locals (2) and code length (4).
        // Anything shorter cannot hold a code length.
        if (this.info.length < 8)
        {
            String msg = MessageFormat.format("Un attribut de code a au moins 8 octets, celui-ci en a {0}.", this.info.length);
            throw new CodeAttributeException(msg);
        }

        // Bytes 4 to 7 hold the code length, just after max_stack and max_locals.
        int codeLength = MethodInfo.bytesToInt(this.info[4], this.info[5], this.info[6], this.info[7]);

        // A negative value means the top bit was set. The upper bound keeps the copy inside info:
        // a 20-byte attribute allows at most 12 bytes of code.
        if (codeLength < 0 || codeLength > this.info.length - 8)
        {
            String msg = MessageFormat.format("La longueur de code annoncée, {0}, dépasse l''attribut de {1} octets.", codeLength, this.info.length);
            throw new CodeAttributeException(msg);
        }

        byte[] code = new byte[codeLength];
        // Only the code bytes are copied. Whatever follows them in the attribute is left unread.
        System.arraycopy(this.info, 8, code, 0, codeLength);

        return new CodeAttribute(code);
    }
}
