package domaine.scenarios.tests.exception;

/**
 * Exception dédiée au postage d'un message signalant un incident sur le pgm candidat.
 * Il s'agit d'exception ou erreur qui résulte du pgm candidat.
 */
public class EchecTestPgmCandidatException extends Exception
{
	public EchecTestPgmCandidatException(String msg)
    {
		super(msg);
	}

	/**
	 * The cause is kept so the failure raised by the candidate program stays attached to the
	 * report.
	 */
	public EchecTestPgmCandidatException(String msg, Throwable cause)
    {
		super(msg, cause);
	}
}
