package domaine.scenarios.tests.exception;

/**
 * Exception lancée lorsqu'un événement de progression signale un résultat pour un test,
 * mais qu'aucun résultat n'est accessible.
 */
public class EvenementProgressionSansResultatTestException extends Exception
{
	/**
	 * Use this form when the missing result comes from a caught exception, so that exception is
	 * not lost.
	 */
	public EvenementProgressionSansResultatTestException(String msg, Throwable cause)
    {
		super(msg, cause);
	}

	public EvenementProgressionSansResultatTestException(String msg)
    {
		super(msg);
	}
}
