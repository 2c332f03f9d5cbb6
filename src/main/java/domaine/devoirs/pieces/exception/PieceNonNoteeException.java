package domaine.devoirs.pieces.exception;

/**
 * Toute pièce peut être notée, mais une <I>pièce sans note</I> ne le peut pas.
 */
@SuppressWarnings("javadoc")
public class PieceNonNoteeException extends Exception {

    /**
     * Checked exception thrown by CorrigeableIF.getNote when no note has been given to the piece
     * yet.
     */
    public PieceNonNoteeException (String message, Throwable cause) {
        super(message, cause);
    }

    public PieceNonNoteeException (String message) {
        super(message);
    }

}
