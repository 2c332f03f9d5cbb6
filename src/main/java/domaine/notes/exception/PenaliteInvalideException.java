/*
 * Checked exception for an invalid penalty, built from a message alone or with a cause.
 */
package domaine.notes.exception;

@SuppressWarnings("javadoc")
public class PenaliteInvalideException extends Exception {

    public PenaliteInvalideException (String message) {
        super(message);
    }

    public PenaliteInvalideException (String message, Throwable cause) {
        super(message, cause);
    }

}
