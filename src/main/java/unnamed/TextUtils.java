package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.StringTokenizer;

/**
 * Helpers pour chaines de caractères.
 * 
 * 
 */
public class TextUtils 
{
	/**
	 * Retourne le nom de la classe sans le nom du package contenant.
	 * 
	 * @param type Non null
	 * @return  non null
	 * @throws IllegalArgumentException <code>type</code> est nul. 
	 */
	public static String simpleName(Class type)
	{
		Assertions.requireNotNull(type, TextUtils.class, "la classe dont on désire obtenir le nom terminal.");
		StringTokenizer st = new StringTokenizer(type.getName(), ".");
		// Starting from the full name makes a name with no dots, such as a primitive, come back
		// unchanged. For a nested class the result keeps the part after '$', e.g. "Outer$Inner".
		String tmp = type.getName();
		while (st.hasMoreTokens())
		{
			tmp = st.nextToken();
		}
		return tmp;
	}
	
	/**
	 * Lève une exception de transtypage avec les contextes son type demandé ainsi que son type reçu.
	 * @param dropped Classe demandée.
	 * @param delivered Classe réellement reçue.
	 */
	public static void throwClassCast(Class dropped, Class delivered)
	{
		String msg = MessageFormat.format("Un objet de classe ''{0}'' a été reçu au lieu de celui de classe ''{1}'' attendu.",
			new Object[]
			{ 
				delivered.getName(), dropped.getName()
			}
		);
		throw new ClassCastException(msg);
	}
	
	/**
	 * Inscrit <code>count</code> espaces à gauche de chaque ligne de <code>in</code>.
	 * @param in Chaîne de caractères à aligner, non nulle.
	 * 
	 * @return Chaque ligne de <code>in</code> préfixée par <code>count</code> espaces
	 * et suivie d'un retour-de-ligne ("\r\n").
	 */
	public static String padLeft(String in, int count)
	{
		StringBuffer spaceBuf = new StringBuffer();
		// A count of zero or less adds no spaces.
		for(int i = 0; i < count; i++)
		{
			spaceBuf.append(" ");
		}
		String spaces = spaceBuf.toString();
		StringBuffer buf = new StringBuffer();
		StringReader str = new StringReader(in);
		BufferedReader br = new BufferedReader(str);
		try
		{
			// readLine splits on \n, \r or \r\n, and every line is rewritten ending in "\r\n". An
			// empty input gives an empty result.
			String line = br.readLine();
			while(line != null)
			{
				buf.append(spaces);
				buf.append(line);
				buf.append("\r\n");
				line = br.readLine();
			}
		}
		catch(IOException ice)
		{
			throw new RuntimeException("Incident d'E/S durant le padding à gauche d'une chaine de caractères: " + ice.getMessage());
		}

		try
		{
			br.close();
			str.close();
		}
		catch(IOException ice)
		{
			;
		}
		
		return buf.toString();
	}
	
	/**
	 * @param in Non null
	 */
	public static String padLeft(Object in, int count)
	{
		return TextUtils.padLeft(in.toString(), count);
	}
	
	/**
	 * Format message création, <code>formatPattern</code> passé à {@see MessageFormat#format(String, Object[])}
	 * @param formatPattern
	 * @param args
	 * @param count
	 */
	public static String padLeft(String formatPattern, Object[] args, int count)
	{
		return TextUtils.padLeft(MessageFormat.format(formatPattern, args), count);
	}
	
	public static String header(Class c, Object instance)
	{
		String pattern = "*** {0} ***";
		// The "extends" note is added only when instance is a subclass instance; a null instance
		// throws NullPointerException.
		if (!instance.getClass().equals(c))
		{
			pattern += " ({1} extends {0})";
		}
		String building = MessageFormat.format(pattern, new Object[] { c.getName(), instance.getClass().getName() });
		return building + "\r\n{\r\n";
	}
}
