package unnamed;

import domaine.scenarios.JUnitHelper;
import domaine.scenarios.ResultatScenario;

import junit.framework.Test;
import junit.framework.TestResult;

/**
 * Exécute un test JUnit et écrit le résultat de scénario correspondant.
 *
 */
public class TestRunnerHelper 
{
	/**
	 * Fonction 1, tester.
	 * 
	 *   
	 * Ajoute l'information de classes des classes se trouvant dans
	 * le classpath débutant par l'un des noms contenus au tableau
	 * <code>debuggableForClassesThatBeginWith</code> à l'aide de 
	 * {@see ResultatScenario#inclureClassesDebutantPar(String)}.
	 * 
	 * <p>
	 * @param test Test à faire tourner.
	 * @param debuggableForClassesThatBeginWith Peut être nul
	 * @param nonDebuggableClassesForClassesThatBeginWith Peut être nul
	 * @param sujet Identifiant du sujet, qui préfixe les clés de protection du fichier
	 * 		résultat nommé par la propriété système fichierScenario.
	 * 
	 */
	public static void tester(Test test, String[] debuggableForClassesThatBeginWith, String[] nonDebuggableClassesForClassesThatBeginWith, String sujet)
	{
		TestResult result = new TestResult();
		// The test runs without console output; only the scenario file records the result.
		test.run(result);

		ResultatScenario scenario = 
			JUnitHelper.creerResultatScenario(test, result);
		
		// Each array may be null independently; null skips that filter step entirely.
		if (debuggableForClassesThatBeginWith != null)
		{
			for(int i = 0; i < debuggableForClassesThatBeginWith.length; i++)
			{
				scenario.inclureClassesDebutantPar(debuggableForClassesThatBeginWith[i]);
			}
		}
		if (nonDebuggableClassesForClassesThatBeginWith != null)
		{
			for(int i = 0; i < nonDebuggableClassesForClassesThatBeginWith.length; i++)
			{
				scenario.exclureClassesDebutantPar(nonDebuggableClassesForClassesThatBeginWith[i]);
			}
		}
		// The classpath is scanned only when at least one filter array is given, even if it is
		// empty.
		if (debuggableForClassesThatBeginWith != null || nonDebuggableClassesForClassesThatBeginWith != null)
		{
			scenario.rassemblerInfoClassesDepuisClasspath();
		}
		
		// If the property is missing, fichierScenario is null and goes to write as it is.
		String fichierScenario = System.getProperty("fichierScenario");
		
		ResultatScenarioDAO dao = new ResultatScenarioDAO();
		dao.write(scenario, fichierScenario, sujet);
	}
	
	/**
	 * Exécute {@see #tester(Test, String[], String[], String)} puis termine la JVM.
	 * @param test
	 * @param debuggableForClassesThatBeginWith
	 * @param nonDebuggableClassesForClassesThatBeginWith
	 * @param sujet
	 */
	public static void testerEtQuitter(Test test, String[] debuggableForClassesThatBeginWith, String[] nonDebuggableClassesForClassesThatBeginWith, String sujet)
	{
		tester(test, debuggableForClassesThatBeginWith, 
			nonDebuggableClassesForClassesThatBeginWith, sujet);
		// The JVM exits with 0 even when tests failed, so the exit code does not report failures.
		System.exit(0);
	}
}
