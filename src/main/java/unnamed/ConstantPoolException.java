package unnamed;

/**
 * Erreur d'accès à une constante de la table des constantes (indice invalide)
 * 
 */
public class ConstantPoolException extends Exception
{
    /**
     * Constructeur de la classe
     * 
     * @param message Message décrivant la cause de l'erreur
     */
    public ConstantPoolException(String message)
    {
        // Raised for pool indices that do not match any stored constant.
        super(message);
    }

    /**
     * Constructeur de la classe
     * 
     * @param message Message décrivant la cause de l'erreur
     * @param cause Exception qui a causé cette exception
     */
    public ConstantPoolException(String message, Throwable cause)
    {
        // Keeps the original exception as the cause, so its stack trace is not lost.
        super(message, cause);
    }
}
