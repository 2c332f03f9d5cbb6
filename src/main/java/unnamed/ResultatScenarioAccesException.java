package unnamed;

/**
 * Exception lancée lorsqu'un résultat de scénario ne peut être atteint là où il est rangé.
 *
 */
public class ResultatScenarioAccesException extends ResultatScenarioException
{
    /**
     * Construit une exception d'accès à un résultat de scénario avec un message d'erreur.
     *
     * @param message le message d'erreur de l'exception
     */
    public ResultatScenarioAccesException(String message)
    {
        super(message);
    }

    /**
     * Construit une exception d'accès à un résultat de scénario avec un message d'erreur et un incident causal.
     *
     * @param message le message d'erreur de l'exception
     * @param cause incident ayant causé l'exception
     */
    public ResultatScenarioAccesException(String message, Throwable cause)
    {
        // Passing the cause along keeps the original failure reachable through getCause for
        // whoever handles this access exception.
        super(message, cause);
    }
}
