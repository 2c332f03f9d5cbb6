package unnamed;

/**
 * Représente l'attribut de code d'une méthode
 *
 */
public class CodeAttribute
{
    /**
     * Code (bytecode) de la méthode
     */
    private byte[] code;

    /**
     * Constructeur de la classe
     *
     * @param code Code de la méthode
     */
    public CodeAttribute(byte[] code)
    {
        // The array is stored without copying, so getCode returns this same array to every caller.
        this.code = code;
    }

    /**
     * Retourne le code de la méthode
     *
     * @return Bytecode
     */
    public byte[] getCode()
    {
        return this.code;
    }
}
