package unnamed;

import domaine.exception.InvariantException;

/**
 * {@see Element} portant un indicateur de vérification, comme {@see GuardedObject}.
 */
public abstract class GuardedEntity extends Element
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
		// Same protocol as GuardedObject: the flag is already true while check runs.
		boolean restore = this.checking;
		this.checking = true;
		
		try
		{
			this.check();
		}
		catch(InvariantException iex)
		{
			// Only InvariantException restores the earlier flag; other runtime exceptions leave it
			// true.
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
