package domaine.enseignement.sujets;

import unnamed.Identified;

/**
 * Représente le nom/numéro de version d'un sujet.
 */
@SuppressWarnings("javadoc")
public class SujetId extends Identified {

    /**
     * The identifier text is passed unchanged to Identified.
     */
    public SujetId (String identifiant) {
        super(identifiant);
    }
}
