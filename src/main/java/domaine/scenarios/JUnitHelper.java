package domaine.scenarios;

import domaine.scenarios.exception.ResultatNonAttenduException;
import domaine.scenarios.exception.ResultatScenarioDejaInitialiseException;
import domaine.scenarios.exception.ResultatScenarioNonInitialiseException;
import domaine.scenarios.exception.ResultatScenarioNonPrevuPourModeException;
import domaine.scenarios.tests.ResultatTest;
import domaine.scenarios.tests.StatutTest;
import domaine.scenarios.tests.StatutTestErreur;
import domaine.scenarios.tests.TestId;
import domaine.scenarios.tests.exception.TestNonTrouveException;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;

import junit.framework.JUnit4TestAdapter;
import junit.framework.JUnit4TestCaseFacade;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestFailure;
import junit.framework.TestResult;
import junit.framework.TestSuite;

/**
 * Cette classe aide l'utilisation de Junit: un ResultatScenario est rempli à partir des tests prévus
 * et des résultats (failures et errors) de leur exécution.
 */
public class JUnitHelper {

    public JUnitHelper () {
    }

    /**
     * Builds a ResultatScenario: planned tests are registered first, then failures and errors get
     * verdicts, then executed tests still without a verdict are marked as successes. Any
     * inconsistency becomes a RuntimeException.
     */
    public static domaine.scenarios.ResultatScenario creerResultatScenario (Test testsPrevus, TestResult resultats) {
        System.out.println("Hello! JUnitHelper v1.06g.02 démarré.");

        //-- déclaration et création de l'objet que l'on va remplir ---------
        domaine.scenarios.ResultatScenario retour = new domaine.scenarios.ResultatScenario();

        //-- collecte en profondeur des TestId des TestCase(s) prévus ---------
        TestId[] tagsDeTestsPrevus = new TestId[testsPrevus.countTestCases()];

        // Walks nested suites depth first; the array was sized from countTestCases, so any
        // unlisted kind of test leaves trailing nulls.
        int nombreTags = collectTestIds(testsPrevus, tagsDeTestsPrevus, 0);

        // le nombre trouvé doit être celui annoncé par la suite
        if (nombreTags != testsPrevus.countTestCases()) {
            // Doubled quotes are needed because MessageFormat treats a single quote as an escape.
            String explication = MessageFormat.format(
                    "Le nombre de TestCase(s) annoncés par la suite était de {0,number}, mais en la parcourant en profondeur, c''est {1,number} cas que l''on a trouvé.",
                    new Integer(testsPrevus.countTestCases()),
                    new Integer(nombreTags));
            throw new RuntimeException(explication);
        }

        // les tags sont en tableau; on copie ce dernier dans le ResultatScenario

        try {
            // Planned tests must be set before any verdict, since verdict and diagnostic require
            // an initialised result.
            retour.setTestsPrevus(tagsDeTestsPrevus);
        }
        catch (ResultatScenarioDejaInitialiseException e) {
            throw new RuntimeException(e);
        }

        //-- on pousse les failures ----

        for (Enumeration enumFailures = resultats.failures(); enumFailures.hasMoreElements();) {
            TestId tagDuTest;
            Object item = enumFailures.nextElement();

            // TestResult enumerations are raw, so the element type is checked before casting.
            if (!(item instanceof TestFailure)) {
                String explication = MessageFormat.format(
                        "Pendant l''énumération des fautes, un objet de type ''{0}'' était attendu, mais c''est un objet de classe ''{1}'' qui a été reçu à la place.",
                        TestFailure.class,
                        item.getClass().getName());
                throw new RuntimeException(explication);
            } // end_if

            TestFailure failure = (TestFailure) item;
            tagDuTest = testIdOfFailure(failure);

            // le statut est déduit du mot-clé qui termine le texte de la failure,
            // le reste du texte devient le diagnostic
            StatutTest statutDuTest = StatutTest.faux;

            // The status is taken from a keyword ending the failure text, for example "x expected
            // ... MOYEN" gives moyen with the diagnostic "x expected ... ". Without a keyword the
            // status stays faux and the whole text is the diagnostic.
            String text = failure.toString();
            boolean phraseOk = true;

            if (text != null) {
                // Only this check trims the text, so trailing spaces are tolerated for GEL alone;
                // a frozen test never gets a diagnostic.
                if (text.trim().endsWith("GEL") || text.trim().endsWith("gel")) {
                    statutDuTest = StatutTest.gele;
                    phraseOk = false;
                }
                else if (text.endsWith("MOYEN") || text.endsWith("moyen")) {
                    statutDuTest = StatutTest.moyen;
                    // A text made only of the keyword leaves no diagnostic to record.
                    if (text.length() == "MOYEN".length()) {
                        phraseOk = false;
                    }
                    else {
                        // Upper and lower case keywords have the same length, so one length covers
                        // both forms.
                        text = text.substring(0, text.length() - "MOYEN".length());
                    }
                }
                else if (text.endsWith("ECHEC_CONTROLE") || text.endsWith("echec_controle")) {
                    statutDuTest = StatutTest.echecControle;
                    if (text.length() == "ECHEC_CONTROLE".length()) {
                        phraseOk = false;
                    }
                    else {
                        text = text.substring(0, text.length() - "ECHEC_CONTROLE".length());
                    }
                }
                else if (text.endsWith("ECHEC_NON_CONTROLE") || text.endsWith("echec_non_controle")) {
                    statutDuTest = StatutTest.echecNonControle;
                    if (text.length() == "ECHEC_NON_CONTROLE".length()) {
                        phraseOk = false;
                    }
                    else {
                        text = text.substring(0, text.length() - "ECHEC_NON_CONTROLE".length());
                    }
                }
                else if (text.endsWith("EXCLU") || text.endsWith("exclu")) {
                    statutDuTest = StatutTest.exclu;
                    if (text.length() == "EXCLU".length()) {
                        phraseOk = false;
                    }
                    else {
                        text = text.substring(0, text.length() - "EXCLU".length());
                    }
                }
                else if (text.endsWith("INDECIDABLE") || text.endsWith("indecidable")) {
                    statutDuTest = StatutTest.indecidable;
                    if (text.length() == "INDECIDABLE".length()) {
                        phraseOk = false;
                    }
                    else {
                        text = text.substring(0, text.length() - "INDECIDABLE".length());
                    }
                }
            }
            else {
                phraseOk = false;
            }

            // Skips the literal text "null"; with a null text this call would throw
            // NullPointerException.
            if (text.equals("null")) {
                phraseOk = false;
            }

            try {
                //-- le verdict
                retour.verdict(tagDuTest, statutDuTest);

                // le diagnostic associé
                if (phraseOk) {
                    retour.diagnostic(tagDuTest, text);
                } // end_if(phraseOk)
            }
            catch (ResultatNonAttenduException r) {
                throw new RuntimeException(r);
            }
            catch (ResultatScenarioNonPrevuPourModeException rsnpme) {
                throw new RuntimeException(rsnpme);
            }
            catch (ResultatScenarioNonInitialiseException e) {
                throw new RuntimeException(e);
            }
        } // end_for(y a-t-il encore des échecs)

        //-- on pousse les errors --

        for (Enumeration enumErrors = resultats.errors(); enumErrors.hasMoreElements();) {
            TestId tagDuTest;
            Object item = enumErrors.nextElement();

            if (!(item instanceof TestFailure)) {
                String explication = MessageFormat.format(
                        "Pendant l''énumération des erreurs, un objet de type ''{0}'' était attendu, mais c''est un objet de classe ''{1}'' qui a été reçu à la place.",
                        TestFailure.class,
                        item.getClass().getName());
                throw new RuntimeException(explication);
            } // end_if

            // Errors are unexpected exceptions rather than failed assertions; each is recorded as
            // a StatutTestErreur holding the thrown exception.
            TestFailure error = (TestFailure) item;

            tagDuTest = testIdOfFailure(error);

            Throwable e = error.thrownException();

            try {
                retour.verdict(tagDuTest,
                               new StatutTestErreur(e, StatutTest.CODE_ERREUR));

                // le diagnostic associé
                String texte = error.toString();
                // The full error text is kept as the diagnostic, with no keyword parsing as done
                // for failures.
                if ((texte != null) && (!texte.equals("null"))) {
                    retour.diagnostic(tagDuTest, texte); // le message envoyé
                }
            }
            catch (ResultatNonAttenduException r) {
                throw new RuntimeException(r);
            }
            catch (ResultatScenarioNonPrevuPourModeException rsnpme) {
                throw new RuntimeException(rsnpme);
            }
            catch (ResultatScenarioNonInitialiseException e1) {
                throw new RuntimeException(e1);
            }
        } // end_for(il y a-t-il encore des erreurs)

        //-- les tests exécutés restés sans verdict sont réussis -----------------------
        int nombre = resultats.runCount();

        // Assumes the first runCount planned tests are the ones that ran, in the same order as the
        // depth-first collection.
        for (int i = 0; i < nombre; i++) {
            TestId tag = tagsDeTestsPrevus[i];
            ResultatTest resultatTest;

            try {
                resultatTest = retour.getResultatTest(tag);
            }
            catch (TestNonTrouveException tnte) {
                throw new RuntimeException(tnte);
            }

            // Tests that already received a verdict from a failure or an error keep it.
            if (resultatTest.getStatutTest().equals(StatutTest.nonPasse)) {
                try {
                    retour.verdict(tag, StatutTest.reussite);
                }
                catch (ResultatNonAttenduException r) {
                    throw new RuntimeException(r);
                }
                catch (ResultatScenarioNonPrevuPourModeException rsnpme) {
                    throw new RuntimeException(rsnpme);
                }
                catch (ResultatScenarioNonInitialiseException e1) {
                    throw new RuntimeException(e1);
                }
            }
        } // end_for(parcours des tests exécutés)

        System.out.println("Bye! JUnitHelper v1.06g.02 terminé.");

        return retour;
    } // end creerResultatScenario()

    /**
     * renvoie le TestId associé à la failure, construit à partir du test en défaut
     *
     * @param failure une failure ou une error de TestResult
     */
    private static TestId testIdOfFailure (TestFailure failure) {

        // Builds the id from the toString of the failed test, which must match the one used in
        // collectTestIds so verdicts reach the planned entries.
        Test failedTest = failure.failedTest();

        TestId tagDuTest;

        if (failedTest instanceof TestCase) {
            TestCase testcase = (TestCase) failedTest;

            tagDuTest = new TestId(testcase.toString());

        }
        else if (failedTest instanceof JUnit4TestCaseFacade) {
            JUnit4TestCaseFacade testcase = (JUnit4TestCaseFacade) failedTest;

            tagDuTest = new TestId(testcase.toString());
        }
        else{
            // Si ça n'est pas un objet de l'un des deux types suivants, l'on lance exception.
            String explication = MessageFormat.format(
                    "Pendant l''énumération des fautes ou des erreurs, un objet de type ''{0}'' ou de type ''{1}'' était attendu, mais c''est un objet de classe ''{2}'' qui a été reçu à la place.",
                    TestCase.class,
                    JUnit4TestCaseFacade.class,
                    failedTest.getClass().getName());
            throw new RuntimeException(explication);
        } // failedTest n'est ni un TestCase ni un JUnit4TestCaseFacade

        return tagDuTest;
    }

    /**
     * Collecte tous les noms des TestCases d'un objet test dans un tableau
     * @param cargo l'élément dont l'on va extraire les <code>TestCase</code>s
     * @param valeurs le tableau où l'on entassera les collectes
     * @param index l'indice où commencer les "push"
     * @return l'indice du tableau où l'on doit reprendre la collecte
     */
    private static int collectTestIds (Test cargo, TestId[] valeurs, int index) {
        // Returns the next free slot; the caller compares the final count with countTestCases.
        Enumeration enumJUnit3Tests= null;
        Iterator iterJUnit4Tests = null;
        if (cargo instanceof TestCase){
            // Un TestCase seul est son propre et unique test prévu.
            valeurs[index++] = new TestId(cargo.toString());
            return index;
        } else if (cargo instanceof TestSuite){
            // Any Test that is neither a TestCase nor a TestSuite is cast to JUnit4TestAdapter, so
            // other types throw ClassCastException.
            enumJUnit3Tests = ((TestSuite)cargo).tests() ;
        } else {
            // Sinon, le cargo est supposé être un JUnit4TestAdapter
            iterJUnit4Tests = ((JUnit4TestAdapter)cargo).getTests().iterator();
        } // end_if (cargo instanceof TestSuite)

        // Les éléments qui ne sont ni des TestCase(s) ni des conteneurs sont ignorés.
        if (enumJUnit3Tests != null){
            while (enumJUnit3Tests.hasMoreElements()) {
                Object test = enumJUnit3Tests.nextElement();

                if(test instanceof TestCase) {
                    TestCase cascur = (TestCase) test;
                    valeurs[index++] = new TestId(cascur.toString());
                }else if(test instanceof JUnit4TestCaseFacade) {
                    JUnit4TestCaseFacade cascur = (JUnit4TestCaseFacade) test;
                    valeurs[index++] = new TestId(cascur.toString());
                }
                else if(test instanceof TestSuite || test instanceof JUnit4TestAdapter) {
                    Test caspere = (Test) test;
                    // The recursion carries the index forward so nested cases follow their parents
                    // in the same array.
                    index = collectTestIds(caspere, valeurs, index); // itération en profondeur
                } // end_if (test instanceof TestCase)

            } // end_while
        }
        else{
            if(!iterJUnit4Tests.hasNext()){
                System.out.println("Aucun test dans l'itérateur!");
            }
            while (iterJUnit4Tests.hasNext()) {
                Object test = iterJUnit4Tests.next();

                if(test instanceof TestCase) {
                    TestCase cascur = (TestCase) test;
                    valeurs[index++] = new TestId(cascur.toString());
                }else if(test instanceof JUnit4TestCaseFacade) {
                    JUnit4TestCaseFacade cascur = (JUnit4TestCaseFacade) test;
                    valeurs[index++] = new TestId(cascur.toString());
                }
                else if(test instanceof TestSuite || test instanceof JUnit4TestAdapter) {
                    Test caspere = (Test) test;
                    index = collectTestIds(caspere, valeurs, index); // itération en profondeur
                } // end_if (test instanceof TestCase)

            } // end_while
        } // end_if (enumJUnit3Tests != null)
        
        return index;

    } // end_collectTestIds ()

/**
 * Sets the suite name, then writes it through reflection into the m_szSuite field of each
 * TestCase.
 */
public static void marquerSuite(TestSuite suite, String nomSuite){
    // Le nom est donné à la suite, puis à la variable m_szSuite de chacun de ses TestCase(s).

    suite.setName(nomSuite);
    Enumeration tests = suite.tests() ;

    while (tests.hasMoreElements())
        {
        Object test = tests.nextElement();

        // A nested suite or a JUnit 4 adapter has no m_szSuite of its own; it is passed over.
        if(!(test instanceof TestCase)){
            continue;
        }

        TestCase item = (TestCase) test;

        try {
            // getDeclaredField looks only at the concrete class, so a field declared in a
            // superclass is not found and gets reported below.
            item.getClass().getDeclaredField("m_szSuite").set(item, nomSuite);
            }
        catch (Exception e)
            {
            String message = MessageFormat.format(
                    "Incident durant la préparation du testCase ''{0}'' de la suite ''{1}''. On cherchait à lui attribuer le nom de suite ''{1}'' mais sa variable m_szSuite (publique) semble inaccessible. ''{2}''.", item.getName(), nomSuite, e.getMessage());
            // Reflection problems are reported only; the loop goes on with the other tests.
            System.err.println(message);
            }
        } // while
    } // end marquerSuite()

} // end JUnitHelper
