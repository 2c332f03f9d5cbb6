package domaine.scenarios.tests;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Statut du test indiquant qu'il y a eu une exception et que cette exception
 * est survenue par la faute soit du travail de l'étudiant corrigé par le 
 * scénario et son test ou encore par la faute du scénario et de son test en 
 * problèmes techniques.
 * <p>
 * <center>StatutTestErreur</center>
 * </p>
 * 
 */
public class StatutTestErreur extends StatutTest
{
	//Nom de la classe de l'exception levée
	private String classeException;
	//Message de l'exception, s'il y a lieu. Peut être null selon le modèle de 
	//l'exception lancée par l'auditeur lors du test
	private String message;
	//Pile d'exécution telle que produite par printStackTrace de l'exception
	private String stackTrace;

	/**
	 * Keeps only text from the exception (class name, message, printed trace), not the Throwable;
	 * a null source throws NullPointerException. The statut code is not checked to be CODE_ERREUR.
	 */
	public StatutTestErreur(Throwable source, int statut) 
	{
		super(statut);
		this.classeException = source.getClass().getName();
		this.message = source.getMessage();
		
		StringWriter sw = new StringWriter();
		PrintWriter printWriter = new PrintWriter(sw);
		// The trace is printed into an in-memory buffer, so getStackTrace returns the same text
		// printStackTrace would write.
		source.printStackTrace(printWriter);
		this.stackTrace = sw.toString();
	}
	/**
	 * Retourne la classe de l'exception occasionnant l'erreur du test
	 */
	public String getClasseException() {
		check();
		return classeException;
	}
	/**
	 * Retourne le message de l'exception, s'il y a lieu
	 */
	public String getMessage() {
		check();
		return message;
	}
	/**
	 * Retourne la pile d'execution de l'exception survenue.
	 */
	public String getStackTrace() {
		check();
		return stackTrace;
	}
	/**
	 * Détermine s'il y a un message ou non
	 */
	public boolean hasMessage()
	{
		check();
		// A message of only whitespace counts as no message, though getMessage still returns it.
		if (message == null || message.trim().length() <= 0 )
			return false;
		else
			return true;
	}
}
