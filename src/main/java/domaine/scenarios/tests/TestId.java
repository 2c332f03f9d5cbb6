package domaine.scenarios.tests;

import unnamed.Identified;

/**
 * Identifiant du test unique dans le scénario pour lequel un résultat du test
 * via l'application du scénario contre le sujet a été produit.
 * <p>
 * <center>TestId</center>
 * </p>
 * 
 */
public class TestId extends Identified
{
	/**
	 * Constructeur qui assigne directement la chaine à utiliser comme id
	 */
	public TestId(String nom)
	{
		// The string is passed as given; any check on it belongs to Identified.
		super(nom);
	}
}
