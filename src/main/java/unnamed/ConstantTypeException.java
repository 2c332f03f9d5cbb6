package unnamed;

/**
 * Exception qui indique une référence à une constante qui n'est pas du type demandé
 * 
 */
public class ConstantTypeException extends Exception
{
    /**
     * Classe attendue
     */
    private Class expectedClass;
    
    /**
     * Constructeur de la classe
     * 
     * @param message Message d'exception
     * @param expectedClass Classe attendue
     */
    public ConstantTypeException(String message, Class expectedClass)
    {
        super(message);
        // The expected class is kept so that callers can find out which constant type was wanted.
        this.expectedClass = expectedClass;
    }

    /**
     * Constructeur de la classe
     * 
     * @param message Message d'exception
     * @param cause Exception qui a causé cette exception
     * @param expectedClass Classe attendue
     */
    public ConstantTypeException(String message, Throwable cause, Class expectedClass)
    {
        super(message, cause);
        this.expectedClass = expectedClass;
    }    
    
    /**
     * Retourne la classe attendue
     * 
     * @return Classe attendue
     */
    public Class getExpectedClass()
    {
        return this.expectedClass;
    }
}
