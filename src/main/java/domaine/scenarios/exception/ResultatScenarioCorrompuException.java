package domaine.scenarios.exception;

/**
 * Lorsqu'un résultat du scénario trouve corrompu car il manque ou est faux
 * par rapport à la définition du scénario correspondante.
 * c'est une condition nécessaire (mais pas suffisante, l'auditeur peut encore 
 * travailler de façon incorrecte) qui témoigne de la 
 * bonne forme ou non du résultat du scénario.
 * 
 */
public class ResultatScenarioCorrompuException extends Exception
{

	/**
	 * Base type for corrupted scenario results; ResultatScenarioNonIntegreException extends it, so
	 * catching this also catches that subclass.
	 */
	public ResultatScenarioCorrompuException(String resume, Throwable source)
	{
		super(resume, source);
	}
    public ResultatScenarioCorrompuException(String resume)
    {
        super(resume);
    }
}
