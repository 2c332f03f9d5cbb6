package unnamed;

/**
 * Exception qui indique que la source du fichier de classe (fichier ou jar) est introuvable ou inaccessible
 * 
 */
public class ClassSourceException extends Exception
{
    /**
     * Constructeur de la classe
     * 
     * @param message Message d'exception
     */
    public ClassSourceException(String message)
    {
        super(message);
    }

    /**
     * Constructeur de la classe
     * 
     * @param message Message d'exception
     * @param cause Exception qui a causé cette exception
     */
    public ClassSourceException(String message, Throwable cause)
    {
        // readClassBytes throws this when the file, jar or entry cannot be reached. This form
        // keeps the I/O cause.
        super(message, cause);
    }
}
