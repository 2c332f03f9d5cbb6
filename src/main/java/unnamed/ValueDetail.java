package unnamed;

/**
 * Décrit une valeur de {@see DataType}:
 * <ul>
 * 	<li> {@see #type} valeur du type</li>
 * 	<li> {@see #name} nom à utiliser dans les contextes humains</li>
 * 	<li> {@see #description} message descriptif à utiliser dans les contextes humains</li>
 * </ul>
 */
public class ValueDetail
{
	private int type;
	private String description;
	private String name;
	
	public ValueDetail(int type, String nameKey, String descriptionKey, String bundleName)
	{
		// Both keys are read at construction time; a missing bundle or key raises
		// MissingResourceException here, not later.
		this(type, Messages.getMessageFromBundle(nameKey, bundleName), Messages.getMessageFromBundle(descriptionKey, bundleName));
	}
	
	public ValueDetail(int type, String name, String description)
	{
		super();
		this.type = type;
		this.name = name;
		this.description = description;
	}
	
	/**
	 * @return Non null
	 */
	public String getDescription() 
	{
		return this.description;
	}
	
	/**
	 * @return Non null
	 */
	public String getName() 
	{
		return this.name;
	}
	
	public int getType()
	{
		return this.type;
	}
}
