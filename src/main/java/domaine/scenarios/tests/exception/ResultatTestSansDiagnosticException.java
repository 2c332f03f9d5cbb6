package domaine.scenarios.tests.exception;

/**
 * Exception lancée lorsque le champ diagnostic d'un résultat de test est nul.
 */
public class ResultatTestSansDiagnosticException extends Exception
{
	/**
	 * The cause is kept when the missing diagnostic was detected through another exception.
	 */
	public ResultatTestSansDiagnosticException(String msg, Throwable cause)
    {
		super(msg, cause);
	}

	public ResultatTestSansDiagnosticException(String msg)
    {
		super(msg);
	}
}
