package domaine.scenarios.exception;

import unnamed.ResultatScenarioAccesException;

/**
 * Note: L'utilisation de cette exception à la place d'une autre objet
 * ResultatScenarioAccesException signifie d'ordinaire que l'objet est 
 * introuvable dans la base de données, sinon malheureusement, cette erreur peut
 * signifier aussi tout événement jugé exceptionnel empêchant un usage nécessaire
 * des résultats de scénario.
 * <p>
 * <center>ResultatScenarioNonTrouveException</center>
 * </p>
 * 
 */
public class ResultatScenarioNonTrouveException extends ResultatScenarioAccesException
{
	/**
	 * Adds no state to ResultatScenarioAccesException; only the type tells a caller it is the
	 * not-found case.
	 */
	public ResultatScenarioNonTrouveException(String resume, 
												Throwable source)
	{
		super(resume, source);
	}
	public ResultatScenarioNonTrouveException(String resume)
	{
		super(resume);
	}
}
