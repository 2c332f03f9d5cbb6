package domaine.configurateur;

/**
 * Chemin d'accès à un dossier.
 */
public class CheminAcces {

    private String chemin;

    public CheminAcces (String chemin) {
        // The path is kept exactly as given, and null is accepted and returned unchanged.
        this.chemin = chemin;
    }

    public String getChemin () {
        return chemin;
    }
}
