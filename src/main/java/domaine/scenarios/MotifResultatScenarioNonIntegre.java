/*
 * Defines the reasons a ResultatScenario may not be integrated, as a DataType: six int codes, one
 * shared instance per code, and a static label table that each instance hands to the DataType base
 * through getDetails. The table is filled once when the class loads, before the shared instances
 * are built.
 */
package domaine.scenarios;

import java.util.Vector;

import unnamed.DataType;

/**
 * Raison de non intégration d'un ResultatScenario
 */
public class MotifResultatScenarioNonIntegre extends DataType {

    /**
     * @param code code valide selon présentation
     */
    public MotifResultatScenarioNonIntegre (int code) {
        // The code goes to DataType unchanged; the codes registered in libelles run from 1 to 6.
        super(code);
    }

    /**
     * Renvoie l'exemplaire des détails possibles qui est navigable par méthodes génériques.
     */
    @Override
    protected Vector getDetails() {
        // Returns the static vector itself, so every instance reads the same table.
        return libelles;
    }

    /**
     * Détails accessibles par getDetail(int).
     */
    private static Vector libelles = new Vector();
    static {
        // The CODE_ constants are compile-time constants, so this block can use them before their
        // declarations; each call pairs one code with two strings, here identical.
        addDetail(libelles,MotifResultatScenarioNonIntegre.CODE_SECTION_CLASSES, "Section des classes", "Section des classes");
        addDetail(libelles,MotifResultatScenarioNonIntegre.CODE_SECTION_TESTS, "Section des tests", "Section des tests");
        addDetail(libelles,MotifResultatScenarioNonIntegre.CODE_SECTION_DETAIL_CLASSES, "Section du détail des classes", "Section du détail des classes");
        addDetail(libelles,MotifResultatScenarioNonIntegre.CODE_CLASSE_MODIFIEE, "Classe modifiée", "Classe modifiée");
        addDetail(libelles,MotifResultatScenarioNonIntegre.CODE_TEST_MODIFIE, "Test modifié", "Test modifié");
        addDetail(libelles,MotifResultatScenarioNonIntegre.CODE_DETAIL_CLASSE_MODIFIE, "Détail classe modifié", "Détail classe modifié");
    }

    // constantes de motif
    public static final int CODE_SECTION_CLASSES = 1;
    public static final int CODE_SECTION_TESTS = 2;
    public static final int CODE_SECTION_DETAIL_CLASSES = 3;
    public static final int CODE_CLASSE_MODIFIEE = 4;
    public static final int CODE_TEST_MODIFIE = 5;
    public static final int CODE_DETAIL_CLASSE_MODIFIE = 6;
    /**
     * Built after the static block, so libelles already holds all six entries when each of these
     * constructors runs.
     */
    public static final MotifResultatScenarioNonIntegre SECTION_CLASSES = new MotifResultatScenarioNonIntegre(CODE_SECTION_CLASSES);
    public static final MotifResultatScenarioNonIntegre SECTION_TESTS = new MotifResultatScenarioNonIntegre(CODE_SECTION_TESTS);
    public static final MotifResultatScenarioNonIntegre SECTION_DETAIL_CLASSES = new MotifResultatScenarioNonIntegre(CODE_SECTION_DETAIL_CLASSES);
    public static final MotifResultatScenarioNonIntegre CLASSE_MODIFIEE = new MotifResultatScenarioNonIntegre(CODE_CLASSE_MODIFIEE);
    public static final MotifResultatScenarioNonIntegre TEST_MODIFIE = new MotifResultatScenarioNonIntegre(CODE_TEST_MODIFIE);
    public static final MotifResultatScenarioNonIntegre DETAIL_CLASSE_MODIFIE = new MotifResultatScenarioNonIntegre(CODE_DETAIL_CLASSE_MODIFIE);

}
