package unnamed;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Gestionnaire des messages.
 * 
 * 
 */
public class Messages
{
	/**
	 * {@see ResourceBundle} par défaut des messages, chargé à la première demande.
	 */
	private static ResourceBundle bundle;

	
	/**
	 * @return Si {@see #bundle} a la valeur nul, alors {@see ResourceBundle#getBundle(String)} retourne le
	 * {@see ResourceBundle} suivant son nom et l'assigne à {@see #bundle}.  Retourne {@see #bundle}.
	 */
	public static ResourceBundle getBundle()
	{
		// Lazy loading without synchronization: concurrent first calls may each load the bundle,
		// and the last assignment wins.
		if (bundle == null)
		{
			bundle = ResourceBundle.getBundle("MetierCNAM");
		}
		
		return bundle;
	}
	
	/**
	 * Exécute le formattage de {@see MessageFormat#format(String, Object[])}
	 * sur le résultat de {@see #getMessage(String)} avec la <code>clef</code>.
	 * 
	 * @return non null
	 */
	public static String format(String clef, Object[] args)
	{
		return MessageFormat.format(Messages.getMessage(clef), args);
	}
	
	/**
	 * Exécute le formattage de {@see MessageFormat#format(String, Object[])}
	 * sur le résultat de {@see #getMessageFromBundle(String, String)} avec les arguments donnés.
	 * 
	 * @return non null
	 */
	public static String formatFromBundle(String clef, Object[] args, String nomFichier)
	{
		return MessageFormat.format(Messages.getMessageFromBundle(clef, nomFichier), args);
	}
	
	/**
	 * @param clef
	 * @return 
	 * 		{@see ResourceBundle#getString(String)}
	 */
	public static String getMessage(String clef)
	{
		return Messages.getBundle().getString(clef);
	}
	
	/**
	 * Retourne le message de clef <code>clef</code> de la ressource de base <code>nomFichier</code>, 
	 * chargée par {@see ResourceBundle#getBundle(String)}.
	 * 
	 * @return non null
	 * @throws MissingResourceException
	 */
	public static String getMessageFromBundle(String clef, String nomFichier)
	{
		// Each call loads the bundle by name through ResourceBundle, which caches loaded bundles
		// itself. A missing key throws MissingResourceException.
		ResourceBundle bundle = ResourceBundle.getBundle(nomFichier);
		return bundle.getString(clef);
	}
}
