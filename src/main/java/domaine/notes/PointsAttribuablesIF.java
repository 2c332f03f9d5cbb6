package domaine.notes;

import domaine.enseignement.sujets.exception.PieceNonNotableException;

/**
 * A piece that carries a barème in points; check isNotable before getBareme.
 */
@SuppressWarnings("javadoc")
public interface PointsAttribuablesIF {

    /**
     * When false, getBareme throws PieceNonNotableException.
     */
    public boolean isNotable ();

    /**
	 * Retourne le barème (en points) de la pièce.
	 * @throws PieceNonNotableException si la pièce n'est pas notable
	 */
	int getBareme ()
	throws PieceNonNotableException;
}
