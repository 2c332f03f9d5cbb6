package unnamed;

/**
 * Option de scénario: une clef et une valeur, qui est soit la valeur
 * par défaut, soit une valeur précisée par {@see #setValue(String)}.
 * 
 */
final class ScenarioOption extends ProtectedLine
{
	/**
	 * Clef de l'option.
	 */
	private String s_kCle = "";
	
	/**
	 * true si l'option a sa valeur par défaut.
	 * 
	 */
	private boolean b_Defaut = true;
	
	/**
	 * Valeur de l'option si {@see #b_Defaut} == false, peut valoir <code>null</code>.
	 */
	private String s_Valeur;
	
	public ScenarioOption(String s_clef)
	{
		super(s_clef);
	}
	
	/**
	 * Remet l'option à sa valeur par défaut.
	 */
	public void reset()
	{
		this.b_Defaut = true;
		this.s_Valeur = null;
	}
	
	/**
	 * Assigne <code>s_Valeur</code> à {@see #s_Valeur} et met
	 * à jour {@see #b_Defaut}.
	 * 
	 * @param s_Valeur Valeur à préciser, peut valoir nulle.
	 */
	public void setValue(String s_Valeur)
	{
		// Passing null still marks the option as explicitly set.
		this.b_Defaut = false;
		this.s_Valeur = s_Valeur;	
	}
	
	/**
	 * @return {@see #b_Defaut}.
	 */
	public boolean isDefaulted()
	{
		return this.b_Defaut;
	}
	
	
	public String getKey()
	{
		return this.s_kCle;
	}
	
	/**
	 * @return Valeur d'option, nulle si elle n'a pas été précisée.
	 */
	public String getValue()
	{
		return this.s_Valeur;
	}
	
	/**
	 * @return true si la clef de l'option est jugée valide.
	 */
	public boolean isValid()
	{
		return isHashOf(this.s_kCle);
	}
	
	public void setKey(String value)
	{
		this.s_kCle = value;
	}
}
