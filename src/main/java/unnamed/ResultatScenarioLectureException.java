package unnamed;

/**
 * Exception lancée lorsqu'un fichier de résultat de scénario est mal formaté, et ne peut être chargée en résultat de scénario.
 *
 */
public class ResultatScenarioLectureException extends ResultatScenarioException
{
    /**
     * Construit une exception de corruption de fichier de résultats de scénario avec un message d'erreur.
     *
     * @param message le message d'erreur de l'exception
     */
    public ResultatScenarioLectureException(String message)
    {
        // Use this form when no underlying exception is available.
        super(message);
    }

    /**
     * Constructeur d'une exception de corruption de fichier de résultats de scénario avec un message d'erreur et un incident causal.
     *
     * @param message le message d'erreur de l'exception
     * @param cause incident ayant causé l'exception
     */
    public ResultatScenarioLectureException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
