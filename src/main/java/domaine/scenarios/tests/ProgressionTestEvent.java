package domaine.scenarios.tests;

import domaine.scenarios.tests.exception.EvenementProgressionSansResultatTestException;

import unnamed.Assertions;
import unnamed.Checkable;

/**
 * Événement indiquant la progression de l'application d'un scénario envers ce
 * dernier.
 * 
 */
public class ProgressionTestEvent implements Checkable
{
	//Le statut de la progression (en cours, terminée, initialisation)
	private StatutProgressionTest statut;
	//Le résultat du test correspondant à cette information d'avancement si elle
	//n'accompagne pas le début ou la fin de l'exécution d'un scénario. Si ce n'est
	//pas le cas, peut avoir pour valeur null et peut être vue comme inexistant
	private ResultatTest resultatTest;
	
	/**
	 * Retourne le résultat du test associé à cet évènement de progression s'il
	 * y a lieu.
	 * @throws EvenementProgressionSansResultatTestException Lorsque ce résultat
	 * de test associé n'existe pas.
	 */
	public ResultatTest getResultatTest() throws EvenementProgressionSansResultatTestException
	{
		// check runs first, so an event with no status fails on the invariant before the
		// missing-result test is reached.
		check();
		if (!hasResultatTest())
			throw new EvenementProgressionSansResultatTestException(
				"Il n'y a pas d'information sur un test particulier associé à " +
				"cette information d'avancement dans le test d'un exécutable.");
		// This is the copy made in setResultatTest, not the object that was passed in.
		return resultatTest;
	}
	/**
	 * Retourne le statut de la progression du test.
	 */
	public StatutProgressionTest getStatutProgression()
	{
		check();
		return statut;
	}
	/**
	 * Also calls check, so it throws on an event whose status was never set.
	 */
	public boolean hasResultatTest()
	{
		check();
		return resultatTest != null;
	}
	/**
	 * Indique le résultat du test auquel l'événement de progression correspond
	 * s'il y a lieu. Une copie du résultat est conservée.
	 */
	public void setResultatTest(ResultatTest resultat)
	{
		// Stores a clone, so later changes to the caller's result do not reach this event; a null
		// argument throws NullPointerException.
		this.resultatTest = (ResultatTest) resultat.clone();
	}
	/**
	 * Définit le statut de la progression, qui ne doit pas être null.
	 */
	public void setStatutProgression(StatutProgressionTest statut)
	{
		// A null status is refused here, so the invariant tested by check can only fail before
		// this setter has been called.
		Assertions.requireNotNull(statut, getClass(),
			"le statut général de la progression dans le test");
		
		this.statut = statut;
	}
	/**
	 * Vérifie si les invariants de cet objet sont respectés. Lève une exception
	 * si ce n'est pas le cas.
	 */
	public void check()
	{
		// The only invariant is a non-null status; resultatTest may be null.
		Assertions.requireInvariantNotNull(
			statut, getClass(), StatutProgressionTest.class, "m_aStatut");
	}
}
