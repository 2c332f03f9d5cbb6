package domaine.scenarios.tests.exception;

/**
 * Exception dédiée au postage d'un message signalant un incident local du testeur.
 * Il s'agit de toute exception ou erreur qui n'est pas engendrée par le pgm candidat.
 *
 */
public class EchecInterneTestException extends Exception
{
	public EchecInterneTestException(String msg)
    {
		super(msg);
	}

	/**
	 * The cause is kept so the original local failure stays visible in the stack trace.
	 */
	public EchecInterneTestException(String msg, Throwable cause)
    {
		super(msg, cause);
	}
}
