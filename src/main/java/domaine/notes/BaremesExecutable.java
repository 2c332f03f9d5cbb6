package domaine.notes;

import domaine.notes.exception.NombreFautesInvalidePourPenaliteException;
import domaine.notes.exception.PenaliteInvalideException;
import domaine.scenarios.tests.TestId;

import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * Barèmes couvrant tous les tests d'un sujet: le barème que prend chaque test,
 * les barèmes propres à certains tests, et les pénalités selon le nombre de fautes.
 */
public class BaremesExecutable {

    /**
     * Barème de tout test qui n'a pas de barème propre.
     */
    private BaremeTest baremeParDefaut;

    /**
     * Barèmes propres: clé TestId, valeur BaremeTest.
     */
    private Hashtable baremesSpecifiques = new Hashtable();

    /**
     * Points déduits selon le nombre de fautes: penalites[n-2] pour n fautes, de 2 à 18.
     */
    private int penalites[] = new int[17];

    /**
     * @param baremeParDefaut barème que prend chaque test
     */
    public BaremesExecutable (BaremeTest baremeParDefaut) {
        this.baremeParDefaut = baremeParDefaut;
    }

    /**
     * Donne au test un barème qui lui est propre.
     */
    public void setBaremeSpecifique (TestId id, BaremeTest bareme) {
        // Hashtable rejects a null key or value with NullPointerException. A second call for the
        // same TestId replaces the first barème.
        baremesSpecifiques.put(id, bareme);
    }

    /**
     * @return le barème propre au test s'il en a un, sinon le barème par défaut
     */
    public BaremeTest getBareme (TestId id) {
        // Lookup relies on TestId's equals and hashCode. A test with no entry falls back to the
        // default.
        BaremeTest bareme = (BaremeTest) baremesSpecifiques.get(id);
        return bareme != null ? bareme : baremeParDefaut;
    }

    /**
     * @return vrai si le test a un barème qui lui est propre
     */
    public boolean hasBaremeSpecifique (TestId id) {
        return baremesSpecifiques.containsKey(id);
    }

    /**
     * Fixe les points déduits pour un nombre de fautes de 2 à 18.
     *
     * @throws NombreFautesInvalidePourPenaliteException nombre de fautes hors de 2 à 18
     * @throws PenaliteInvalideException pénalité négative
     */
    public void setPenalite (int nbrFautes, int penalite)
    throws NombreFautesInvalidePourPenaliteException, PenaliteInvalideException {
        // The upper bound comes from the array length: 17 cells allow 2 to 18 faults, and resizing
        // the array moves the limit.
        if (nbrFautes < 2 || nbrFautes > penalites.length + 1) {
            throw new NombreFautesInvalidePourPenaliteException(MessageFormat.format(
                    "Une pénalité ne peut être fixée que pour 2 à {0} fautes, et non pour {1}.",
                    penalites.length + 1, nbrFautes));
        }
        // Zero is accepted. Only a negative amount is rejected.
        if (penalite < 0) {
            throw new PenaliteInvalideException(MessageFormat.format(
                    "La pénalité pour {0} fautes ne peut être négative: {1}.", nbrFautes, penalite));
        }
        // For 5 faults the value goes into penalites[3].
        penalites[nbrFautes - 2] = penalite;
    }

    /**
     * @return les points déduits pour ce nombre de fautes
     * @throws NombreFautesInvalidePourPenaliteException nombre de fautes négatif
     */
    public int getPenalite (int nbrFautes) throws NombreFautesInvalidePourPenaliteException {
        return getPenalite(penalites, nbrFautes);
    }

    /**
     * Lit une table de pénalités: aucune pour 0 ou 1 faute, penalites[n-2] pour n fautes,
     * la dernière cellule au-delà de la fin de la table.
     *
     * @throws NombreFautesInvalidePourPenaliteException nombre de fautes négatif
     */
    public static int getPenalite (int[] penalites, int nbrFautes) throws NombreFautesInvalidePourPenaliteException {
        if (nbrFautes < 0) {
            throw new NombreFautesInvalidePourPenaliteException(MessageFormat.format(
                    "Un nombre de fautes ne peut être négatif: {0}.", nbrFautes));
        }
        // Zero or one fault never costs points, whatever the table holds.
        if (nbrFautes < 2) {
            return 0;
        }
        // Counts past the table reuse the last cell. With 17 cells, 25 faults reads index min(23,
        // 16) = 16, the same as 18 faults. The table needs at least one cell, or index -1 throws.
        return penalites[Math.min(nbrFautes - 2, penalites.length - 1)];
    }
}
