/*
 * Checked exception carrying a message and, through the first constructor, an underlying cause.
 */
package unnamed;

public class ScenarioException extends Exception
{

	public ScenarioException(String message, Throwable exception) 
	{
		super(message, exception);
	}
	

	public ScenarioException(String message) 
	{
		super(message);
	}
	
}
