package domaine.scenarios.tests.exception;

import unnamed.RechercheTestException;

/**
 * Exception lancée lorsqu'un test prévu n'est pas trouvé.
 */
public class TestNonTrouveException extends RechercheTestException
{
	/**
	 * Extends RechercheTestException, so callers catching that type also catch a missing planned
	 * test.
	 */
	public TestNonTrouveException(String msg, Throwable cause)
    {
		super(msg, cause);
	}

	public TestNonTrouveException(String msg)
    {
		super(msg);
	}
}
