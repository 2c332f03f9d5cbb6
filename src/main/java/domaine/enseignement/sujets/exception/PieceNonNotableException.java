package domaine.enseignement.sujets.exception;

/**
 * Toute pièce peut être notée, mais une <I>pièce non notable</I> ne le peut pas
 */
@SuppressWarnings("javadoc")
public class PieceNonNotableException extends Exception {

    /**
     * Checked exception for a piece that can never take a note, as opposed to one not yet noted.
     */
    public PieceNonNotableException (String message, Throwable cause) {
        super(message, cause);
    }

    public PieceNonNotableException (String message) {
        super(message);
    }

}
