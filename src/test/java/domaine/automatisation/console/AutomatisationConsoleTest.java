/*
 * Drives a Correction program through Gardien.lancer and the verdict methods it inherits from
 * AutomatisationConsole, then reads back the ResultatScenario it built. The first test uses
 * numbered tests, where each verdict call takes the next number in order. The second uses named
 * TestIds, with one verdict call per id. The third checks three cases that Gardien must refuse: a
 * method past the time limit, a method name that does not exist and a method it cannot reach by
 * reflection.
 */
package domaine.automatisation.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import candidat.Calcul;
import domaine.scenarios.ResultatScenario;
import domaine.scenarios.tests.StatutTest;
import domaine.scenarios.tests.TestId;
import domaine.scenarios.tests.exception.EchecInterneTestException;
import domaine.scenarios.tests.exception.EchecTestPgmCandidatException;
import domaine.scenarios.tests.exception.TestNonTrouveException;

import java.util.Collections;

import org.junit.Test;

/**
 * Un programme de correction piloté par console, et le Gardien qui lance ses tests.
 */
public class AutomatisationConsoleTest
{
    /**
     * Programme de correction d'un enseignant.
     */
    public static class Correction extends AutomatisationConsole
    {
        /**
         * Returns normally, so lancer reports it as passed and the caller records succes.
         */
        public void testAdd()
        {
        }

        public void testDiviser()
        {
            // Dividing by zero throws ArithmeticException inside candidate code, and lancer is
            // expected to rethrow it as EchecTestPgmCandidatException.
            new Calcul().diviser(1, 0);
        }

        public void testBloque() throws InterruptedException
        {
            // Sleeps far past the 200 ms limit that the third test sets, so lancer must stop
            // waiting for it.
            Thread.sleep(5000);
        }
    }

    @Test
    public void verdictsAnnoncesParLeProgrammeDeCorrection() throws Exception
    {
        Correction correction = new Correction();
        // Four verdicts follow and each takes the next number: succes gives 1, erreur gives 2,
        // moyen gives 3 and gele gives 4. The diagnostic call then attaches its text to test 3 by
        // id.
        correction.setTestsPrevus(4);

        if (Gardien.lancer("testAdd", correction))
        {
            correction.succes();
        }
        try
        {
            Gardien.lancer("testDiviser", correction);
            fail("L'exception du candidat n'a pas été relancée.");
        }
        catch (EchecTestPgmCandidatException e)
        {
            correction.erreur(e);
        }
        correction.moyen();
        correction.diagnostic(new TestId("3"), "à moitié juste");
        correction.gele();

        ResultatScenario rs = correction.getResultatsScenario();
        assertEquals(StatutTest.reussite, rs.getResultatTest(new TestId("1")).getStatutTest());
        assertEquals(StatutTest.erreur, rs.getResultatTest(new TestId("2")).getStatutTest());
        assertEquals(StatutTest.moyen, rs.getResultatTest(new TestId("3")).getStatutTest());
        assertEquals("à moitié juste", rs.getResultatTest(new TestId("3")).getDiagnostic());
        assertEquals(StatutTest.gele, rs.getResultatTest(new TestId("4")).getStatutTest());
    }

    @Test
    public void verdictsParIdentifiants() throws Exception
    {
        Correction correction = new Correction();
        TestId a = new TestId("a"), b = new TestId("b"), c = new TestId("c");
        correction.setTestsPrevus(new TestId[] {a, b, c});

        correction.faux(a);
        correction.nonPassable(b);
        correction.echecControle(c, new IllegalStateException("prévu"));

        ResultatScenario rs = correction.getResultatsScenario();
        assertEquals(StatutTest.faux, rs.getResultatTest(a).getStatutTest());
        assertEquals(StatutTest.exclu, rs.getResultatTest(b).getStatutTest());
        assertEquals(StatutTest.echecControle, rs.getResultatTest(c).getStatutTest());
    }

    @Test
    public void gardienDelaiEtMethodeInconnue() throws Exception
    {
        // delaiMaximal is a static field shared by every Gardien call, so it is restored in
        // finally to keep later tests from running under a 200 ms limit.
        int delai = Gardien.delaiMaximal;
        Gardien.delaiMaximal = 200;
        try
        {
            // lancer reports the timeout by returning false, not by throwing.
            assertFalse(Gardien.lancer("testBloque", new Correction()));
        }
        finally
        {
            Gardien.delaiMaximal = delai;
        }
        try
        {
            // An unknown method name must raise TestNonTrouveException, which is a different
            // exception from the internal failure checked next.
            Gardien.lancer("testAbsent", new Correction());
            fail("Une méthode absente a été lancée.");
        }
        catch (TestNonTrouveException attendue)
        {
        }
        try
        {
            // méthode publique d'une classe que le Gardien ne peut atteindre
            Gardien.lancer("size", Collections.emptyList());
            fail("Une méthode inaccessible a été lancée.");
        }
        catch (EchecInterneTestException attendue)
        {
        }
    }
}
