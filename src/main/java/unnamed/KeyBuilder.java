package unnamed;

/**
 * Construit une clef formée d'un préfixe suivi de segments terminés par '$'.
 *
 */
class KeyBuilder extends KeyHasher
{
	private StringBuffer clef = new StringBuffer();
	private String s_kPrefixe;
	
	KeyBuilder(String prefixe)
	{
		this.s_kPrefixe = prefixe;
	}
	
	public void addSegment(String segment)
	{
		// Every segment is followed by '$', so segments "a" and "b" with prefix "p" give "pa$b$".
		// A segment that itself contains '$' can produce the same raw key as a different split.
		this.clef.append(segment);
		this.clef.append("$");
	}
	
	public boolean matches(ScenarioOption option)
	{
		// This compares this key's hash with the option's key as it is stored, so that key must
		// already be hashed.
		return this.getKey().equals(option.getKey());
	}
	/**
	 * @return Le hachage de {@see #getRawKey()}.
	 */
	public String getKey()
	{
		// Different raw keys can produce the same hash.
		return hash(this.getRawKey());
	}
	
	/**
	 * @return Valeur non nulle
	 */
	public String getRawKey()
	{
		return this.s_kPrefixe + this.clef.toString();
	}
}
