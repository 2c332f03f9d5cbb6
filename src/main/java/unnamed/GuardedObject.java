package unnamed;

import domaine.exception.InvariantException;

/**
 * Objet validable portant un indicateur de vérification: {@see #checkGuarded()} le positionne
 * puis appelle {@see #check()}, et le rétablit si une {@see InvariantException} est levée.
 */
public abstract class GuardedObject implements Checkable
{
	/**
	 * Est à <code>true</code> si l'instance a été vérifiée par {@see #checkGuarded()}.
	 */
	private boolean checking;
	
	/**
	 * Positionne {@see #checking} puis appelle {@see #check()}; si celle-ci lève une
	 * {@see InvariantException}, l'ancienne valeur de {@see #checking} est rétablie
	 * et l'exception relancée.
	 */
	public void checkGuarded()
	{
		// The flag is set before check, so check sees true. On any exception other than
		// InvariantException, the flag stays true.
		boolean restore = this.checking;
		this.checking = true;
		
		try
		{
			this.check();
		}
		catch(InvariantException iex)
		{
			// The earlier value is restored only for invariant failures, then the same exception
			// is rethrown.
			this.checking = restore;
			throw iex;
		}
	}
	
	/**
	 * Réinitialise {@see #checking} à <code>false</code>.
	 */
	public void resetChecking()
	{
		this.checking = false;
	}
	
	/**
	 * @return {@see #checking}
	 */
	public boolean isChecking()
	{
		return this.checking;
	}
}
