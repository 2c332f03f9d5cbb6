package domaine.scenarios.tests;

import java.util.Vector;

import unnamed.DataType;

/**
 * Statut de la progression d'un test.
 * <p>
 * <center>StatutProgressionTest</center>
 * </p>
 * 
 */
public class StatutProgressionTest extends DataType
{

    /**
     * Shared, static list of label entries; every instance returns this same Vector from
     * getDetails.
     */
    private static Vector details = new Vector();

    /**
     * Constante indiquant qu'un test est en initialisation. 
     */
    public static final int INITIALISATION = 1;

    /**
     * Constante indiquant qu'un test est en cours lors de sa progression.
     */
    public static final int EN_COURS = 2;

    /**
     * Constante indiquant qu'un test est terminé.
     */
    public static final int TERMINE = 3; 
    
	/**
	 * Filled before the constants below are built, since static initializers run in source order.
	 */
	static 
    {
		addDetail(
			details, 
			INITIALISATION, 
			"Initialisation", 
			"Initialisation"
		);
		addDetail(
			details,
			EN_COURS,
			"En cours",
			"En cours"
		);
		addDetail(
			details,
			TERMINE,
			"Terminé",
			"Terminé"
		);
	}

	/**
	 * Statut de test en initialisation
	 */
	public final static StatutProgressionTest initialisation = 
		new StatutProgressionTest(INITIALISATION);
	
	/**
	 * Statut de test en cours
	 */
	public final static StatutProgressionTest enCours = 
		new StatutProgressionTest(EN_COURS);
	/**
	 * Statut de test indiquant que le test est terminée.
	 */
	public final static StatutProgressionTest termine = 
		new StatutProgressionTest(TERMINE);
	
	/**
	 * Any int is accepted; only 1, 2 and 3 have registered details.
	 */
	public StatutProgressionTest(int type) 
	{
		super(type);
	}
	/**
	 * Retourne le détail associé à la constante.
	 */
	public Vector getDetails()
	{
		return details;
	}

}
