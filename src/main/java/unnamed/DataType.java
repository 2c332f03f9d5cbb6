package unnamed;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Classe de base des objets encapsulant une simple donnée avec des règles
 * de validation associées.  Une telle donnée mémorise une valeur et diffère
 * d'un type standard Java en construisant ses valeurs depuis des descriptions
 * de celles-ci fournies par {@see #getDetails()}.
 * <p>
 * Les classes descendantes spécifient leurs valeurs autorisées en implantant
 * la méthode {@see #getDetails()}.
 */
public abstract class DataType implements Checkable 
{	
	private int type;
	
	/**
	 * Construit l'instance avec le type de valeur spécifié.
	 * @param value Valeur par {@see #getType()}
	 * @throw IllegalArgumentException {@value} non contenu dans {@see #getValeursAcceptees()}
	 */
	public DataType(int value)
	{
		// isValide calls the subclass's getDetails before the subclass constructor has run, so
		// getDetails must not rely on subclass instance fields.
		if (this.isValide(value))
		{
			this.type = value;
		}
		else
		{
			String msg = MessageFormat.format("La valeur {0,number} n''est pas admise pour le type de données ''{1}''.",
				new Object[]
				{
					new Integer(value), this.getClass().getName()
				}
			);
			throw new IllegalArgumentException(msg);
		}
	}

	/**
	 * Comparaison des types de valeurs.
	 * @return true si <code>obj</code> non null, de classe assignable à celle des types comparés
	 * et le retour de {@see getType()} des deux types sont égaux, false sinon.
	 * @throws RuntimeException obj. non null n'est pas de classe assignable aux types comparés
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		else
		if (obj == null) 
			return false;
		else 
		{
			// A non-DataType argument throws instead of returning false, so mixing DataType with
			// other objects in one collection can throw from equals.
			if (!(obj instanceof DataType))
			{
				String msg = MessageFormat.format(
					"L''objet à comparer, de classe ''{0}'' ne peut se comparer à notre type ''{1}'', instanceof répond false.",
						obj.getClass().getName(), this.getClass().getName());
				throw new RuntimeException(msg);
			}
			// Unrelated DataType subclasses also throw; only the same class or classes in one
			// hierarchy compare by getType.
			if ( ! 
				(
					obj.getClass() == this.getClass() 
					|| obj.getClass().isAssignableFrom(this.getClass())
					|| this.getClass().isAssignableFrom(obj.getClass())
				)
			)
			{
				String msg = MessageFormat.format(
					"L''objet à comparer, de classe ''{0}'' ne peut se comparer à notre type ''{1}'', ils ne sont pas de types assignables.",
						obj.getClass().getName(), this.getClass().getName());
				throw new RuntimeException(msg);
			}
			if ( ((DataType)obj).getType() == this.getType() )
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Retourne la description à utiliser dans un contexte humain du type.
	 * @return non null
	 */
	public String getDescription()
	{
		// Throws RuntimeException if the current type has no matching detail, which the
		// constructor check rules out unless getDetails changes.
		return this.getDetailValeur(this).getDescription();
	}

	/**
	 * @return Les {@see ValueDetail} des valeurs acceptées par le type.
	 */
	protected abstract Vector getDetails();
	
	/**
	 * Ajoute à <code>v</code> le détail d'une valeur de nom et description fournis.
	 */
	protected static void addDetail(Vector v, int type, String nom, String description)
	{
		v.add(new ValueDetail(type, nom, description));
	}
	
	/**
	 * Ajoute à <code>v</code> le détail d'une valeur dont nom et description sont lus
	 * dans un fichier de messages.
	 * 
	 * @param filename Nom de base du fichier de propriétés/messages (sans extension)
	 */
	protected static void addDetail(Vector v, int type, String clefNom, String clefDescription, String filename)
	{
		v.add(new ValueDetail(type, clefNom, clefDescription, filename));
	}
	
	/**
	 * Retourne le détail de la valeur acceptée correspondant au type de <code>dt</code>.
	 * @throws RuntimeException Aucun détail pour ce type.
	 */
	public ValueDetail getDetailValeur(DataType dt)
	{
		Enumeration en = this.getValeursAcceptees();
		while(en.hasMoreElements())
		{
			ValueDetail vd = (ValueDetail)en.nextElement();
			// The first detail with a matching type is returned, so duplicate types in getDetails
			// hide the later entries.
			if ( vd.getType() == dt.getType() )
			{
				return vd;
			}
		}
		String msg = MessageFormat.format("Le type {0,number} n''a pas de description associée.", 
			new Object[] { new Integer(dt.getType()) });
		throw new RuntimeException(msg);
	}
	
	/**
	 * @return non null
	 */
	public String getNom()
	{
		return this.getDetailValeur(this).getName();
	}
	
	public int getType()
	{
		return this.type;
	}
	
	public Enumeration getValeursAcceptees()
	{
		return this.getDetails().elements();
	}
	
	/**
	 * Retourne la valeur du type.
	 */
	public int hashCode()
	{
		// Consistent with equals, which compares only getType.
		return this.type;
	}
	
	/**
	 * @param value Valeur du type
	 * @return <code>true</code> si <code>value</code> est contenu dans la liste des valeurs
	 * de {@see #getDetails()}, sinon <code>false</code>.
	 */
	public boolean isValide(int value)
	{
		// getDetails is called again on every pass; if it builds a new Vector each time, this loop
		// costs one build per entry.
		for(int i = 0; i < this.getDetails().size(); i++)
		{
			ValueDetail vd = (ValueDetail)this.getDetails().get(i);
			if ( vd.getType() == value )
			{
				return true;
			}
		}
		return false;
	}

	public String toString()
	{
		return MessageFormat.format("[{0} - {1}]", new Object[] { new Integer(this.type), this.getNom() });
	}
	
	public void check()
	{
		// NOP par défaut.
	}
}
