package unnamed;

/**
 * Élément validable et clonable, identifié par un {@see Identified}.
 */
public abstract class Element implements Checkable, Cloneable
{
	/**
	 * @return Objet servant d'identification à une instance de la classe.
	 */
	protected abstract Identified getIdentity();
}
