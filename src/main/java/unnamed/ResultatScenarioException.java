package unnamed;

/**
 * Exception lancée lorsqu'un incident s'est produit au cours de la manipulation
 * d'un résultat de scénario.
 *
 */
public class ResultatScenarioException extends Exception
{
	/**
	 * Constructeur d'une exception lancée au cours de la manipulation de résultats de scénario, avec
	 * un incident déclencheur précis.
	 *
	 * @param msg le message d'erreur de l'exception
	 * @param cause l'incident ayant causé l'exception
	 */
	public ResultatScenarioException(String msg, Throwable cause)
    {
		// Keeps the cause so the underlying failure stays visible.
		super(msg, cause);
	}

	/**
	 * Constructeur d'une exception lancée au cours de la manipulation de résultats de scénario,
	 * sans cause précise.
	 *
	 * @param msg le message d'erreur de l'exception
	 */
	public ResultatScenarioException(String msg)
    {
		super(msg);
	}
}
