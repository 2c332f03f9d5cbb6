package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Registre d'éléments identifiés.
 * 
 */
public abstract class Registry implements Registrar, Checkable, Iterable
{
	/**
	 * Table des éléments ({@see Element}) indexés par leur identité ({@see Identified}).
	 */
	protected Hashtable entries = new Hashtable();

	/**
	 * Inscrit l'Element
	 */
	public void register(Element item)
	{
		// The key relies on Identified equality, which ignores case, so "A" and "a" share one slot
		// and the later item replaces the earlier one.
		Identified id = item.getIdentity();
		this.entries.put(id, item);
	}
	
	public void clear()
	{
		this.entries.clear();
	}
	
	/**
	 * Copie le contenu du registre source fourni en paramètre dans l'instance courante.
	 * 
	 * @param src Registre à copier.
	 */
	public void copyFrom(Registry src)
	{
		// The clone of the Hashtable is shallow: both registries share the same Element objects
		// but have separate tables.
		this.entries = (Hashtable)src.entries.clone();
	}
	
/**
 * @return Retourne un itérateur sur les Elements
 */
public Iterator iterator() 
{
	return this.entries.values().iterator();
}

	/**
	 * Retourne l'élément d'identité <code>id</code>.
	 * @throws NoSuchElementException Aucun élément pour cette identité.
	 */
	protected Element getElement(Identified id)
	{
		// Null means absent, since Hashtable never stores null values.
		Element el = (Element)this.entries.get(id);
		if (el == null)
			throw new NoSuchElementException();
		return el;
	}

	/**
	 * Retourne true si le registre contient l'Identified.
	 */
	protected boolean contains(Identified id)
	{
		return this.entries.get(id) != null;
	}
	
	protected abstract Element lookup(Identified id);
	
	/**
	 * Retourne une énumération d'identités de types {@see Identified}.
	 */
	public Enumeration keys()
	{
		return this.entries.keys();
	}
	
	/**
	 * @return {@see #size()} == 0.
	 */
	public boolean isEmpty()
	{
		return this.size() == 0;
	}
	
	/**
	 * @return Nombre d'entrées.
	 */
	public int size()
	{
		return this.entries.size();
	}
	
	/**
	 * Résultat identique à <code>this.entries.remove(Identified)</code>.
	 */
	public Element remove(Identified el)
	{
		return (Element)this.entries.remove(el);
	}
	
	/**
	 * Itère sur les éléments obtenus par {@see #lookup(Identified)}, dans l'ordre des clefs triées.
	 * 
	 * @param comparator Comparateur des clefs.
	 */
	public Iterator iteratorSorted(Comparator comparator)
	{
		Vector v = new Vector();
		Vector keys = this.sortedKeys(comparator);
		for(int x = 0; x < keys.size(); x++)
		{
			// Goes through lookup, not entries, so subclasses decide what each key yields.
			Object value = lookup((Identified)keys.get(x));
			v.add(value);
		}
		
		return v.iterator();
	}
	
	/**
	 * Un élément par ligne, précédé d'une tabulation et séparé par des virgules.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("{\n");
		
		// Hashtable key order is not specified, so the output line order can change between runs.
		Enumeration en = this.keys();
		while (en.hasMoreElements())
		{
			Element el = this.lookup((Identified)en.nextElement());
			sb.append("\t");
			sb.append(el.toString());
			// This puts a comma after every element except the last.
			if (en.hasMoreElements())
				sb.append(",");
			sb.append("\n");
		}
		
		sb.append("}\n");
		
		return sb.toString();
	}
	
	/**
	 * @return Le contenu du retour de {@see #keys()}.
	 */
	public Vector keysVector()
	{
		Vector v = new Vector();
		Enumeration keys = this.keys();
		while (keys.hasMoreElements())
			v.add(keys.nextElement());
		return v;
	}
	
	/**
	 * @return Les clefs de {@see #keysVector()} triées par <code>c</code>.
	 */
	public Vector sortedKeys(Comparator c)
	{
		Vector keys = this.keysVector();
		// This sorts a fresh copy of the keys; the comparator receives Identified keys.
		Collections.sort(keys, c);
		return keys;
	}
}
