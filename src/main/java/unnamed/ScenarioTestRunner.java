package unnamed;

import domaine.scenarios.JUnitHelper;
import domaine.scenarios.ResultatScenario;

import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Classe mimant le fonctionnement de la méthode main de
 * {@see TestRunner} tout en sauvegardant le résultat de scénario.
 *
 */
public class ScenarioTestRunner extends TestCase
{
	
	/**
	 * Fonction 1, tester.
	 * 
	 * <p>
	 * @param suite Instance de {@see TestSuite} à faire tourner.
	 * @param autoriserDeboggingClassesDebutantPar Permet de spécifier quels packages doivent être tracés
	 * 		selon la spécification de leur préfixe.
	 * 		<p>
	 * 		La méthode ajoute l'information de classes des classes se trouvant dans
	 * 		le classpath débutant par l'un des noms contenus au tableau
	 * 		à l'aide de {@see ResultatScenario#inclureClassesDebutantPar(String)}.
	 * 		<p>
	 * 		Peut être nul.
	 * @param interdireDeboggingClassesDebutantPar Permet d'exclure les classes qui sont de certains packages, selon
	 * 		leur préfixe.  Peut être nul.
	 * @param sujet Identifiant du sujet, qui préfixe les clés de protection du fichier
	 * 		résultat nommé par la propriété système fichierScenario.
	 * 
	 */
	public static void tester(TestSuite suite, String[] autoriserDeboggingClassesDebutantPar, String[] interdireDeboggingClassesDebutantPar, String sujet)
	{
		System.out.println("RST 1/6 - Début de la session de test.");
		// TestRunner.run prints the usual JUnit text report before the scenario is built.
		TestResult result = TestRunner.run(suite);
		ResultatScenario scenario = 
			JUnitHelper.creerResultatScenario(suite, result);

		System.out.println("RST 2/6 - Converstion JUnit - Systeme de test");
		
		// An empty non-null array still counts as given and triggers the classpath scan below.
		boolean aInclure = autoriserDeboggingClassesDebutantPar != null;
		boolean aExclure = interdireDeboggingClassesDebutantPar != null;
		
		// Inclusions are added before exclusions; the effect of the order depends on
		// ResultatScenario.
		if (aInclure)
		{
			System.out.println("RST 3a/6 - Informations de classes, inclure: " + autoriserDeboggingClassesDebutantPar.length);
			for(int i = 0; i < autoriserDeboggingClassesDebutantPar.length; i++)
			{
				scenario.inclureClassesDebutantPar(autoriserDeboggingClassesDebutantPar[i]);
			}
		}
		if (aExclure)
		{
			System.out.println("RST 3b/6 - Informations de classes, exclure: " + interdireDeboggingClassesDebutantPar.length);
			for(int i = 0; i < interdireDeboggingClassesDebutantPar.length; i++)
			{
				scenario.exclureClassesDebutantPar(interdireDeboggingClassesDebutantPar[i]);
			}
		}
		if (aInclure || aExclure)
		{
			System.out.println("RST 4/6 - Rassemblement des informtations des classes");
			scenario.rassemblerInfoClassesDepuisClasspath();
		}
		else
		{
			// This branch prints step 3c and skips step 4.
			System.out.println("RST 3c/6 - Pas d'information de classes à inclure ou exclure");
		}
		
		// The fichierScenario system property is read at each call; if it is unset, null is passed
		// on.
		String fichierScenario = System.getProperty("fichierScenario");
		
		System.out.println("RST 5/6 - Demande d'écriture du fichier résultat de scénario de test");
		
		ResultatScenarioDAO dao = new ResultatScenarioDAO();
		dao.write(scenario, fichierScenario, sujet);
	
		System.out.println("RST 6/6 - Résultat de scénario de test écrit.");

	}
	
	

	public static void testerEtQuitter(TestSuite suite, String[] autoriserDeboggingClassesDebutantPar, String[] interdireDeboggingClassesDebutantPar, String sujet)
	{
		tester(suite, autoriserDeboggingClassesDebutantPar, interdireDeboggingClassesDebutantPar, sujet);
		// Exit code 0 is returned whatever the test outcome.
		System.exit(0);
	}
	
}
