package unnamed;

/**
 * Exception qui indique qu'un attribut ne contient pas un attribut de code valide
 * 
 */
public class CodeAttributeException extends Exception
{
    /**
     * Constructeur de la classe
     * 
     * @param message Message d'exception
     */
    public CodeAttributeException(String message)
    {
        // parseCodeAttribute throws this when the attribute is under 8 bytes or its code length
        // falls outside it.
        super(message);
    }

    /**
     * Constructeur de la classe
     * 
     * @param message Message d'exception
     * @param cause Exception qui a causé cette exception
     */
    public CodeAttributeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
