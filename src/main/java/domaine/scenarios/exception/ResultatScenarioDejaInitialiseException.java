package domaine.scenarios.exception;

/**
 * Lorsque le résultat du scénario indiqué est déjà initialisé, ce qui est une 
 * condition nécessaire à son initialisation. Si c'est le cas, l'information
 * à disposition est que ce scénario est commencé mais pas encore terminé. Ce
 * résultat du scénario et son scénario ne sont pas libres de scénario ou de 
 * résultat de scénario.
 * <p>
 * <center>ResultatScenarioDejaInitialiseException</center>
 * </p>
 * 
 */
public class ResultatScenarioDejaInitialiseException extends Exception
{
	
	/**
	 * Both constructors only forward to Exception; the message and optional cause are stored
	 * unchanged.
	 */
	public ResultatScenarioDejaInitialiseException(String resume, 
													Throwable source)
	{
		super(resume, source);
	}
	public ResultatScenarioDejaInitialiseException(String resume)
	{
		super(resume);
	}
}
