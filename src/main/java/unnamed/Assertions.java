package unnamed;

import domaine.exception.InvariantException;

import java.text.MessageFormat;

/**
 * API statique d'assertions.
 * 
 * 
 */
public class Assertions
{

	/**
	 * Assertion d'utilisation: la valeur ne doit pas être nulle.
	 * 
	 * @throws IllegalArgumentException Valeur nulle.
	 */
	public static void requireNotNull(Object value, Class requiringClass, String uses)
	{
		if (value == null)
		{
			String msg = MessageFormat.format(
				"Impossible d''attribuer/d''utiliser une valeur nulle à/pour {1} (dans la classe {0}).",
					new Object[] { requiringClass.getName(), uses});
			throw new IllegalArgumentException(msg);
		}
	}
	
	/**
	 * Construit une assertion d'usage condition sur une classe.
	 */
	public static void failIfTrue(boolean value, Class requiringClass, String fail)
	{
		if (value)
		{
			String msg = MessageFormat.format(
				"{1} (dans la classe {0}).",
					new Object[] { requiringClass.getName(), fail});
			throw new IllegalArgumentException(msg);
		}
	}
	
	/**
	 * Construit une assertion d'usage condition sur une classe.
	 */
	public static void failIfFalse(boolean value, Class requiringClass, String fail)
	{
		if (!value)
		{
			String msg = MessageFormat.format(
				"{1} (dans la classe {0}).",
					new Object[] { requiringClass.getName(), fail});
			throw new IllegalArgumentException(msg);
		}
	}
	
	/**
	 * Construit une assertion d'usage condition sur une classe.
	 */
	public static void failIfTrueFormatted(boolean value, Class requiringClass, String fail, Object[] args)
	{
		if (value)
		{
			// The pattern goes through MessageFormat, so a literal apostrophe must be written as
			// two ('').
			String formatted = MessageFormat.format(fail, args);
			String msg = MessageFormat.format(
				"{1} (dans la classe {0}).",
					new Object[] { requiringClass.getName(), formatted});
			throw new IllegalArgumentException(msg);
		}
	}
	
	/**
	 * Construit une assertion d'usage condition sur une classe.
	 */
	public static void failIfFalseFormatted(boolean value, Class requiringClass, String fail, Object[] args)
	{
		if (!value)
		{
			String formatted = MessageFormat.format(fail, args);
			String msg = MessageFormat.format(
				"{1} (dans la classe {0}).",
					new Object[] { requiringClass.getName(), formatted});
			throw new IllegalArgumentException(msg);
		}
	}
	
	/**
	 * Construit une assertion d'invariance: la variable membre ne doit pas être nulle.
	 */
	public static void requireInvariantNotNull(Object value, Class holdingClass, Class valueClass, String name)
	{
		if (value == null)
		{
			String msg = MessageFormat.format(
				"Un objet de classe {0} n''est pas intègre car sa variable membre ''{1}'' (classe {2}), vaut null.",
				new Object[] { holdingClass.getName(), name, valueClass.getName()}
			);
			// InvariantException is used here instead of IllegalArgumentException, so
			// GuardedObject and GuardedEntity can restore their flag.
			throw new InvariantException(msg);
		}
	}
	
	/**
	 * Construit une condition d'invariance.
	 * 
	 * @param condition L'invariant est violé si <code>true</code>.
	 * @throws InvariantException Invariant non respecté.
	 */
	public static void invariantFailIfTrue(boolean condition, Class invariantClass, String failure)
	{
		if (condition)
		{
			String msg = MessageFormat.format(
				"Un objet de classe {0} n''est pas intègre: {1}.",
					new Object[] { invariantClass.getName(), failure });
			throw new InvariantException(msg);
		}
	}
	
	/**
	 * Construit une condition d'invariance.
	 * 
	 * @param condition L'invariant est violé si <code>true</code>.
	 * @param pattern Formatage du message de l'exception.
	 * @param args Arguments à placer dans le format.
	 * @throws InvariantException Invariant non respecté.
	 */
	public static void invariantFailIfTrueFormatted(boolean condition, Class invariantClass, String pattern, Object[] args)
	{
		if (condition)
		{
			// The pattern follows MessageFormat rules, so a literal apostrophe must be doubled.
			String failure = MessageFormat.format(pattern, args);
			String msg = MessageFormat.format(
				"Un objet de classe {0} n''est pas intègre: {1}.",
					new Object[] { invariantClass.getName(), failure });
			throw new InvariantException(msg);
		}
	}

}
