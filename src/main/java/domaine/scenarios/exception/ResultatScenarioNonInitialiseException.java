package domaine.scenarios.exception;

/**
 * Lorsque le résultat du scénario indiqué n'est pas initialisé, ce qui est une 
 * condition nécessaire à l'usage réglementaire d'un scénario pour évaluer un 
 * travail. Si c'est le cas, l'information à disposition est que ce scénario 
 * n'est pas commencé. Ce résultat de scénario et son scénario sont libres de 
 * scénario ou de résultat de scénario.
 * <p>
 * <center>ResultatScenarioNonInitialiseException</center>
 * </p>
 * 
 */
public class ResultatScenarioNonInitialiseException extends Exception
{

	/**
	 * Both constructors only forward to Exception; the message and optional cause are stored
	 * unchanged.
	 */
	public ResultatScenarioNonInitialiseException(String resume,
													Throwable source)
	{
		super(resume, source);
	}
	
    public ResultatScenarioNonInitialiseException(String resume)
    {
        super(resume);
    }
}
