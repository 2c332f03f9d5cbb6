package domaine.configurateur;

import domaine.auditeurs.AuditeurId;
import domaine.enseignement.sujets.SujetId;
import domaine.enseignement.uvs.UVId;

import java.io.File;

/**
 * Configuration unique de l'application. La racine des dossiers de travaux
 * est lue à la propriété système "cheminTravaux" (à défaut, le répertoire courant).
 */
public class Configurateur {

    /**
     * Created when the class loads. Every caller shares this one instance.
     */
    private static Configurateur cfg = new Configurateur();

    /**
     * @return la configuration unique
     */
    public static Configurateur getCfg () {
        return cfg;
    }

    /**
     * @return le dossier des travaux de l'auditeur: racine/uv/sujet/auditeur
     */
    public CheminAcces getPathTravauxAuditeur (UVId uvId, SujetId sujetId, AuditeurId auditeurId) {
        // The property is read on every call, so changing cheminTravaux at run time moves later
        // paths.
        String racine = System.getProperty("cheminTravaux", System.getProperty("user.dir"));
        // With racine /t, UV A, sujet B and auditeur C, the result is /t/A/B/C on Unix.
        File dossier = new File(new File(new File(racine, uvId.getId()), sujetId.getId()), auditeurId.getId());
        return new CheminAcces(dossier.getPath());
    }
}
