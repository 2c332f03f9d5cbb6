/*
 * Checked exception for a fault count that is invalid for a penalty, built from a message and an
 * optional cause.
 */
package domaine.notes.exception;

@SuppressWarnings("javadoc")
public class NombreFautesInvalidePourPenaliteException extends Exception {

    public NombreFautesInvalidePourPenaliteException (String message) {
        super(message);
    }

    public NombreFautesInvalidePourPenaliteException (String message, Throwable cause) {
        super(message, cause);
    }

}
