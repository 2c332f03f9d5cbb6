package domaine.scenarios.exception;

/**
 * Lorsque la réponse du sujet n'est pas conformes aux résultats attendus 
 * prédefinis,
 * correspondants, dans le résultat du scénario d'un sujet pour un test particulier.
 * 
 */
public class ResultatNonAttenduException extends Exception {

	/**
	 * Both constructors only forward to Exception; the summary and optional cause are kept as
	 * given.
	 */
	public ResultatNonAttenduException(String resume, Throwable source) {
		super(resume, source);
	}
	public ResultatNonAttenduException(String resume) {
		super(resume);
	}
}
