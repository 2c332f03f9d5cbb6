package domaine.scenarios.tests;

/**
 * Interface implémentée par les objets se préoccupant de la progression du 
 * test d'un exécutable à partir d'un scénario.
 * 
 */
public interface ProgressionTestIF
{
	/**
	 * Méthode invoquée pour indiquer la progression du test. De préférence,
	 * la méthode qui implémente cette interface ne devrait pas prendre de temps
	 * à l'exécution et retourner immédiatement pour éviter un ralentissement
	 * quelconque, mais on peut décider d'arrêter le test en retournant une 
	 * valeur false.
	 * @param event Événement de progression pour le scénario appliquée au 
	 * sujet soumis.
	 * @return Si la progression doit s'arrêter ou non.
	 */
	public boolean onProgressionTest(ProgressionTestEvent event);
}
