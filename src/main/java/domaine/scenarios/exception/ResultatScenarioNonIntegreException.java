package domaine.scenarios.exception;

import domaine.scenarios.MotifResultatScenarioNonIntegre;

/**
 * Correspond à une exception levée lors de la construction d'un résultat du 
 * scénario indiquant que l'information indique le résultat d'un scénario mais
 * que cette information et/ou le scénario utilisé pour le faire est corrompu
 * d'une certaine manière (par exemple, le scénario n'existe pas dans la base de
 * données, le résultat de scénario est inauthentique, etc.). 
 * <br>
 * Ainsi, il (l'objet 
 * exception) permet d'informer les autres objets que l'information qui a été
 * fournie pour créer une instance correspond à quelque chose d'invalide ou de 
 * nul.
 * <p>
 * <center>ResultatScenarioNonIntegreException</center>
 * </p>
 * 
 */
public class ResultatScenarioNonIntegreException 
											extends ResultatScenarioCorrompuException
{
	//Le motif pour lequel le résultat du scénario n'est pas valable.
	private MotifResultatScenarioNonIntegre motif;

	/**
	 * The motif is stored as given, including null; getMotif returns the same reference.
	 */
	public ResultatScenarioNonIntegreException(String resume, 
											   Throwable source, 
											   MotifResultatScenarioNonIntegre motif)
	{
		super(resume, source);
		this.motif = motif;
	}
    /**
     * Same as the other constructor without a cause; the motif is still recorded.
     */
    public ResultatScenarioNonIntegreException(
    		String resume, 
    		MotifResultatScenarioNonIntegre motif)
    {
        super(resume);
        this.motif = motif;
    }
	/**
	 * May return null when the thrower passed no motif.
	 */
	public MotifResultatScenarioNonIntegre getMotif()
	{
		return motif;
	}
}
