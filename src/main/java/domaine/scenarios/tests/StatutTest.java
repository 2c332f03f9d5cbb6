package domaine.scenarios.tests;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import unnamed.DataType;

/**
 * Statut d'un test indiquant indiquant une information précise et 
 * supplémentaire sur le résultat du test.
 * 
 */
public class StatutTest extends DataType implements Comparable
{
	/**
	 * Shared static list of label entries; every instance returns this same Vector.
	 */
	private static Vector details = new Vector();

	/**
	 * Constante indiquant que la réponse de l'élève au test est faux malgré
	 * le fait que le sujet n'est pas en erreur.
	 */
	public static final int CODE_FAUX = 101;

	/**
	 * Constante indiquant que la réponse de l'élève à la pièce n'est pas pleinement
	 * correcte mais toutefois n'est pas entièrement fausse.
	 */
	public static final int CODE_MOYEN = 103;

	/**
	 * Constante indiquant que le sujet a dirigé son exécutable par inadvertance
	 * ou explicitement vers un cas au test de l'exécutable pour le sanctionner.
	 * Ce type de résultat du test se doit de donner un échec au test et non pas
	 * une erreur, ce type d'échec est dû à une erreur de l'élève.
	 */
	public static final int CODE_ECHEC_CONTROLE = 106;

	/**
	 * Constante indiquant que le sujet a dirigé son exécutable vers un cas au test 
	 * qu'il est censé cesser ou prévenir, mais sans ce que ce soit anticipé dans le 
	 * sujet de l'épreuve de l'élève. C'est un échec au test exécutable, mais de façon
	 * non contrôlée par le sujet. 
	 */
	public static final int CODE_ECHEC_NON_CONTROLE = 107;

	/**
	 * Constante indiquant une erreur dans le travail de l'auditeur (une exception
	 * a été levée). C'est différent d'un échec.
	 */
	public static final int CODE_ERREUR = 104;

	/**
	 * Constante indiquant que le test a pleinement réussit
	 */
	public static final int CODE_REUSSITE = 102;

	/**
	 * Constante indiquant que le test a été écarté du scénario et ne doit pas
	 * être considéré pour l'interprétation des résultats.
	 */
	public static final int CODE_EXCLU = 108;

	/**
	 * Constante indiquant que le test n'a pas encore été appliqué à la réponse du
	 * sujet. 
	 */
	public static final int CODE_NON_PASSE = 100;

	/**
	 * Constante indiquant qu'aucune interprétation ne peut être donnée au
	 * résultat du test.
	 */
	public static final int CODE_INDECIDABLE = 105;

	/**
	 * Statut assigné lorsque le test n'a pas abouti dans le délai d'exécution
	 * accordé.
	 */
	public static final int CODE_GELE = 109;

	/**
	 * This static block runs before the shared StatutTest constants below are created. The codes
	 * 100 to 109 do not give the order; compareTo uses its own table.
	 */
	static 
	{
		addDetail(
			details,
			CODE_ECHEC_CONTROLE,
			"Echec contrôlé",
			"Echec contrôlé"
		);
		addDetail(
			details,
			CODE_ECHEC_NON_CONTROLE,
			"Echec non contrôlé",
			"Echec non contrôlé"
		);
		addDetail(
			details,
			CODE_ERREUR,
			"Erreur",
			"Erreur dans le travail de l'auditeur (une exception a été levée)."
		);
		addDetail(
			details,
			CODE_FAUX,
			"Faux",
			"Résultat de l'auditeur faux."
		);
		addDetail(
			details, 
			CODE_GELE,
			"Gelé",
			"Ce test n'a pas abouti dans le délai accordé."
		);
		addDetail(
			details,
			CODE_NON_PASSE,
			"Non passé",
			"Test non passé."
		);
		addDetail(
			details,
			CODE_INDECIDABLE,
			"Indécidable",
			"Aucune interprétation ne peut être donnée à ce résultat."
		);
		addDetail(
			details,
			CODE_MOYEN,
			"Moyen",
			"Le résultat de ce test n'est pas pleinement satifaisant, mais " +
			"il n'est pas entièrement faux."
		);
		addDetail(details, 
			CODE_EXCLU, 
			"Exclu",
			"Le test a été écarté du scénario."
		);
		addDetail(
			details,
			CODE_REUSSITE,
			"Réussite",
			"Ce test a donné les résultats attendus."
		);
	}
	
	/**
	 * Statut indiquant un échec contrôlé
	 */
	public final static StatutTest echecControle = 
		new StatutTest(CODE_ECHEC_CONTROLE);
	
	/**
	 * Statut indiquant un échec non contrôlé
	 */
	public final static StatutTest echecNonControle = 
		new StatutTest(CODE_ECHEC_NON_CONTROLE);
	
	/**
	 * Statut indiquant que le test a eu lieu mais qu'il a généré une exception
	 */
	public final static StatutTest erreur = 
		new StatutTest(CODE_ERREUR);
	/**
	 * Statut indiquant que le test a eu lieu mais que le résultat donné
	 * n'était pas le bon.
	 */
	public final static StatutTest faux = 
		new StatutTest(CODE_FAUX);

	/**
	 * Statut indiquant que le test a pris trop de temps
	 */
	public final static StatutTest gele = 
		new StatutTest(CODE_GELE);

	/**
	 * Statut indiquant que le test n'a pas encore eu lieu dans le cadre du 
	 * scénario.
	 */
	public final static StatutTest nonPasse = 
		new StatutTest(CODE_NON_PASSE);

	/**
	 * Statut indiquant qu'aucune interprétation ne peut être donnée au résultat.
	 */
	public final static StatutTest indecidable = 
		new StatutTest(CODE_INDECIDABLE);

	/**
	 * Statut indiquant que le test a eu lieu mais que le résultat n'était pas
	 * complet ou pas entièrement convaincant
	 */
	public final static StatutTest moyen = 
		new StatutTest(CODE_MOYEN);

	/**
	 * Statut indiquant que le test a été écarté du scénario.
	 */
	public final static StatutTest exclu = 
		new StatutTest(CODE_EXCLU);

	/**
	 * Statut de test indiquant que le résultat associé du test est entièrement
	 * complet et correspond aux résultats anticipés dans les critères au test.
	 */
	public final static StatutTest reussite = 
		new StatutTest(CODE_REUSSITE);

	public StatutTest(int type) 
	{
		super(type);
	}
	/**
	 * Implémentation de Comparable. Indique comment comparer le statut de cet
	 * objet avec un autre statut.
	 * <p>
	 * On a l'ordre suivant, du plus petit au plus grand:
	 * <ol>
	 * <li>Non passé
	 * <li>Exclu
	 * <li>Indécidable
	 * <li>Réussite
	 * <li>Moyen
	 * <li>Erreur
	 * <li>Faux
	 * <li>Gelé
	 * <li>Echec contrôlé
	 * <li>Echec non controlé (le plus grand)
	 * </ol>
	 * </p>
	 * @param o Statut de test avec lequel on compare le statut de cet objet
	 * @return 0 si les types de statuts comparés sont identiques, -1 si ce
	 * statut est plus petit que l'autre objet, 1 autrement.
	 * @throws IllegalArgumentException Si l'objet est null ou n'est pas un
	 * statut de test.
	 */
	public int compareTo(Object o) 
	{	
		check();

		if (o == null)
			throw new IllegalArgumentException(
				"Impossible de comparer un objet null à notre statut de test.");
		// The identity check comes after the null check, so comparing a status with itself still
		// goes through check.
		if (o == this)
			return 0;
		if (!(o instanceof StatutTest))
		{
			String erreur = MessageFormat.format(
				"Impossible de comparer un statut de test un à objet de classe " +
				"''{0}''.",
				new Object[]{o.getClass().getName()});
			throw new IllegalArgumentException(erreur);
		}
		StatutTest test = (StatutTest)o;	
		
		// The order of this array is the precedence used by ResultatTest.setStatutTest; a new code
		// must be added here or compareTo throws RuntimeException.
		int[] alGrandeur = 	{	CODE_NON_PASSE, 
								CODE_EXCLU, 
								CODE_INDECIDABLE, 
								CODE_REUSSITE, 
								CODE_MOYEN, 
								CODE_ERREUR, 
								CODE_FAUX,
								CODE_GELE,
								CODE_ECHEC_CONTROLE,
								CODE_ECHEC_NON_CONTROLE };
										
		int thisGrandeur = -1;
		int o2Grandeur = -1;
		
		//Déterminer la grandeur
		for (int i = 0; i < alGrandeur.length && thisGrandeur == -1; i++ )
		{
			if (this.getType() == alGrandeur[i])
				thisGrandeur = i;
		}

		for (int i = 0; i < alGrandeur.length && o2Grandeur == -1; i++ )
		{
			if (test.getType() == alGrandeur[i])
				o2Grandeur = i;
		}		
		
		// A type not listed in the table fails here rather than being ordered arbitrarily.
		if (thisGrandeur == -1 || o2Grandeur == -1)
		{
			//Au moins un statut indiqué n'a pas de valeur déterminée et doit
			//donc être implémentée.
			String erreur = MessageFormat.format(
					"Un des deux statuts de test comparés, ''{0}'' ou ''{1}'' " +
					"n''est pas présent dans la liste des valeurs qui " +
					"permettent de les ordonner.",
					new Object[]{ getNom(), test.getNom() } );
			throw new RuntimeException(erreur);
		}
		
		// Returns only -1, 0 or 1. Example: reussite (index 3) against faux (index 6) gives -1.
		if (thisGrandeur < o2Grandeur)
		{
			return -1;
		}
		else
		{
			if (thisGrandeur == o2Grandeur)
				return 0;
		}
		
		return 1;
	}
	/**
	 * Retourne tous les objets statuts
	 */
	public static Iterator getStatutsTests()
	{
		// A new Vector is built on each call, so callers cannot change a shared list; the order
		// differs from the compareTo ranking.
		Vector statuts = new Vector();
		
		statuts.add(echecControle);
		statuts.add(echecNonControle);
		statuts.add(erreur);
		statuts.add(faux);
		statuts.add(gele);
		statuts.add(nonPasse);
		statuts.add(indecidable);
		statuts.add(moyen);
		statuts.add(exclu);
		statuts.add(reussite);
		
		return statuts.iterator();
	}
	/**
	 * Retourne le détail associé à la constante.
	 */
	public Vector getDetails()
	{
		return details;
	}
}
