package domaine.scenarios.exception;

/**
 * Lorsque le résultat d'un scénario indiquant qu'il s'agit d'une remarque n'a 
 * pas de remarque associée.
 * <p>
 * <center>ResultatScenarioSansRemarqueException</center>
 * </p>
 * 
 */
public class ResultatScenarioSansRemarqueException extends Exception
{

	/**
	 * Both constructors only forward to Exception; the message and optional cause are kept as
	 * given.
	 */
	public ResultatScenarioSansRemarqueException(String resume)
	{
		super(resume);
	}
	public ResultatScenarioSansRemarqueException(String resume, Throwable source)
	{
		super(resume, source);
	}
}
