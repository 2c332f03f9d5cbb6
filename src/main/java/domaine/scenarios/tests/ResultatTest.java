package domaine.scenarios.tests;

import domaine.devoirs.pieces.exception.PieceNonNoteeException;
import domaine.enseignement.sujets.exception.PieceNonNotableException;
import domaine.notes.CorrigeableIF;
import domaine.notes.PointsAttribuablesIF;
import domaine.notes.exception.BaremeInvalideException;
import domaine.scenarios.tests.exception.ResultatTestSansDiagnosticException;

import java.text.MessageFormat;

import unnamed.Checkable;

/**
 * Résultat de l'application d'un test par un scénario.
 * 
 */
public class ResultatTest 
		implements CorrigeableIF, PointsAttribuablesIF, Checkable, Cloneable
{
	//Indique si la réponse par le sujet a été considérée frauduleuse ou non.
	private boolean frauduleux;
	//La note attribuée pour la réponse du sujet dans le test s'il y a lieu. 
	private int note = 0;
	//Le barème de points attribués pour cette pièce et qui représente une réponse
	//juste.
	private int baremeJuste = 2;
	//Le barème de points attribués pour cette pièce et qui représente une réponse
	//avec des résultats mitigés.
	private int baremeMoyen = 1;
	//Indique si le barème, la note et le résultat du test ne sont la valeur par 
	//défaut
	private boolean baremeSpecifique;
	//Un diagnostic du test ou null s'il n'y a pas de diagnostic associé au test
	//auquel cette instance correspond.
	private String diagnostic;
	//Le statut du test ayant donné ce résultat du test.
	private StatutTest statutTest;
	//L'identifiant du test pour lequel le résultat a été produit.
	private TestId testId;
	
	/**
	 * @throws IllegalArgumentException Si les
	 * informations indiquées ne permettent pas de créer un tel résultat de 
	 * test (par exemple, un statut de test null).
	 */
	public ResultatTest(StatutTest statutTest, TestId testId)
	{
		// A null status is refused because setStatutTest and compareTo dereference it without a
		// check.
		if (statutTest == null)
			throw new IllegalArgumentException(
				"Impossible de créer un résultat de test à partir d'un statut " +
				"de test null.");
		
		if (testId == null)
			throw new IllegalArgumentException(
					"L'identifiant du test d'un résultat de test ne doit pas " +
					"être null.");
				
		this.statutTest = statutTest;
		this.testId = testId;
		// baremeJuste 2, baremeMoyen 1 and note 0 stay the defaults until setBareme is called.
		frauduleux = false;
		baremeSpecifique = false;
	}
	//Implémentation de PointsAttribuablesIF. Retourne le bareme pour une réponse
	//pleinement juste.
	public int getBareme() throws PieceNonNotableException
	{
		check();
		return baremeJuste;
	}
	/**
	 * Retourne le diagnostic du test pour lequel le résultat a été produit.
	 * @return Le diagnostic du test concernant la réponse du sujet au scénario
	 * @throws ResultatTestSansDiagnosticException Lorsque le résultat n'a pas de
	 * diagnostic spécifié
	 */
	public String getDiagnostic() throws ResultatTestSansDiagnosticException
	{
		check();
		// A diagnostic of only whitespace counts as absent, the same rule as hasDiagnostic.
		if (diagnostic == null || diagnostic.trim().length() == 0)
		{
			String erreur = MessageFormat.format(
					"Il n''y a pas de diagnostic associé au résultat du test " +
					"''{0}''.", 
					new Object[]{ getTestId() });
			throw new ResultatTestSansDiagnosticException(erreur);
		}
		return diagnostic;
	}
	/**
	 * Implémentation de CorrigeableIF. Retourne 
	 * le nombre de points attribués pour la réponse du sujet pour la réalisation
	 * de la pièce de l'épreuve. Se base sur la réussite ou non de la réponse.
	 * @return la note en points attribuée à la réponse du sujet selon les pièces
	 * pour l'épreuve de laquelle cet objet est produit.
	 * @throws PieceNonNotableException Si la pièce n'a pas de note associée
	 * à cause de son statut ou du statut de l'épreuve ne permettant pas une 
	 * notation.
	 * @throws PieceNonNoteeException Si la pièce n'a pas de note associée car 
	 * elle ne pas encore été notée: aucun résultat n'est disponible.
	 */
	public int getNote() throws PieceNonNoteeException, PieceNonNotableException 
	{
		check();
		// hasNote returns the same value as isNotable, so the second check below never throws once
		// this one has passed.
		if (!isNotable())
		{
			String erreur = MessageFormat.format(
				"Le test d''identifiant ''{0}'' a un statut, ''{1,number}'', qui le " +
				"rend non notable.", 
				new Object[]{ 
					testId,
					new Integer(statutTest.getType()) 
				});
			throw new PieceNonNotableException(erreur);
		}
		if (!hasNote())
		{
			String erreur = MessageFormat.format(
				"Le test d''identifiant ''{1}'' n''a pas encore été " +
				"noté. Son statut, {0,number}, peut indiquer que c''est parce " +
				"qu''il n''est pas encore passé.", 
				new Object[]{ new Integer(statutTest.getType()), testId} );
			throw new PieceNonNoteeException(erreur);
		}
		
		// Success and moyen use their scales; every other notable status returns note, which
		// setBareme sets to the wrong-answer scale (zero or less). Example: after setBareme(5, 2,
		// -1), faux gives -1, moyen 2, reussite 5.
		switch (statutTest.getType())
		{
			case StatutTest.CODE_NON_PASSE:
			case StatutTest.CODE_FAUX:
			case StatutTest.CODE_ERREUR:
			case StatutTest.CODE_GELE:
				//La note se trouve indiquée par les membres
				return note;
			case StatutTest.CODE_REUSSITE:
				return baremeJuste;
			case StatutTest.CODE_MOYEN:
				return baremeMoyen;
			default:
				// No notable status reaches this branch; it only returns 0 for a type outside the
				// listed codes.
				return 0;
		}
	}
	/**
	 * Retourne le statut du résultat d'un test selon le test défini dans 
	 * le scénario.
	 */
	public StatutTest getStatutTest()
	{
		check();
		return statutTest;
	}
	/**
	 * Retourne l'identifiant du test pour lequel le résultat a été produit.
	 */
	public TestId getTestId()
	{
		check();
		return testId;
	}
	/**
	 * Détermine si le résultat du test associé à cet objet possède un 
	 * diagnostic ou non.
	 */
	public boolean hasDiagnostic()
	{
		check();
		if (diagnostic != null && diagnostic.trim().length() != 0)
			return true;
		else
			return false;
	}
	/**
	 * Retourne vrai si cette réponse possède une note affectée qui lui est 
	 * propre. Autrement, la pièce n'est probablement pas apte à être notée ou
	 * n'a pas encore été notée ou 
	 * encore se trouve dans un état qui l'empêche d'être notée.
	 */
	public boolean hasNote()
	{
		check();
		// Having a note means exactly being notable; there is no separate "graded yet" flag.
		if ( !isNotable() )
			return false;
		else
			return true;
	}
	/**
	 * Indique si le barème du test pour donner une note est spécifique ou non.
	 * Si ce n'est pas le cas, le barème par défaut est utilisé pour noter le
	 * travail du sujet.
	 */
	public boolean hasBaremeSpecifique()
	{
		check();
		return baremeSpecifique;
	}
	/**
	 * Indique si la réponse du sujet a été considérée comme frauduleuse
	 * ou non à la suite du processus de notation. Lorsqu'une réponse a été 
	 * considérée 
	 * frauduleuse, elle n'est donc pas soumise à des débats entre les 
	 * points recueillis par le sujet et ses contestations de notes 
	 * ultérieurement.
	 */
	public boolean isFrauduleux()
	{
		check();
		return frauduleux;
	}
	/**
	 * Indique si ce résultat de test a le potentiel pour donner une note et
	 * participer au barème d'un travail de sujet. Les statuts Indécidable,
	 * Echec contrôlé, Echec non contrôlé et Exclu ne sont pas notables.
	 */
	public boolean isNotable()
	{
		check();
		
		// Indécidable, Echec contrôlé, Echec non contrôlé and Exclu give no note; every other
		// type, including non passé, is notable.
		switch(statutTest.getType())
		{
			case StatutTest.CODE_INDECIDABLE:
			case StatutTest.CODE_ECHEC_CONTROLE:
			case StatutTest.CODE_ECHEC_NON_CONTROLE:
			case StatutTest.CODE_EXCLU:
				return false;
			default:
				return true;
		}
	}
	/**
	 * @throws BaremeInvalideException Si le barème fourni n'est pas valide
	 */
	public void setBareme(int baremeJusteRep, int baremeMoyenRep, int baremeFauxRep) 
			throws BaremeInvalideException
	{
		// Checks are ordered so that nothing is assigned unless all four rules hold: moyen >= 0,
		// juste > 0, juste >= moyen, faux <= 0. Example: (3, 3, 0) is accepted, (2, 3, 0) is
		// refused.
		if (baremeMoyenRep < 0)
		{
			String erreur = MessageFormat.format(
					"Impossible d''attribuer {0,number} points pour un résultat " +
					"moyen: un barème de points pour une réponse médiocre doit zéro " +
					"points ou plus.",
					new Object[]{ new Integer(baremeMoyenRep) } );
			throw new BaremeInvalideException(erreur);
		}
		
		if (baremeJusteRep <= 0)
		{
			String erreur = MessageFormat.format(
					"Impossible d''attribuer {0,number} points pour un résultat " +
					"juste: un barème de points pour une réponse juste doit accorder " +
					"plus de zéros points.",
					new Object[]{ new Integer(baremeJusteRep) } );
			throw new BaremeInvalideException(erreur);
		}
		
		if (baremeJusteRep < baremeMoyenRep)
		{
			String erreur = MessageFormat.format(
					"Le nombre de points accordé à une réponse juste ({0,number} " +
					"points) est inférieure à celle accordée à une réponse qualifiée " +
					"de médiocre ({1,number} points). Une réponse juste doit au moins " +
					"accorder le même nombre de points.",
					new Object[]{ new Integer(baremeJusteRep), 
									new Integer(baremeMoyenRep) } );
			throw new BaremeInvalideException(erreur);
		}
		
		if (baremeFauxRep >	0)
		{
			String erreur = MessageFormat.format(
					"Impossible d''attribuer {0,number} points pour un résultat " +
					"faux: un barème de points pour une réponse fausse doit accorder " +
					"zéros points ou moins.",
					new Object[]{ new Integer(baremeFauxRep) } );
			throw new BaremeInvalideException(erreur);
		}
		// The wrong-answer scale is stored in note, which getNote returns for non passé, faux,
		// erreur and gelé.
		this.note = baremeFauxRep;
		this.baremeMoyen = baremeMoyenRep;
		this.baremeJuste = baremeJusteRep;
	}
	/**
	 * Définie le barème du résultat du test comme personnalisé et qui n'est
	 * pas la valeur indiquée pas défaut
	 * @param specifique Booléen indiquant si le
	 * barème pour obtenir une note est spécifique au travail ou pas.
	 */
	public void setBaremeSpecifique(boolean specifique)
	{
		// Only a flag; it does not change the stored scale values.
		this.baremeSpecifique = specifique;
	}
	/**
	 * @param diagnostic Le diagnostic de test produit par la réponse du
	 * sujet.
	 */
	public void setDiagnostic(String diagnostic)
	{
		this.diagnostic = diagnostic;
	}
	/**
	 * Indique si le travail a fait l'objet d'un cas de plagiat ou non.
	 */
	public void setFrauduleux(boolean frauduleux)
	{
		this.frauduleux = frauduleux;
	}
	/**
	 * Définit le statut du test indiquant le résultat du résultat du test s'il
	 * est bien formé. Note: peut retourner sans modifier l'objet si le statut
	 * indiqué ne remplace pas l'ancien selon leur statut. Par exemple, un
	 * statut équivalent à une erreur ne remplacera pas un statut indiquant
	 * un échec.
	 * @throws IllegalArgumentException Lorsque le statut indiqué est null.
	 */
	public void setStatutTest(StatutTest statutTest)
	{
		//Ne remplacer le statut du résultat du test par le nouveau statut fourni
		//lorsque ce nouveau statut ne prend pas précédence sur l'ancien. Par
		//exemple, le statut Erreur ou Echec en résultat du test a priorité sur 
		//un résultat indiquant une réussite. Les statuts sont ordonné tel
		//qu'indiqué dans StatutTest.
		if (this.statutTest.compareTo(statutTest) > 0)
		{
			return;
		}
		
		this.statutTest = statutTest;
	}
	//Implémentation de Cloneable. Copie simple des informations
	/**
	 * Retourne une copie de cet objet
	 */
	public Object clone()
	{
		try
		{
			// Shallow copy: fields are ints, booleans and references to immutable-looking values,
			// so the copy shares statutTest and testId.
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			String erreur = "La classe " + ResultatTest.class.getName() + 
							" n'est pas clonable, ce qui est inattendu.";
			// Cannot happen while the class implements Cloneable.
			throw new RuntimeException(erreur);
		}
	}
	/**
	 * Aucun invariant n'est vérifié pour cet objet.
	 */
	public void check()
	{
	}
}
