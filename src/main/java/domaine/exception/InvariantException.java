package domaine.exception;

/**
 * Exception levée lors d'une détection de la violation d'un invariant
 * de classe, d'une pré-condition, d'une post-condition ou d'un invariant de boucle.
 */
public class InvariantException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare it when a contract check fails.
	 */
	public InvariantException (String message) {
		super(message);
	}

	public InvariantException (String message, Throwable cause) {
		super(message, cause);
	}
}
