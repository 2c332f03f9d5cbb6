package unnamed;

/**
 * Exception lancée lorsque la recherche d'un test échoue.
 *
 */
public class RechercheTestException extends Exception
{
    /**
     * Construit une exception de recherche de test avec un message d'erreur.
     *
     * @param msg le message d'erreur de l'exception
     */
    public RechercheTestException(String msg)
    {
        super(msg);
    }

    /**
     * Construit une exception de recherche de test avec un message d'erreur et un incident causal.
     *
     * @param msg le message d'erreur de l'exception
     * @param cause incident ayant causé l'exception
     */
    public RechercheTestException(String msg, Throwable cause)
    {
        // The cause is kept so the failure that stopped the search shows in the stack trace.
        super(msg, cause);
    }
}
