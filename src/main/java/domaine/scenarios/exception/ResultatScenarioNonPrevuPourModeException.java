package domaine.scenarios.exception;

/**
 * Lorsqu'un résultat du scénario prévu est incorrect, c'est-à-dire que le scénario
 * puisse 
 * être raisonnablement considéré par rapport à la définition du scénario. Est-ce 
 * qu'on tient compte du mode
 * <p>
 * <center>ResultatScenarioNonPrevuPourModeException</center>
 * </p>
 * 
 */
public class ResultatScenarioNonPrevuPourModeException extends Exception
{

	/**
	 * The parameter is named nom but is passed to Exception as the message text.
	 */
	public ResultatScenarioNonPrevuPourModeException(String nom, Throwable source)
	{
		super(nom, source);
	}
    public ResultatScenarioNonPrevuPourModeException(String nom)
    {
        super(nom);
    }
}
