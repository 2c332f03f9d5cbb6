/*
 * Runs a JUnit 3 suite whose failure messages carry status keywords. It checks how
 * JUnitHelper.creerResultatScenario turns each outcome into a StatutTest and a diagnostic, keyed
 * by the JUnit test name with its class in parentheses. It also checks that marquerSuite writes
 * the suite name into the suite and into its test cases, and that a ResultatTest keeps the
 * higher-ranked of two statuses.
 */
package domaine.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import domaine.scenarios.tests.ResultatTest;
import domaine.scenarios.tests.StatutTest;
import domaine.scenarios.tests.StatutTestErreur;
import domaine.scenarios.tests.TestId;

import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;

import org.junit.Test;

/**
 * Les résultats JUnit deviennent des verdicts; précédence des statuts d'un résultat de test.
 */
public class JUnitHelperTest
{
    /**
     * Un test par mot-clé de verdict, un test faux, un test en erreur et un test réussi.
     */
    public static class Verdicts extends TestCase
    {
        /**
         * This field is public so marquerSuite can set it, and the second test reads it back on
         * each case.
         */
        public String m_szSuite;

        public void testReussi()
        {
        }

        public void testMoyen()
        {
            fail("presque MOYEN");
        }

        public void testGel()
        {
            // The keyword is in lower case with a trailing space, so matching does not depend on
            // case. The test expects gele and no diagnostic at all.
            fail("trop long gel ");
        }

        public void testControle()
        {
            fail("prévu ECHEC_CONTROLE");
        }

        public void testNonControle()
        {
            fail("imprévu echec_non_controle");
        }

        public void testExclu()
        {
            fail("écarté EXCLU");
        }

        public void testIndecidable()
        {
            fail("on ne sait pas indecidable");
        }

        public void testFaux()
        {
            // The message has no keyword, so this plain failure becomes faux and keeps the whole
            // message.
            fail("3 attendu");
        }

        public void testErreur()
        {
            // A thrown exception, not a failed assertion, becomes erreur with the exception class
            // name, the message and the stack trace.
            throw new IllegalStateException("cassé");
        }
    }

    private static ResultatTest resultat(ResultatScenario rs, String methode) throws Exception
    {
        // Builds the same name JUnit gives a TestCase: the method name, then the class name in
        // parentheses, for example testFaux(domaine.scenarios.JUnitHelperTest$Verdicts).
        return rs.getResultatTest(new TestId(methode + "(" + Verdicts.class.getName() + ")"));
    }

    @Test
    public void motsClesDesFautesDonnentLeurStatutEtLeDiagnostic() throws Exception
    {
        TestSuite suite = new TestSuite(Verdicts.class);
        TestResult resultats = new TestResult();
        suite.run(resultats);

        ResultatScenario rs = JUnitHelper.creerResultatScenario(suite, resultats);

        String prefixe = "(" + Verdicts.class.getName() + "): ";
        assertEquals(StatutTest.reussite, resultat(rs, "testReussi").getStatutTest());
        assertEquals(StatutTest.moyen, resultat(rs, "testMoyen").getStatutTest());
        // The diagnostic is the test name, the class in parentheses, a colon, then the message
        // with MOYEN removed. That leaves presque with its trailing space.
        assertEquals("testMoyen" + prefixe + "presque ", resultat(rs, "testMoyen").getDiagnostic());
        assertEquals(StatutTest.gele, resultat(rs, "testGel").getStatutTest());
        assertFalse(resultat(rs, "testGel").hasDiagnostic());
        assertEquals(StatutTest.echecControle, resultat(rs, "testControle").getStatutTest());
        assertEquals(StatutTest.echecNonControle, resultat(rs, "testNonControle").getStatutTest());
        assertEquals("testNonControle" + prefixe + "imprévu ", resultat(rs, "testNonControle").getDiagnostic());
        assertEquals(StatutTest.exclu, resultat(rs, "testExclu").getStatutTest());
        assertEquals(StatutTest.indecidable, resultat(rs, "testIndecidable").getStatutTest());
        assertEquals(StatutTest.faux, resultat(rs, "testFaux").getStatutTest());
        assertEquals("testFaux" + prefixe + "3 attendu", resultat(rs, "testFaux").getDiagnostic());

        StatutTestErreur erreur = (StatutTestErreur) resultat(rs, "testErreur").getStatutTest();
        assertEquals(StatutTest.erreur, erreur);
        assertEquals(IllegalStateException.class.getName(), erreur.getClasseException());
        assertEquals("cassé", erreur.getMessage());
        assertTrue(erreur.getStackTrace().contains("testErreur"));
    }

    @Test
    public void marquerSuiteNommeLaSuiteEtSesTests()
    {
        TestSuite suite = new TestSuite(Verdicts.class);
        int nombreCas = suite.testCount();
        // The nested suite is added after the cases are counted, so the loop below casts only the
        // Verdicts instances and never the nested suite.
        suite.addTest(new TestSuite(Verdicts.class)); // une suite imbriquée n'arrête pas le marquage

        JUnitHelper.marquerSuite(suite, "S1");

        assertEquals("S1", suite.getName());
        for (int i = 0; i < nombreCas; i++)
        {
            assertEquals("S1", ((Verdicts) suite.testAt(i)).m_szSuite);
        }
    }

    @Test
    public void unStatutNeRemplaceQueCeluiQuiNeLePrecedePas()
    {
        ResultatTest resultat = new ResultatTest(StatutTest.nonPasse, new TestId("t"));

        // A later call does not overwrite a status that outranks it. faux stays after reussite,
        // and below, echecNonControle stays after gele.
        resultat.setStatutTest(StatutTest.faux);
        resultat.setStatutTest(StatutTest.reussite);
        assertEquals(StatutTest.faux, resultat.getStatutTest());

        resultat.setStatutTest(StatutTest.echecNonControle);
        resultat.setStatutTest(StatutTest.gele);
        assertEquals(StatutTest.echecNonControle, resultat.getStatutTest());
    }
}
