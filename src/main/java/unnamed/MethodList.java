package unnamed;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

/**
 * Regroupe les méthodes d'une classe Java.
 */
public class MethodList implements Iterable 
{
	/**
	 * Methods are kept in insertion order; that order fixes the 1-based index used by getByIndex.
	 */
	private Vector methodes = new Vector();
	
	public void add(MethodInfo m)
	{
		this.methodes.add(m);
	}
	
	/**
	 * Retourne la méthode d'index fourni.  Un index valide offre une base
	 * égale à 1 (la première méthode possède l'index 1).
	 *  
	 * @param index index de la méthode désirée
	 * @return Méthode pointée par l'index
	 * @throws ClassFileException Index invalide
	 * @throws ClassFileException Pas de méthodes
	 */
	public MethodInfo getByIndex(int index) throws ClassFileException
	{
		if (this.methodes.size() < index-1)
		{
			String msg = MessageFormat.format(
				"Il n''y a pas de méthode pour l''index {0}.", new Object[] 
				{ 
					new Integer(index)
				});
			throw new ClassFileException(msg);
		}
		try
		{
			// Index 1 maps to slot 0. A too-large index makes Vector throw
			// ArrayIndexOutOfBoundsException, which is turned into ClassFileException here; index
			// 0 or below lands here too.
			return (MethodInfo)this.methodes.get(index-1);
		}
		catch(java.lang.ArrayIndexOutOfBoundsException arex)
		{
			String msg = MessageFormat.format(
				"Index de méthode invalide (base zéro): {0}.", new Object[] 
				{ 
					new Integer(index-1)
				});
			throw new ClassFileException(msg);
		}
	}
	
	/**
	 * Retourne la MethodInfo dont la signature complète est la même que celle 
	 * fournie en argument.
	 * 
	 * @throws ConstantTypeException
	 * @throws ConstantPoolException
	 * @throws ClassFileException Aucune méthode n'a ce prototype
	 */
	public MethodInfo getByPrototype(String prototype) 
	throws ConstantTypeException, ConstantPoolException, ClassFileException
	{
		Iterator iter = this.methodes.iterator();
		while(iter.hasNext())
		{
			MethodInfo minfo = (MethodInfo)iter.next();
			// The first method whose readable signature matches wins, so with duplicates the
			// earliest added one is returned.
			if (minfo.getReadableSignature().equals(prototype))
			{
				return minfo;
			}
		}
		
		String msg = MessageFormat.format(
			"Il n''existe pas dans cette classe de méthode au prototype: {0}.",
				new Object[]
				{
					prototype
				}
		);
		throw new ClassFileException(msg);
	}
	
	/**
	 * @see java.lang.Iterable#iterator()
	 */
	public Iterator iterator()
	{
		return this.methodes.iterator();
	}
	
	/**
	 * Retourne le nombre de méthodes servies. 
	 */
	public int size()
	{
		return this.methodes.size();
	}
}
