package domaine.scenarios.exception;

/**
 * Lorsque le scénario à sa disposition n'a pas de test unitaire ou de pool de 
 * test alors qu'il doit en avoir. 
 * c'est une condition nécessaire que le scénario doit satisfaire afin de pouvoir
 * l'appliquer
 * 
 */
public class ScenarioSansTestsException extends Exception
{

	/**
	 * Both constructors only forward to Exception; the message and optional cause are kept as
	 * given.
	 */
	public ScenarioSansTestsException(String resume, Throwable source)
	{
		super(resume, source);
	}
	public ScenarioSansTestsException(String resume)
	{
		super(resume);
	}
}
