package unnamed;

/**
 * Exception qui indique une incohérence dans le format du fichier de classe
 * 
 */
public class ClassFormatException extends Exception
{
    /**
     * Constructeur de la classe
     * 
     * @param message Message d'exception
     */
    public ClassFormatException(String message)
    {
        // Raised when the class file format is inconsistent.
        super(message);
    }

    /**
     * Constructeur de la classe
     * 
     * @param message Message d'exception
     * @param cause Exception qui a causé cette exception
     */
    public ClassFormatException(String message, Throwable cause)
    {
        // Carries the cause that triggered the format error.
        super(message, cause);
    }
}
