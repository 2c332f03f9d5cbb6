package domaine.notes;

import domaine.devoirs.pieces.exception.PieceNonNoteeException;
import domaine.enseignement.sujets.exception.PieceNonNotableException;

/**
 * Une pièce à noter répondant à cette interface est une pièce qui peut être corrigée.
 * Une pièce corrigeable a une note (ou pas).
 */
@SuppressWarnings("javadoc")
public interface CorrigeableIF {

    /**
     * Retourne <tt>vrai<tt> ssi une note (en points) a été attribuée à cette copie,
     * i.e. {@link #getNote()} retourne bien un entier et ne lance pas d'exception.
     * @return <tt>vrai<tt> ssi une note (en points) a été attribuée à cette copie,
     * i.e. {@link #getNote()} retourne bien un entier et ne lance pas d'exception.
     */
    boolean hasNote ();


	/**
	 * Throws PieceNonNoteeException when no note is set and PieceNonNotableException when the
	 * piece cannot be noted; call hasNote first to avoid the first case.
	 */
	int getNote ()
	throws PieceNonNoteeException, PieceNonNotableException;
}
