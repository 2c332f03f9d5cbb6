package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Calcul de la valeur numérique d'une clef.
 *
 */
class KeyHasher
{
	/**
	 * Retourne sous forme textuelle le produit des octets du condensé SHA de la clef
	 * (un octet nul compte pour 1).  Si SHA n'est pas disponible, retourne
	 * 1 plus la somme des octets de la clef (chacun plus 1) pondérés par leur rang (à partir de 1).
	 * 
	 * @return Non null
	 */
	protected static String hash(String s_Clef)
	{
		long l_val = 1;
		
		boolean b_recursif = false;
		try
		{ 
			MessageDigest instance = MessageDigest.getInstance("SHA");
			// getBytes uses the platform charset, so the same key can hash differently on
			// different platforms.
			instance.update(s_Clef.getBytes());
			byte[] a_val = instance.digest();
			for(int i_byte = 0; i_byte < a_val.length; i_byte++)
			{
				byte b_element = a_val[i_byte];
				// A zero byte would make the whole product zero, so it counts as 1. Bytes are
				// signed (-128 to 127), so the sign can change.
				if (b_element == 0)
				{
					b_element = 1;
				}
				// The product of a 20-byte digest overflows a long and wraps silently; the result
				// is only a deterministic number, not an order-preserving one.
				l_val *= b_element;
			}
		}
		catch(NoSuchAlgorithmException nsaex)
		{
			b_recursif = true;
		}
		
		if (b_recursif)
		{
			byte[] donnees = s_Clef.getBytes();
		
			for(int i_element = 0; i_element < donnees.length; i_element++)
			{
				long v_tmp = donnees[i_element];
				v_tmp += 1;
				int mult = i_element + 1;
				
				// Example for bytes {65, 66}: 1 + 66*1 + 67*2 = 201.
				l_val += v_tmp * mult;
			}
		}

		return String.valueOf(l_val);
	}
}
