package unnamed;

/**
 * Exception lancée au cours de la sauvegarde de résultats de scénario.
 */
public class ResultatScenarioEcritureException extends ResultatScenarioLectureException
{
    /**
     * Constructeur d'une exception de sauvegarde de scénario avec un message d'erreur et un incident causal.
     *
     * @param message le message d'erreur de l'exception
     * @param cause l'incident ayant causé l'exception
     */
    public ResultatScenarioEcritureException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Constructeur d'une exception de sauvegarde de scénario avec un message d'erreur.
     *
     * @param message le message d'erreur de l'exception
     */
    public ResultatScenarioEcritureException(String message)
    {
        super(message);
    }
}
