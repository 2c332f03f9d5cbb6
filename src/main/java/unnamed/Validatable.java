package unnamed;

import java.io.Serializable;

/**
 * Cette interface porte la méthode {@see #check()} qui permet 
 * de valider l'intégrité interne d'un objet.
 * 
 * <p>
 * Les classes implantant cette interface divisent l'espace de
 * leurs variables en deux parties; l'espace des variables 
 * saines au moment de l'appel à {@see #check()} et l'espace
 * des variables incertaines.
 *
 */
public interface Validatable extends Serializable
{
	/**
	 * Valide l'intégrité de l'instance, si le résultat est jugé insatisfaisant,
	 * alors une exception est levée. 
	 * 
	 * @throws InvariantException seulement si la validation échoue.
	 */
	public void check();
}
