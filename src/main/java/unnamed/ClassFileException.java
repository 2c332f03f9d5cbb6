package unnamed;

/**
 * Exception générale liée au traitement du fichier de classe
 * 
 */
public class ClassFileException extends Exception
{
    /**
     * Constructeur de la classe
     * 
     * @param message Message d'exception
     */
    public ClassFileException(String message)
    {
        // A general error while handling a class file.
        super(message);
    }

    /**
     * Constructeur de la classe
     * 
     * @param message Message d'exception
     * @param cause Exception qui a causé cette exception
     */
    public ClassFileException(String message, Throwable cause)
    {
        // Keeps the underlying cause so that its stack trace stays available.
        super(message, cause);
    }
}
