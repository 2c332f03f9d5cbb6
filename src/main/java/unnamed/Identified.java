package unnamed;

/**
 * Une instance de cette classe est une ressource ayant un identifiant textuel.
 * <p>
 * Sur ce qui concerne l'égalité de deux ressources, par défaut c'est l'égalité entre leurs identifiants
 * à la casse près (similaire à un nom de fichier).
 */
public abstract class Identified implements Checkable, Cloneable
{
	/** 
	 * Identifiant textuel unique de la ressource 
	 */
	private String id;

	/**
	 * Assigne un identifiant textuel à la ressource.
	 * 
	 * @param id L'identifiant de la ressource, la chaine de caractères ne doit pas être vide, nulle ou contenir des espaces.
	 */
	public Identified(String id)
	{
		this.setId(id);
	}

	/**
	 * Retourne l'identifiant de l'instance.
	 */
	public String getId()
	{
		// check runs first, so a null id raises InvariantException and the NullPointerException
		// below cannot be reached through this path.
		this.check(); //Invariant

		if (this.id == null)
		{
			throw new NullPointerException("Cet identifiant est null.");
		}
		return this.id;
	}

	/**
	 * @throws IllegalArgumentException L'identifiant est vide ou null.
	 * @throws IllegalArgumentException L'identifiant contient un espace.
	 */
	public void setId(String newId)
	{
		// This rejects null before the next line calls indexOf on newId, so the two checks must
		// stay in this order.
		Assertions.failIfTrue(newId == null || newId.length() == 0, this.getClass(), "Un identifiant ne peut avoir valeur nulle ou une chaine vide");
		// Only the space character is rejected; tabs and other whitespace pass.
		Assertions.failIfTrueFormatted((newId.indexOf(" ") != -1), this.getClass(), "L''identifiant ''{0}'' contient un ou plusieurs espaces", new Object[] { newId });
		this.id = newId;
	}

	/**
	 * Retourne une simple perspective textuelle de l'identifiant de la ressource.
	 * Deux valeurs textuelles différentes comme "Chien" et "chien" restent
	 * égales au sens de {@see #equals(Object)} qui ignore la casse.
	 *
	 * @return Non null
	 */
	public String toString()
	{   
		this.check(); //Invariant

		return this.id;
	}

	/**
	 * Retourne true si <code>other</code> de type {@see Identified} à le même identifiant
	 * qu'<code>this</code> sans tenir compte de la casse (d'où {@see String#equalsIgnoreCase(String)})
	 * ou si  <code>other</code> de type {@see String} contient une chaîne de caractères égale à
	 * {@see #getId()} sans tenir compte de la casse.  Les autres types de classes ne
	 * retournent jamais la valeur <code>true</code>.
	 * 
	 */
	public boolean equals(Object obj)
	{
		this.check(); //Invariant
		if (obj == null) 
			return false;
		else 
			if (obj == this) 
				return true;
			else
				if (obj instanceof Identified)
				{
					// Because a String can equal an Identified but not the reverse, this equality
					// is not symmetric with strings.
					return ((Identified)obj).getId().equalsIgnoreCase(this.getId());
				}
				else
					if (obj instanceof String)
					{
						String s = (String)obj;
						return this.getId().equalsIgnoreCase(s);
					}
					else
						return false;

	}

	/**
	 * Code de hachage de l'identifiant, sans tenir compte de la casse comme {@see #equals(Object)}.
	 */
	public int hashCode()
	{
		// Lowercasing with Locale.ROOT keeps the hash the same across default locales. It must
		// stay consistent with equalsIgnoreCase: two ids that are equal must give the same hash.
		return this.id.toLowerCase(java.util.Locale.ROOT).hashCode();
	}

	/**
	 * En fin de compte, retourne un appel à {@see Object#clone()}.
	 * 
	 */
	public Object clone()
	{
		try
		{
			// The copy is shallow; the clone shares the same id String.
			return super.clone();
		}
		catch(java.lang.CloneNotSupportedException cnsex)
		{
			throw new RuntimeException(cnsex.getMessage(), cnsex);
		}
	}

	/**
	 * Implantation de l'interface {@see Checkable}, ne vérifie
	 * que le membre {@see #id}, cette méthode sera redéfinie par les classes
	 * descendantes.
	 *
	 * @throw InvariantException Invariant non respecté pour {@see #id}.
	 */
	public void check() 
	{
		Assertions.requireInvariantNotNull(
			this.id, this.getClass(), String.class, "m_szId");
	}
}
