package domaine.scenarios;

import domaine.auditeurs.AuditeurId;
import domaine.devoirs.pieces.exception.PieceNonNoteeException;
import domaine.enseignement.sujets.SujetId;
import domaine.enseignement.sujets.exception.PieceNonNotableException;
import domaine.enseignement.uvs.UVId;
import domaine.notes.BaremeTest;
import domaine.notes.BaremesExecutable;
import domaine.notes.CorrigeableIF;
import domaine.notes.PointsAttribuablesIF;
import domaine.notes.exception.BaremeInvalideException;
import domaine.notes.exception.NombreFautesInvalidePourPenaliteException;
import domaine.scenarios.exception.ResultatNonAttenduException;
import domaine.scenarios.exception.ResultatScenarioDejaInitialiseException;
import domaine.scenarios.exception.ResultatScenarioNonInitialiseException;
import domaine.scenarios.exception.ResultatScenarioNonPrevuPourModeException;
import domaine.scenarios.exception.ResultatScenarioSansRemarqueException;
import domaine.scenarios.exception.ScenarioSansTestsException;
import domaine.scenarios.tests.ProgressionTestEvent;
import domaine.scenarios.tests.ProgressionTestIF;
import domaine.scenarios.tests.ResultatTest;
import domaine.scenarios.tests.StatutProgressionTest;
import domaine.scenarios.tests.StatutTest;
import domaine.scenarios.tests.TestId;
import domaine.scenarios.tests.exception.TestNonTrouveException;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import unnamed.Assertions;
import unnamed.Checkable;

public class ResultatScenario implements CorrigeableIF, PointsAttribuablesIF, ProgressionTestIF, Checkable, Iterable {
  /**
   * Liste de noms ou préfixes de noms de classes ou de paquetages
   * exclus de la liste des ressources à récupérer par rassemblerInfoClassesDepuisClasspath.
   * Chaque élément doit être un objet de type String.
   */
  private Vector filtreExclusion = new Vector();
  
  /**
   * Liste de noms ou préfixes de noms de classes ou de paquetages
   * inclus à la liste des ressources à récupérer par rassemblerInfoClassesDepuisClasspath.
   * Chaque élément doit être un objet de type String.  Lorsque ce 
   * tableau est vide, tout est autorisé sauf indication contraire 
   * reçue de la liste d'exclusion contenue dans le membre filtreExclusion.
   */
  private Vector filtreInclusion = new Vector(); 
  
  
  /**
   * Table des classes utilisées.<ul>
   * <li>Clé est le nom du fichier de la classe.</li>
   * <li>Valeur est un objet de type ResultatScenario.ElementGather contenant 
   *     les informations utiles sur cette classe.</li>
   * </ul>  
   * Ce membre ne contient que les éléments dont le nom n'apparaît 
   * pas dans la liste d'exclusion contenue dans le membre filtreExclusion.
   */
  private Hashtable infoClasses;
    
  /**
   * Indique si les IDs de tests doivent être générés (1..N) lors de l'appel
   * aux fonctions verdict (true) ou s'ils ont été fixés lors de l'initialisation
   * au moyen d'un tableau (false).
  */
  private boolean idsTestsFixes;

  /**
   * Identifiant unique et opaque pour l'auditeur ayant produit ce résultat de scéanrio 
   * de tests.
  */
  private AuditeurId auditeurId;

  /**
   * Identifiant unique et opaque pour le sujet ayant reçu ce résultat de scéanrio.
  */
  private SujetId sujetId;

  /**
   * Identifiant unique et opaque pour l'unité de valeur représentée par les sujets
   * ayant reçu ce résultat de scéanrio.
  */
  private UVId uvId;

  /**
   * Clé indiquant les classes obtenues (partielles ou non) pour ce scénario. 
  */
  private long cleClassesObtenue;

  /**
   * Clé indiquant les classes possibles (vues ou non) pour ce scénario. 
  */
  private long cleClassesSouhaitee;
  
  /**
   * Compteur qui indique le rang du prochain test auquel ajouter le résultat
   * du test lors d'un appel à la fonction verdict(StatutTest).
   * Ne doit être utilisé que dans le cas <b>idsTestsFixes=true</b>
  */
  private int indexVerdict;

  /**
   * Contient les points de pénalité déduits de la note applicable au test
   * selon le nombre de tests ayant échoué. L'index de chacun des éléments
   * de ce tableau correspond au nombre de fautes moins 2. Lorsqu'il n'y a aucune
   * ou une seule faute, aucune pénalité n'est attribuée. Lorsqu'il y a deux fautes
   * la pénalité est égale à la première cellule (penalites[0]) et ainsi de
   * suite.
  */
  private int penalites[] = new int[17];
  
  /**
   * Dictionnaire des résultats pour ce scénario. Ce membre contient,
   * pour chaque élément, une <b>clé</b> qui est l'identifiant du
   * test et une <b>valeur</b> de type <code>ResultatTest
   * </code> celle-ci même.
  */
  private Hashtable tests;
  
  /**
   * Message additionnel pour ce résultat de scénario de test.
   * Cette remarque sera rapportée au sujet et pourra être consultable
   * par le correcteur. Cette chaîne doit être nulle lorsqu'aucune
   * remarque n'est associée à ce résultat de scénario. Elle doit
   * être non nulle et non vide lorsqu'une remarque est associée à 
   * ce résulat de scénario de tests. Sa longueur ne doit pas être 
   * supérieure à ScenarioGenerique.LIMITE_REMARQUE_SCENARIO caractères.
  */
  private String remarque;
  
  /**
   * Liste de récepteurs d'événements de progression dans un test.
   * Les objets qui recevront les événements doivent se déclarer
   * par addProgressionListener(ProgressionTestIF).
   */
  private Vector listenersProgression = new Vector();
  
  /**
   * URL vers le serveur chargé de conserver une trame de l'avancement des tests
   * dans le conteneur. Cette valeur est lue à la propriété "rapporterProgression".
   * Elle reste nulle tant que la propriété n'a pas pu être convertie en URL.
   */
  private URL urlProgression;
  
  /**
   * Support de flux de sérialisation pour la trame de l'avancement du test.
   * Ce membre reste nul tant qu'aucune connexion n'a pu être ouverte.
   */
  private ObjectOutputStream fluxObjet;
  
  /**
   * Niveaux d'information du fichier réponse.
  */
  public static final int NIVEAU_AUCUN=0;
  public static final int NIVEAU_UN=1;
  public static final int NIVEAU_DEUX=2;

  /**
   * Version logicielle du résultat de test,
  */
  private int version;
  
  /**
   * Construit un objet de cette classe.
   * 
   * @param ui Identifiant vers l'usager envoyant ce résultat de scénario.
   * @param lu Identifiant vers la leçon unique contenant le sujet testé.
   * @param is Identifiant vers le sujet ayant donné origine à ce résultat
   *          de scénario.
   */
  public ResultatScenario(AuditeurId ui, UVId lu, SujetId is) {
    // The tables and the listener come from the no-argument constructor, so every verdict is also
    // forwarded to the server named by the "rapporterProgression" property.
    this();
    auditeurId = ui;
    uvId = lu;
    sujetId = is;
    version = 0;
  }
  
  
  /**
   * Construit un objet de cette classe avec des valeurs nulles ou
   * non valides. L'objet ne sera valide que si l'usager réussit à fixer
   * des valeurs non nulles pour les membres de cet objet.
  */
  public ResultatScenario() {
    // The tables start empty. The scenario counts as not initialised until a setTestsPrevus
    // variant fills tests.
    tests = new Hashtable();
    infoClasses = new Hashtable();
    addProgressionListener(this);
  }

  /**
   * Ajoute un récepteur au type <code>
   * <a href="../tests/ProgressionTestIF.html">
   * ProgressionTestIF</a></code>.
   * 
   * @param recepteur Objet de type ProgressionTestIF devant recevoir
   *                  les événements de progression dans un test associé à
   *                  ce sujet.
   */
  public void addProgressionListener(ProgressionTestIF recepteur) {
    Assertions.requireNotNull(recepteur, getClass(), "l'écoutant des événements de progression dans un test.");
    
    listenersProgression.add(recepteur);
  }
  
  /**
   * Ajoute au résultat de scénario de tests des informations à propos d'une classe
   * utilisé par l'examinateur au cours du travail.
   * 
   * @param nomClasse Le nom de la classe, selon les conventions locales de la JVM utilisée, 
   *                  sans l'extension ".class". Le séparateur de bloc doit être le caractère
   *                  barre-oblique oblique avant ('/'). Ainsi, un nom tel que. "appli/util/Examinateur" 
   *                  refère à la classe "Examinateur du bloc appli/util. Dans le cas d'une classe
   *                  de type inner, le séparateur 
   *                  '$' reste avec le nom de la classe. Ainsi, .appli.util.Examinateur$AssistantModel
   *                  peut être une valeur rencontrée.
   * @param taille    Taille en octets de la classe.
   * @param cheminAccesCompletClasse Le chemin d'accès au fichier contenu dans la classe.
   */
  public void ajouterInfoClasse(String nomClasse, long taille, String cheminAccesCompletClasse) {
    check();

    // ajout secondaire
    if(!isClasseRetenue(nomClasse)) return;
    
    ElementGather infoClasse = 
      new ElementGather(nomClasse, taille, cheminAccesCompletClasse);
    infoClasses.put(nomClasse, infoClasse);
  }
  
  /**
   * Ajoute au résultat de scénario de tests des informations à propos d'une classe
   * utilisé par l'examinateur au cours du travail.
   * 
   * @param nomClasse Le nom de la classe, selon les conventions locales de la JVM utilisée.
   *                  Ce nom de classe ne doit pas inclure l'extension ".class".
   * @param nomJar    Le nom du fichier jar contenant la classe. 
   * @param taille    Taille en octets de la classe.
   */
  public void ajouterInfoClasseDeJar(String nomClasse, String nomJar, long taille) {
    check();
    
    // ajout secondaire
    if(!isClasseRetenue(nomClasse)) return;
    
    ElementGather infoClasse = 
      new ElementGather(nomClasse, nomJar, taille);
    infoClasses.put(nomClasse, infoClasse);
  }
  
  /**
   * Ajoute un résultat de test çà un scénario. Cette fonction conserve
   * une référence vers ce même objet.
   *
   * @param resultat Le résultat du test.
  */
  public void ajouterResultatTest(ResultatTest resultat) {
    check();
    
    tests.put(resultat.getTestId(), resultat);
  }

  /**
   * Applique à ce scénario <i>in extenso</i> le jeu de barèmes attaché au
   * sujet, généralement en fin de correction.
   * Les valeurs de barèmes des résultats de test sont remplacées 
   * par celles obtenues du barème attaché, ainsi que les pénalités.
   * <b>Note:</b> Cette fonction ne modifie pas l'état du barème reçu mais celui
   * des résultats de test de ce scénario.
   * 
   * @param baremes Barème couvrant tous les tests possibles pour ce sujet.
  */
  public void appliquer(BaremesExecutable baremes) {
    check();
    
    int index;
    Iterator tests;
    ResultatTest resultat;

    // On rapporte ceci pour chacun des résultats.
    for(tests = iterator(); tests.hasNext(); ) {
      resultat = (ResultatTest) tests.next();
      // Every test in this scenario must have a bareme in the supplied set; the returned object is
      // used without a null check.
      BaremeTest bareme = baremes.getBareme(resultat.getTestId());
      try {
        resultat.setBareme(
             bareme.getPointsPourReussite(),
             bareme.getPointsPourMoyen(),
             bareme.getPointsPourFausse());
      } catch (BaremeInvalideException e) {
        // An invalid bareme aborts the loop, so results already processed keep their new values
        // while the rest keep their old ones.
        throw new RuntimeException(e);
      } 
             
      // The specific-bareme flag is recorded per test after the points are set.
      resultat.setBaremeSpecifique(baremes.hasBaremeSpecifique(resultat.getTestId()));
    }
     
    // On rapporte les valeurs de taux de pénalité.
    for(index = 2; index <= 18; index++) {
      try {
        penalites[index-2] = baremes.getPenalite(index);
      } catch (NombreFautesInvalidePourPenaliteException e) {
        throw new RuntimeException(e.getMessage(), e);
      }
    }
  }
  
  /**
   * Implante une fonction commune au type <code>
   * <a href="../../domaine/notes/CorrigeableIF.html">
   * CorrigeableIF</a></code>.
   * 
   * @param testId Identifiant unique du test dans ce scénario.
   * @param texte Le diagnostic indiqué par le programme servant à expliquer
   *      l'erreur subie par le programme sur les données envoyées.
   * @throws ResultatNonAttenduException Aucun test de cet identifiant
   *      n'est contenu dans cet objet.
   * @throws ResultatScenarioNonInitialiseException La liste des tests est vide,
   *      indiquant qu'il n'est pas possible
   *      de tester si la liste des identifiants contient réellement l'id 
   *      indiqué par <code>testId</code>.
  */
  public void diagnostic(TestId testId, String texte) 
      throws ResultatNonAttenduException, ResultatScenarioNonInitialiseException {
    check();
    
    ResultatTest resultat;
    String message;
    // An empty table is reported as not initialised rather than as an unknown id.
    if(tests.size() == 0) {
      throw new ResultatScenarioNonInitialiseException("Le récepteur de résultat de scénario n'a pas été initialisé. Il ne sait pas combien de tests ou quels ids de tests il doit s'attendre à recevoir.");
    }
    
    resultat = (ResultatTest) tests.get(testId);
    if(resultat == null) {
      message = MessageFormat.format("Il n''est pas possible d''associer un diagnostic de test dans cette liste au test d''identifiant {0} car il n''y a pas été trouvé.",
                                      testId);
      throw new ResultatNonAttenduException(message);
    }
    resultat.setDiagnostic(texte);
  }
  

  /**
   * Ajoute un préfixe de fichier pour signifier que les fichiers
   * rendus dans un scénario dont le fichier commence par une telle
   * séquence soient omis.
   * 
   * @param prefixe Une chaîne représentant le préfixe à reconnaître.
  */
  public void exclureClassesDebutantPar(String prefixe) {
    // Unlike inclureClassesDebutantPar, this method does not call check.
    filtreExclusion.add(prefixe);
  }
    
  /**
   * @return Identifiant vers l'usager qui a produit ce résultat de scénario.
   */
  public AuditeurId getAuditeurId() {
    check();

    return auditeurId;
  }

  /**
   * @return Barème calculé du scénario de tests, c'est-à-dire du résultat réel
   *      auquel aucune pénalité n'est attribuée.
   * @throws PieceNonNotableException Le scénario de tests représenté par
   *      l'objet que l'on corrige n'a pas de barème associé.
   */
  public int getBareme() throws PieceNonNotableException{
    check();

    int note;
    ResultatTest resultat;
    Iterator iter;

    if(!isNotable()) {
      throw new PieceNonNotableException("Le récepteur de résultats de scénario de tests n'est pas notable.");
    }

    // Only notable tests contribute to the total. No penalty is subtracted here, unlike getNote.
    for(iter = iterator(), note = 0; iter.hasNext(); ) {
      resultat = (ResultatTest) iter.next();
      if(resultat.isNotable()) {
        try {
          note += resultat.getBareme();
        } catch (PieceNonNotableException e) {
          throw new RuntimeException(e);
        } 
      }
    }

    return note;

  }

  /**
   * @return Identifiant numérique de la classe obtenue.
   */
  public long getCleClassesObtenue() {
    check();

    return cleClassesObtenue;
  }
  
  /**
   *  
   * @return Identifiant numérique de la classe souhaitée.
   */
  public long getCleClassesSouhaitee() {
    check();
    
    return cleClassesSouhaitee;
  }
  
  /**
   * @return Retourne le membre filtreExclusion de cette classe. Vous pouvez 
   *    utiliser cette fonction pour obtenir un objet de type <code>Vector
   *    </code> afin de pouvoir changer les éléments contenus dans le membre.
   */
  public Vector getFiltreExclusion() {
    check();
    
    // The live Vector is returned, so callers can change the filters directly; later calls to
    // isClasseRetenue use the changed contents.
    return filtreExclusion;
  }
  
  /**
   * @return Retourne le membre filtreInclusion de cette classe. Vous pouvez 
   *    utiliser cette fonction pour obtenir un objet de type <code>Vector
   *    </code> afin de pouvoir changer les éléments contenus dans le membre.
   */
  public Vector getFiltreInclusion() {
    check();
    
    return filtreInclusion;
  }
  
  
  /**
   * @return Collection courante des informations à propos des classes utilisées par le correcteur
   *         contenant des objets de type ElementGather.
   */
  public Hashtable getInfoClasses() {
    check();
    
    return infoClasses;
  }
  
  /**
   * @return Note finale attribuée au scénario, pénalités déduites.
   * @throws PieceNonNotableException Le scénario de tests représenté par
   *      l'objet que l'on corrige n'a pas de barème associé.
   * @throws PieceNonNoteeException Le scénario de tests ne contient
   *          aucune note attribuée.
   */
  public int getNote() {
    try {
      check();
  
      int note;
      ResultatTest resultat;
      Iterator iter;

      if(!isNotable()) {
        throw new PieceNonNotableException("Le récepteur de résultats de scénario de tests n'est pas notable.");
      }
      // A scenario with baremes but no note at all is rejected instead of returning zero.
      if(!hasNote()) {
        throw new PieceNonNoteeException("Le récepteur de résultats de scénario de tests n'a, pour le moment, reçu aucune note.");
      }

      // Tests that are notable but have no note yet count as zero rather than blocking the total.
      for(iter = iterator(), note = 0; iter.hasNext(); ) {
        resultat = (ResultatTest) iter.next();
        if(resultat.isNotable() && resultat.hasNote()) {
          try {           
            note += resultat.getNote();
          } catch (PieceNonNotableException e) {
            throw new RuntimeException(e);
          } catch (PieceNonNoteeException e) {
            throw new RuntimeException(e);
          } 
        }
      }

      // On déduit une pénalité sur le total obtenu.
      try {          
        // The penalty is taken from the table copied by appliquer, so before appliquer runs every
        // cell is zero and no penalty applies.
        note -= BaremesExecutable.getPenalite(penalites, getNbrFautes());
      } catch (NombreFautesInvalidePourPenaliteException e) {
        throw new RuntimeException(e.getMessage(), e);
      }      
      // A penalty larger than the summed test notes would give a negative result; the note is
      // floored at zero instead.
      if(note < 0) {
        note = 0;
      }

      return note;
      
    } catch (Throwable t) {
      throw relancerNonDeclaree(t);
    }
  }
  
  /**
   * Rapporte le nombre de fautes d'un scénario de tests, c'est-à-dire
   * le nombre de tests marqués erreur, faux, gele ou nonPasse. 
   * 
   * @return Le nombre de tests marqués erreur, faux, gele ou nonPasse.
  */
  public int getNbrFautes() {
    check();
    
    StatutTest statutTest;
    int nbrFautes = 0;
    for(Iterator<ResultatTest> tests = iterator(); tests.hasNext(); ) {
      ResultatTest resultat = tests.next();
      statutTest = resultat.getStatutTest();
      // The four failing statuses count as faults; any other status does not. Untested
      // placeholders are nonPasse and so count.
      if(statutTest.equals(StatutTest.erreur) ||
         statutTest.equals(StatutTest.faux) ||
         statutTest.equals(StatutTest.gele)||
         statutTest.equals(StatutTest.nonPasse)) {
        nbrFautes++;
      }
    }
    return nbrFautes;
  }
  
  
  /**
   * @return Message additionnel pour ce résultat de scénario de test.
   *  Une erreur est reportée lorsque le membre <code>remarque
   *  </code> ne contient pas de valeur valide, c'est-à-dire 
   *  lorsque celui-ci est nul, vide ou peut être rapporté comme
   *  non valide par la méthode hasRemarque de cette classe.
   * @throws ResultatScenarioSansRemarqueException Erreur indiquant
   *  qu'il est impossible d'obtenir la remarque. En cette situation,
   *  le membre <code>remarque</code> ne contient pas de valeur valide.
  */
  public String getRemarque() throws ResultatScenarioSansRemarqueException{
    check();
    if(!hasRemarque()){
      throw new ResultatScenarioSansRemarqueException("Il n'y a pas de remarque associée à ce scénario.");
    }
    
    return remarque;
  }

  /**
   * Fonction du même nom implémentée selon les si-proches directives
   * de l'inteface <code>CorrigeableIF</code>.
   * 
   * @param id Identifiant textuel du test pour lequel l'accès au résultat
   *           de test est souhaité.
   * @return Le résultat de test demandé. 
   * @throws TestNonTrouveException Erreur indiquant un identifiant de
   *        test qui ne correspond à aucun élément de cette structure
   *        de résultat de scénario. Il n'est pas possible de retourner
   *        un objet de type <code>ResultatTest</code> valide car cet 
   *        identifiant ne correspond à rien de contenu dans le conteneur
   *        <code>tests</code>.
   */
  public ResultatTest getResultatTest(TestId id) throws TestNonTrouveException {
    check();
    ResultatTest resultat;

    resultat = (ResultatTest) tests.get(id);
    if(resultat == null){
      String message = MessageFormat.format("Le test d''identifiant ''{0}'' ne fait pas partie de ceux compris dans ce résultat de scénario de test.", id);
      throw new TestNonTrouveException(message);
    }
    return resultat;

  }

  /**
   * @return Identifiant vers le sujet ayant produit le résultat de ce scénario.
   */
  public SujetId getSujetId() {
    check();

    return sujetId;
  }
  
  /**
   * Procure un itérateur contenant l'ensemble des tests marqués
   * frauduleux.
   *
   * @return Un objet de type iterator contenant la liste des éléments ainsi
   *         trouvés.
  */
  public Iterator getTestsFrauduleux() {
    check();
    
    // The filter yields a fresh Vector, so changes to tests after this call do not affect the
    // returned iterator.
    Collection<ResultatTest> coll = tests.values();
    Vector<ResultatTest> vec = new Vector<ResultatTest>();
    for(ResultatTest t : coll) {
      if(t.isFrauduleux()) {
        vec.add(t);
      }
    }
    return vec.iterator();
  }

  /**
   * @return Identifiant vers la leçon unique contenant le sujet ayant donné
   *      origine à ce résultat de scénario.
   */
  public UVId getUVId() {
    check();

    return uvId;
  }
  
  /**
   * @return Version étendue de ce résultat s de scénario de test, 
   *  c'est-à-dire la version de l'examinateur.
   */
  public int getVersion() {
    check();
    
    return version;
  }
   
 /**
   * @return Vrai si au moins une pièce porte une note attribuée.
   */
  public boolean hasNote() {
    check();

    for(Iterator iter = iterator(); iter.hasNext(); ) {
      if(((ResultatTest) iter.next()).hasNote()) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * @return Vrai si une remarque est associée à ce résultat de scénario.
   *  Valide les contenus du membre remarque. Il doit être non nul, non 
   *  vide et ne pas comporter que des caractères blancs.
  */
  public boolean hasRemarque() {
    check();
    
    // A remark made only of whitespace is treated as absent, so getRemarque then throws.
    return remarque != null && remarque.trim().length() != 0;
  }
  
  /**
   * Ajoute un préfixe de fichier pour signifier que les fichiers
   * rendus dans un scénario dont le fichier commence par une telle
   * séquence soient présents. 
   * 
   * @param prefixe Une chaîne représentant le préfixe à reconnaître.
   */
  public void inclureClassesDebutantPar(String prefixe) {
    check();

    filtreInclusion.add(prefixe);
  }
  
  /**
   * Détermine si le nom d'une classe est associée au travail du correcteur
   * et devrait être retenue au résultat final. 
   * 
   * @param cheminComplet Nom de la classe, probablement le nom complet du 
   *                      fichier incluant son chemin d'accès. Le séparateur de blocs (les <i>chemins</i>) 
   *                      doit être celui de la plate-forme Java: la barre oblique.
   * @return Vrai si la classe indiquée est à retenir.
   */
  public boolean isClasseRetenue(String cheminComplet) {
    check();
    
    Vector<String> filtreInclusions;
    Vector<String> filtreExclusions;
    
    filtreInclusions = getFiltreInclusion();
    filtreExclusions = getFiltreExclusion();
     
    // Vérification de son appartenance à une plage de classe à inclure
    // et à exclure au cours du calcul.
    if(filtreInclusions.size() != 0) {
      boolean trouve = false;
      for(String indFiltre : filtreInclusions) {
        // Filters may be written with dots as package names; they are turned into slash form so
        // "appli.util" matches "appli/util/Examinateur". The match is a plain prefix test, so
        // "appli/ut" would also match.
        if(cheminComplet.startsWith(indFiltre.replace('.', '/'))) {
          trouve = true;
          break;
        }
      }
      if(trouve == false) return false;
    }
    
    for(String indFiltre : filtreExclusions) {
      if(cheminComplet.startsWith(indFiltre.replace('.', '/'))) {
        return false;
      }
    }
    return true;
  }

  /**
   * @return Vrai si au moins une pièce porte un barême.
   */
  public boolean isNotable() {
    check();

    for(Iterator iter = iterator(); iter.hasNext(); ) {
      if(((ResultatTest) iter.next()).isNotable()) {
        // On a trouvé au moins un élément notable.
        return true;
      }
    }
    return false;
  }

  /**
   * @return Des itérateurs pour les tests de ce scénario.
   */
  public Iterator iterator() {
    check();

    // The iterator is backed by the live Hashtable, so adding or replacing entries while iterating
    // can break the iteration.
    return tests.values().iterator();
  }

  

  
  /**
   * Notifie la progression du test à chacun des récepteurs connus.
  *
   * @param event Ensemble d'informations devant être portées à la 
   *   connaissance des récepteurs.

   */
  private void notifierProgression(ProgressionTestEvent event) {
    Assertions.requireNotNull(event, getClass(), "l'événement à expédier ne peut pas valoir null.");
      
    // On envoie l'événement à chacun des récepteurs connus.
    for(ProgressionTestIF recepteur : (Vector<ProgressionTestIF>)listenersProgression) {
      recepteur.onProgressionTest(event);
    }
  }
  
  /**
   * Etablit la progression du test 
  *
   * @param event Objet contenant les informations utiles concernant le test.
   * @return Vrai si le message a pu être transmis au gestionnaire attitré.
   */
  public boolean onProgressionTest(ProgressionTestEvent event) {
    // On n'expédie le message au serveur que si l'option système a été lue.
    String valeurPropriete;
    valeurPropriete = System.getProperty("rapporterProgression");
    // Without the "rapporterProgression" system property, reporting is switched off and the event
    // counts as delivered.
    if(valeurPropriete == null) return true;
    
   // la propriété a été trouvée: on procède avec l'expédition de cet avis.
    try {      
      // The connection and object stream are opened once, on the first event that reaches the
      // server, and reused for every later event. Only a null fluxObjet triggers a reconnect.
      if(fluxObjet == null) {
	    urlProgression = new URL(valeurPropriete);
	    URLConnection connexion;
	    connexion = urlProgression.openConnection();
	    connexion.setDoOutput(true);
	    // An HTTP body in chunks leaves at each flush instead of waiting for the response.
	    if(connexion instanceof HttpURLConnection) ((HttpURLConnection) connexion).setChunkedStreamingMode(0);
	    OutputStream fluxSortant =  connexion.getOutputStream();
	    fluxObjet = new ObjectOutputStream(fluxSortant);
      }  
      fluxObjet.writeObject(event);
      fluxObjet.flush();
      return true;
      
    } catch(MalformedURLException e) {
      System.err.println("Avertissement: URL: " + valeurPropriete + " mal formée.");
      return false;
    } catch(IOException e) {
      System.err.println("Avertissement: URL: " + valeurPropriete + 
		         " ne peut founir une connexion sortante: " + e.getMessage());
      // After a write failure the stream is closed but urlProgression and fluxObjet stay set, so
      // later events write to the closed stream and fail again without reconnecting.
      if(fluxObjet != null) {
        try {
          fluxObjet.close();
        } catch(IOException e1) {
          // rien à faire: le flux semble avoir été fermé de lui-même par le système.
        }
      }
      return false;
    }
  }
  
  /**
   * Construit dans l'objet en cours les informations sur les classes inluses
   * dans l'environnement Java du correcteur, à partir du classpath.
   * Les répertoires, fichiers de classes et fichiers jar du classpath sont
   * examinés et les classes retenues sont ajoutées à la table des classes.
  */
  public void rassemblerInfoClassesDepuisClasspath() {
    check();    
    String classPath;
    StringTokenizer tokens; 
    File fichier;
    long taille;

    // Obtenir la CLASSPATH
    classPath = System.getProperty("java.class.path");
    System.out.println("Hello! Examinateur v1.06j.01 démarré.");
    System.out.println("Classpath observé: '" + classPath + "'\n");

    // Déduction du séparateur à utiliser dans StringTokenizer
    String delim;

    // A semicolon anywhere means the semicolon separates entries. A classpath with neither
    // separator is a single entry, so either delimiter splits it the same way.
    if(classPath.indexOf(";") != -1) {
      // Trouvé; peût-être un classpath Windows.
      delim = ";";
    } else if(classPath.indexOf(":") == -1) {
      // Ni trouvé, ni rien;. peût-être un classpath Windows.
      delim = ";";
    } else {
      // Le caractère apparaît significatif. Procédons à nouveau.
      // Il se peût que ce soit un ":" comme dans "D:/docs/jdk1.3.1/Classes".
      tokens = new StringTokenizer(classPath, ":", false);
      // Where entries are separated by semicolons, a one-character first token before a colon is
      // taken as a drive letter, as in "D:/docs", so the colon belongs to the path and the
      // semicolon is used instead. Elsewhere a one-character name such as "." is a whole entry.
      if((tokens.nextToken().length() == 1) && (File.pathSeparatorChar == ';')) {
        // Le un seul caractère trouvé est donc une partie du nom de l'unité d'un format.
        delim = ";";
      } else {
        // Le premier élément ainsi détecté est vraiment un chemin d'accès complet.
        delim = ":";
      }
    }
    
    // Chaque <token> est une des sources du classpath.
    tokens = new StringTokenizer(classPath, delim, false);

    while(tokens.hasMoreTokens()) {
      String fileName = tokens.nextToken();
      fichier = new File(fileName);
      if(fichier.isDirectory()) {
        // La ressource est un répertoire.
        rassemblerInfoClassesDepuisRepertoire(fichier.getAbsolutePath()); //getCanonicalPath declenche une exception
      } else if(fileName.endsWith(".class")) {
        // On trouve un fichier de classe.
        taille = (new File(fileName)).length();
        // Entries named directly on the classpath are filtered by their full path as written, not
        // by a package-relative name, so prefix filters only match them when the path itself
        // starts with the prefix.
        if(isClasseRetenue(fileName)) { // Enlève également les classes à exclure avec options
          ElementGather infoClasse = 
             new ElementGather(fileName, taille, fileName);
          // The first source that supplies a name wins; a later directory or jar entry with the
          // same name leaves the earlier record in place.
          if(infoClasses.get(fileName) == null) {
             infoClasses.put(fileName, infoClasse);
          }
        }
      } else {
        // On trouve un fichier jar.
        try (JarFile jar = new JarFile(fileName)) {
          Enumeration archive;
          // The JarFile is closed once its entries are read. An unreadable jar only prints a warning
          // and the scan moves on to the next entry.
          archive = jar.entries();
          while(archive.hasMoreElements()) {
            ZipEntry instance;
            instance = (ZipEntry) archive.nextElement();
            // Jar entries are filtered by their name inside the archive, such as
            // "appli/util/X.class", including the ".class" suffix.
            if(instance.getName().endsWith(".class")) {
              if(isClasseRetenue(instance.getName())) {
                ElementGather infoClasse = 
                   new ElementGather(instance.getName(), fileName, instance.getSize());
                if(infoClasses.get(instance.getName()) == null) {
                   infoClasses.put(instance.getName(), infoClasse);
                }
              }
            }
          }
        } catch (IOException e) {
          String messageAvertissement = MessageFormat.format("Avertissement: Impossible d''accéder au contenu du jar ''{0}'': motif ''{1}''. Cette partie de la description de l''environnement ne sera pas reprise dans le fichier de résultat.", new Object[] {fileName, e.getMessage()});
          System.out.println(messageAvertissement);
        }
      }
    } // while tokens.hasMoreTokens();
    System.out.println("Bye! Examinateur v1.06j.01 terminé.");
  } // void rassemblerInfoClassesDepuisClasspath()


  /**
   * Sélectionne l'identifiant vers l'usager qui a produit ce résultat
   *  de scénario.
  */
  public void setAuditeurId(AuditeurId ui) {
    auditeurId = ui;
  }
  
  /**
   * Sélectionne la clé des classes obtenues pour ce scénario de tests.
   */  
  public void setCleClassesObtenue(long cleClasses) {
    cleClassesObtenue = cleClasses;
  }
  
  /**
   * Sélectionne la clé des classes souhaitées pour ce scénario de tests.
   */
   public void setCleClassesSouhaitee(long cleClasses) {
    this.cleClassesSouhaitee = cleClasses;
  }
  
  /**
   * Fixe le contenu du membre <code>remarque</code> correspondant
   *  à un message additionnel pour ce 
   *  résultat de test. Aucune validation n'est effectuée sur la
   *  chaîne.
   * 
   * @param remarque Remarque à ajouter au résultat de test. Une 
   *  valeur nulle indique que la remarque ne doit pas être associée.
  */
  public void setRemarque(String remarque) {
    // The value is not checked here; its validity is checked only when read, through hasRemarque.
    this.remarque = remarque;
  }
  
  
  /**
   * Fixe l'identifiant vers le sujet ayant reçu ce résultat de
   *  scénario.
  */
  public void setSujetId(SujetId id) {
    sujetId = id;
  }

  /**
   * Fixe la liste des tests pour ce scénario. Cette méthode doit être
   *  appelée si, et seulement si, les identifiants des tests doivent 
   *  être une séquence générée par le système des identifiants au rang
   *  (1..N).
   * 
  * @param nbrTests Nombre de tests considérés actifs.
   * @throws ResultatScenarioDejaInitialiseException L'instance en cours a déjà été
   *      initialisée, dans le sens où sa liste de tests contient au moins un
   *      élément (la taille de l'objet tests est supérieure à zéro).
   * @throws ScenarioSansTestsException Erreur indiquant que le nombre de tests
   *         prévu a un nombre non positif -- ou non supérieur à zéro.
  */
  public void setTestsPrevus(int nbrTests) throws ResultatScenarioDejaInitialiseException, ScenarioSansTestsException {
    // Either setTestsPrevus variant can run only once. Any content in tests, even a single result
    // added by ajouterResultatTest, blocks initialisation.
    if(tests.size() > 0) {
      throw new ResultatScenarioDejaInitialiseException("Le récepteur de résultats de tests pour un scénario a déjà été initialisé par l'appel à une fonction setTestsPrevus et ne peut l'être de nouveau.");
    }

    if(nbrTests <= 0) {
      String message = MessageFormat.format("Les tests pour lesquels des verdicts sont attendus ont été annoncés au nombre de {0,number}. Ce nombre doit être positif et non nul.", 
                                                                             new Integer(nbrTests));
      throw new ScenarioSansTestsException(message);
    }

    // Préparation des résultats de test avec des id générés (1..nbrTests).
    for(int index = 0; index < nbrTests; index++) {
      TestId id = new TestId(String.valueOf(index+1));
      StatutTest statut = StatutTest.nonPasse;
      ResultatTest test = new ResultatTest(statut, id);
      tests.put(id, test);
    }

    // Se suite de tests sera donc (1..nbrTests) et aucun autre.
    idsTestsFixes = true;
    // The counter restarts at zero, so the first verdict(StatutTest) targets id "1".
    indexVerdict = 0;
  }

  /**
   * Fixe la liste des tests pour ce scénario au moyen d'identifiants de tests
   * associés au travail du sujet (et non pas au système). Ces identifiants
   * devront être fournis par la fonction verdict(TestId, StatutTest).
   *
   * @param testsPrevus Liste des tests considérés actifs.
   * @throws ResultatScenarioDejaInitialiseException L'instance en cours a déjà été
   *      initialisée, dans le sens où sa liste de tests contient au moins un
   *      élément (la taille de l'objet tests est supérieure à zéro).
   */
  public void setTestsPrevus(TestId[] testsPrevus) throws ResultatScenarioDejaInitialiseException {
    try {
      if(tests.size() > 0) {
        throw new ResultatScenarioDejaInitialiseException("Le récepteur de résultats de tests pour un scénario a déjà été initialisé par l'appel à une fonction setTestsPrevus et ne peut l'être de nouveau.");
      }
  
      if(testsPrevus == null) {
        throw new IllegalArgumentException("Les tests associés à un résultat de scénario ne peuvent être nulls.");  
      }
      
      if(testsPrevus.length == 0) {
        throw new ScenarioSansTestsException("Les tests pour lesquels des verdicts sont attendus ont été annoncés ont été présentés au moyen d'une liste. Mais cette liste est vide.");
      }
      
      for(int index = 0; index < testsPrevus.length; index++) {
        TestId id = testsPrevus[index];
        // Null ids are skipped. An array holding only nulls therefore leaves tests empty, and
        // verdict and diagnostic will later report the scenario as not initialised.
        if(id != null) {
          StatutTest statut = StatutTest.nonPasse;
          ResultatTest test = new ResultatTest(statut, id);
          tests.put(id, test);
        } 
      }
      // With supplied ids, verdicts must name their test through verdict(TestId, StatutTest).
      idsTestsFixes = false;
    } catch (Throwable t) {
      throw relancerNonDeclaree(t);
    }
  }

  /**
   * Identification de la leçon associée au scénario.
   */
  public void setUVId(UVId uv) {
    uvId = uv;
  }

  /**
   * Fixe l'indication de la version logicielle du résultat de ce
   *  scénario de test, c'est-à-dire la version de l'examinateur.
  */
  public void setVersion(int version) {
    this.version = version;
  }
  
  /**
   * Construit dans l'objet en cours les informations sur les classes inluses
   * dans un répertoire et ses sous-répertoires.
   * 
   * @param nomRep Nom d'un répertoire pourvu par l'usager et qui sera utilisé
   *               afin d'obtenir les variables utiles.
  */
  private void rassemblerInfoClassesDepuisRepertoire(String nomRep)
  {

    Stack<File> queue = new Stack<File>();      // A manipuler avec push() et pop() 
    File[] fileList;
    int pref = -1;
    long size;
    String tmpRelativeFileName;
    String tmpFileCanonicalName = null;
    ElementGather infoClasse;
    
    if(nomRep != null && nomRep.trim().length() != 0)
    {
      File file = new File(nomRep.trim());
      try
      {
        // The length of the root's canonical path is later cut from each file's canonical path to
        // give a name relative to the root. If the root cannot be resolved, the directory is
        // skipped silently.
        pref = file.getCanonicalPath().length();
      }
      catch (IOException e)
      {
        return;
      }
      queue.push(file);

      while(!queue.isEmpty())
      {
        // A stack is used, so subdirectories are explored depth first; the order only affects
        // which duplicate name is recorded first.
        File f = queue.pop(); // Retrait du sommet de la pile
        fileList = f.listFiles();
   
        // listFiles returns null for unreadable entries or non-directories; these are skipped.
        if(fileList == null)
          continue;
        
        // On place tous les fichiers dans la liste
        for(int i = 0; i < fileList.length; i++) {
          tmpFileCanonicalName = null;
          File g = fileList[i];

          try {
            tmpFileCanonicalName = g.getCanonicalPath();
  
            if(g.isDirectory()) {
              queue.push(g); // Ajout au sommet de la pile
              continue;
            } 

          } catch (IOException e) {
            String messageAvertissement = MessageFormat.format("Avertissement: Il ne sera pas possible de procéder à l''examen du contenu du répertoire ''{0}'', raison: ''{1}''.", new String[] {g.getName(), e.getMessage()});
            System.out.println(messageAvertissement);
            continue;
          }
          
          // g représente le fichier examiné
          // tmpFileCanonicalName est son chemin canonique
          int suffIndex = g.getName().lastIndexOf(".");

          if(suffIndex != -1) {
            // The to-be-analyzed name contains an extenstion
            String suffName = g.getName().substring(suffIndex);
            
            if(suffName.equalsIgnoreCase(".class")) {
              File tmpClass = new File(tmpFileCanonicalName);
              size = tmpClass.length();

              // For example, with root "/cp" (pref 3) and file "/cp/a/B.class", the substring is
              // "/a/B.class"; backslashes become slashes and the leading slash is dropped below,
              // giving "a/B.class".
              tmpRelativeFileName = tmpFileCanonicalName.substring(pref).replace('\\','/');

              if(tmpRelativeFileName.length() != 0)
              {
                if(tmpRelativeFileName.charAt(0) == '/')
                  tmpRelativeFileName = tmpRelativeFileName.substring(1);

                if(isClasseRetenue(tmpRelativeFileName)) {
                  infoClasse = new ElementGather(tmpRelativeFileName, size, tmpClass.getAbsolutePath());

                  if(infoClasses.get(tmpRelativeFileName) == null) {
                    infoClasses.put(tmpRelativeFileName, infoClasse);
                  }
                }
              }
            }
          }
        }
      }//while !isEmpty
    } //if non null
  } // rassemblerInfoClassesDepuisRepertoire

  /**
   * Fixe le verdict d'un test identifié pour ce scénario.
   *
   * @param test Identifiant du test pour lequel le verdict doit être enregistré.
   * @param statut Verdict du test.
   * @throws ResultatNonAttenduException Cet objet contient une liste d'identifiants
   *      de résultat de test et cet identifiant particulier ne fait pas partie de l'ensemble
   *      contenu dans cet objet.
   * @throws ResultatScenarioNonInitialiseException La liste des tests est vide,
   *      indiquant qu'il n'est pas possible
   *      de tester si la liste des identifiants contient réellement l'id 
   *      indiqué par <code>test</code>.
   * @throws ResultatScenarioNonPrevuPourModeException Le récepteur de résultats de scénario de test ne peut recevoir
   *      des verdicts de tests avec l'identifiant fourni. L'autre prototype de la fonction
   *      <code>verdict</code> doit être utilisé à la place.
  */
  public void verdict(TestId test, StatutTest statut)
      throws ResultatNonAttenduException, ResultatScenarioNonInitialiseException, ResultatScenarioNonPrevuPourModeException {
    check();

    ResultatTest resultat;
    String message;

    if(tests.size() == 0) {
      throw new ResultatScenarioNonInitialiseException("Le récepteur de résultat de scénario n'a pas été initialisé. Il ne sait pas combien de tests ou quels ids de tests il doit s'attendre à recevoir.");
    }

    // A true idsTestsFixes means the ids were generated 1..N by setTestsPrevus(int); in that mode
    // only verdict(StatutTest) is accepted, the reverse of what the field's comment says.
    if(idsTestsFixes) {
      throw new ResultatScenarioNonPrevuPourModeException("Le récepteur de résultats de scénario de test a été initialisé avec pour un usage avec des tests avec identifiants générés par le système, à la volée. L'autre prototype de fonction verdict doit être appelé dans ce mode.");
    }

    resultat = (ResultatTest) tests.get(test);
    if(resultat == null) {
      message = MessageFormat.format("Il n''est pas possible d''associer un verdict de test dans cette liste au test d''identifiant {0} car il n''y a pas été trouvé.",
                                      test);
      throw new ResultatNonAttenduException(message);
    }
    // The status is updated in place on the existing result before listeners are notified, so
    // listeners see the new status.
    resultat.setStatutTest(statut);
    ProgressionTestEvent event = new ProgressionTestEvent();
    event.setStatutProgression(StatutProgressionTest.enCours);
    event.setResultatTest(resultat);
    notifierProgression(event);
  }

  /**
   * Cette fonction est pratiquement la même que celle du même nom décrite plus avant,
   * mais l'identifiant du test est généré à partir du rang du prochain verdict.
   *
   * @param statut Verdict du prochain test attendu.
   * @throws ResultatNonAttenduException Entre autres, cette erreur est
   *      retournée lorsqu'il a été indiqué plus de résultats de test
   *      que prévu.
   * @throws ResultatScenarioNonInitialiseException La liste des tests est vide,
   *      indiquant qu'il n'est pas possible de savoir combien de tests
   *      sont attendus.
   * @throws ResultatScenarioNonPrevuPourModeException Le récepteur de résultats de scénario de test ne peut recevoir
   *      des verdicts de tests sans identifiant. L'autre prototype de la fonction
   *      <code>verdict</code> doit être utilisé à la place.
  */
  public void verdict(StatutTest statut) 
      throws ResultatNonAttenduException, ResultatScenarioNonInitialiseException, ResultatScenarioNonPrevuPourModeException {
    check();
   
    ResultatTest resultat;
    String message;

    if(tests.size() == 0) {
      throw new ResultatScenarioNonInitialiseException("Le récepteur de résultat de scénario n'a pas été initialisé. Il ne sait pas combien de tests ou quels ids de tests il doit s'attendre à recevoir.");
    }
    if(!idsTestsFixes) {
      throw new ResultatScenarioNonPrevuPourModeException("Le récepteur de résultats de scénario de test a été initialisé avec une liste d'identifiants de tests dont il attend qu'ils lui soient transmis avec chaque statut de test. L'autre prototype de fonction verdict doit être appelé dans ce mode.");
    }
   
    // Construction de l'id à rechercher à partir du rang du prochain verdict.
    TestId id = new TestId(String.valueOf(indexVerdict+1));
    resultat = (ResultatTest) tests.get(id);
    if(resultat == null) {
      message = MessageFormat.format("Il n''est pas possible d''ajouter un verdict de test à cette liste pour laquelle {0,number} verdicts seulement étaient attendus.", new Integer(tests.size()));
      throw new ResultatNonAttenduException(message);
    }

    // On construit donc le véritable objet en utilisant l'information ainsi récupérée.
    resultat = new ResultatTest(statut, id);
    tests.put(id, resultat);
    
    // Passage au rang suivant pour le prochain verdict.
    indexVerdict++;
    
    // Le notification de l'avancement aux récepteurs se produit juste à la fin.
    ProgressionTestEvent event = new ProgressionTestEvent();
    event.setStatutProgression(StatutProgressionTest.enCours);
    event.setResultatTest(resultat);
    notifierProgression(event);
  }

  /**
   * Vérifie que la liste des récepteurs de progression est bien présente.
  */
  public void check() {
    Assertions.requireInvariantNotNull(listenersProgression, getClass(), Vector.class, "m_aListenersProgression");
  }

  // Relance une exception, vérifiée ou non, sans avoir à la déclarer.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException relancerNonDeclaree(Throwable thrown) throws T {
    // The unchecked cast is erased at run time, so the original throwable, checked or not, leaves
    // the method as is; the declared return value is never produced and only lets callers write
    // "throw".
    throw (T) thrown;
  }
  
  /**
   * Contient les données d'une classe au moment où elles sont examinées pour 
   * le correcteur automatique. Si le nom de la classe correspond à un
   * préfixe à exclure, elle ne sera pas conservée.
  */
  public class ElementGather implements Serializable {
    private String className;
    private long taille;
    private String jarName;
    private String cheminAccesCompletClasse;

    /**
     * Construit l'élément dans le cas où il est utilisé le classpath ou le 
     * chargement d'un répertoire contenu localement.
     * @param className Nom du fichier contenant la classe ainsi que le chemin 
     *                  tel que rapporté par le système.
     * @param taille Taille en octets de la classe.
     * @param cheminAccesCompletClasse Chemin d'accès complet à la classe, par exemple
     *                           "D:\General\ECourant\j\Examinateur". 
    */
    public ElementGather(String className, long taille, String cheminAccesCompletClasse) {
      this.className = className;
      this.taille = taille;
      this.cheminAccesCompletClasse = cheminAccesCompletClasse;
    }

    /**
     * Construit l'élément dans le cas où l'on a affaire à une archive de ressources.
     * 
     * @param className Nom du fichier contenant la classe ainsi que son chemin.
     * @param jarName Nom du fichier jar contenant la classe, par exemple
     *                "D:\General\ECourant\j\Examinateur.jar".
     * @param taille Taille en octets de la classe à l'intérieur du fichier jar.
     */
    public ElementGather(String className, String jarName, long taille) {
      this.className = className;
      this.jarName = jarName;
      this.taille = taille;
    }

    /**
     * @return Nom du fichier contenant la classe ainsi que le chemin, selon les conventions
     *         locales de l'environnement Java utilisé.
     */
    public String getClassName() {
      return className;
    }

    /**
     * @return Chemin d'accès complet à la classe lorsque la classe n'est pas contenue
     *         dans un jar.
     */
    public String getCheminAccesCompletClasse() {
      return cheminAccesCompletClasse;
    }

    /**
     * @return Nom du fichier jar contenant la classe lorsque cette classe est contenue
     *         dans un jar, ou null si l'élément correspond à une classe hors jar.
     */
    public String getJarName() {
      return jarName;
    }

    /**
     * @return Taille en octets de la classe.
     */
    public long getSize() {
      return taille;
    }

    /**
     * @return Vrai si la classe est contenue dans un jar.
     */
    public boolean isInsideJar() {
      // A class came from a jar exactly when it was built with the jar constructor, which leaves
      // cheminAccesCompletClasse null.
      if(jarName == null) return false;
      return true;
    }
  }
  
}
