package correcteur;

import candidat.Calculatrice;

import junit.framework.TestCase;
import junit.framework.TestSuite;

import unnamed.ScenarioTestRunner;

/**
 * Programme de test de l'enseignant: une suite JUnit 3 sur la classe du candidat, dont le
 * résultat de scénario est écrit dans le fichier nommé par -DfichierScenario.
 */
public class CorrectionCalculatrice extends TestCase
{
    public void testAdditionner()
    {
        // TestSuite(Class) collects every public void test* method of this class, so each one is
        // graded.
        assertEquals(5, new Calculatrice().additionner(2, 3));
    }

    public void testMoyenne()
    {
        // un résultat approché n'est que moyen: le message d'échec se termine par MOYEN
        double moyenne = new Calculatrice().moyenne(new int[] {2, 3});
        // For {2, 3} the candidate's integer division gives 5 / 2 = 2, so moyenne is 2.0 and this
        // fails with MOYEN.
        if (Math.abs(moyenne - 2.5) > 0.001)
        {
            fail("moyenne " + moyenne + " au lieu de 2.5, approchée: MOYEN");
        }
    }

    public void testDiviserParZero()
    {
        // le candidat lève une ArithmeticException: le test est en erreur
        assertEquals(0, new Calculatrice().diviser(1, 0));
    }

    public static void main(String[] args)
    {
        // The whole suite goes to the runner, which writes the scenario result and ends the
        // program.
        ScenarioTestRunner.testerEtQuitter(new TestSuite(CorrectionCalculatrice.class), new String[] {"candidat"}, null, "calculatrice");
    }
}
