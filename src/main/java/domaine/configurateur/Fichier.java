package domaine.configurateur;

import java.io.File;

/**
 * Fichier d'un dossier.
 */
public class Fichier {

    private CheminAcces chemin;
    private String nom;

    public Fichier (CheminAcces chemin, String nom) {
        this.chemin = chemin;
        this.nom = nom;
    }

    /**
     * @return le chemin complet du fichier dans son dossier
     */
    public String getNomComplet () {
        // File joins the parts with the platform separator: folder /t/A and name x.txt give
        // /t/A/x.txt.
        return new File(chemin.getChemin(), nom).getPath();
    }
}
