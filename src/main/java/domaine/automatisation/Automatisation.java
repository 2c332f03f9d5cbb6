/*
 * Records the verdicts of a test scenario by forwarding every announcement to one ResultatScenario
 * created in the constructor. Each public announcer turns its call into a StatutTest constant, or
 * into a StatutTestErreur that wraps the exception with a failure code, and hands it to
 * annoncerVerdict. annoncerVerdict then calls verdict with or without a TestId. Order rules, such
 * as declaring the expected tests through setTestsPrevus before giving verdicts, are enforced by
 * ResultatScenario, whose exceptions pass through here uncaught. Subclasses can also log through
 * journaliser, which prints only when the JVM has a "debug" system property.
 */
package domaine.automatisation;

import domaine.scenarios.ResultatScenario;
import domaine.scenarios.exception.ResultatNonAttenduException;
import domaine.scenarios.exception.ResultatScenarioDejaInitialiseException;
import domaine.scenarios.exception.ResultatScenarioNonInitialiseException;
import domaine.scenarios.exception.ResultatScenarioNonPrevuPourModeException;
import domaine.scenarios.exception.ScenarioSansTestsException;
import domaine.scenarios.tests.StatutTest;
import domaine.scenarios.tests.StatutTestErreur;
import domaine.scenarios.tests.TestId;

/**
 * Implantation commune à toutes les versions de l'automatisation de la correction.
 */
public abstract class Automatisation implements CorrecteurScenarioJavaIF
 {
  /**
   * Shared by every announcer and by the getter. The getter returns this same live object, so
   * callers see later verdicts.
   */
  protected ResultatScenario resultatsScenario;
  /**
   * Fixed once in the constructor. It is true whenever the "debug" property exists, whatever its
   * value, including an empty one.
   */
  private   boolean debug;

  public Automatisation()
   {
    super();
    // Created before any announcer can run, so the getter and every delegation work right after
    // construction.
    this.resultatsScenario = new ResultatScenario();
    try {
      // System.getProperty can throw, for example a SecurityException. The empty catch then leaves
      // debug at false, so logging is switched off instead of construction failing.
      this.debug = (System.getProperty("debug") != null);
    } catch (Throwable e) {}
  }
  public void diagnostic(TestId id,String texte) throws ResultatNonAttenduException,ResultatScenarioNonInitialiseException
  {
    // Attaches text to a test without giving it a verdict.
    this.resultatsScenario.diagnostic(id,texte);
  }
  /**
   * CODE_ECHEC_CONTROLE separates a controlled failure from an uncontrolled one
   * (CODE_ECHEC_NON_CONTROLE) and a plain error (CODE_ERREUR); the matching overloads with a
   * TestId must keep the same code.
   */
  public void echecControle(Exception e) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(new StatutTestErreur(e, StatutTest.CODE_ECHEC_CONTROLE)); }
  /**
   * Each overload that takes a TestId reaches the two-argument annoncerVerdict, which passes the
   * id first to verdict.
   */
  public void echecControle(TestId id,Exception e) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(new StatutTestErreur(e, StatutTest.CODE_ECHEC_CONTROLE),id); }
  public void echecIncontrole(Exception e) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(new StatutTestErreur(e, StatutTest.CODE_ECHEC_NON_CONTROLE)); }
  public void echecIncontrole(TestId id,Exception e) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(new StatutTestErreur(e, StatutTest.CODE_ECHEC_NON_CONTROLE),id); }
  public void erreur(Exception e) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(new StatutTestErreur(e, StatutTest.CODE_ERREUR)); }
  public void erreur(TestId id,Exception e) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(new StatutTestErreur(e, StatutTest.CODE_ERREUR),id); }
  /**
   * Stores the prefix on ResultatScenario without any check here. An inclusion prefix given later
   * can bring back particular classes.
   */
  public void exclureClassesDebutantPar(String prefixe)
    { this.resultatsScenario.exclureClassesDebutantPar(prefixe); }
  public void faux() throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.faux); }
  public void faux(TestId id) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.faux,id); }
  public void gele() throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.gele); }
  public void gele(TestId id) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.gele,id); }
  public ResultatScenario getResultatsScenario()
    { return this.resultatsScenario; }
  public void inclureClassesDebutantPar(String prefixe)
    { this.resultatsScenario.inclureClassesDebutantPar(prefixe); }
  public void indecidable() throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.indecidable); }
  public void indecidable(TestId id) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.indecidable,id); }
  public void moyen() throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.moyen); }
  public void moyen(TestId id) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.moyen,id); }
  public void exclu() throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.exclu); }
  /**
   * Gives a chosen test the same exclu status that exclu() gives. No exclu(TestId) overload
   * exists.
   */
  public void nonPassable(TestId id) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.exclu,id); }
  /**
   * Unlike the array form, the count form also declares ScenarioSansTestsException.
   */
  public void setTestsPrevus(int initialTestsPrevus) throws ResultatScenarioDejaInitialiseException, ScenarioSansTestsException
    { this.resultatsScenario.setTestsPrevus(initialTestsPrevus); }
  public void setTestsPrevus(TestId[] initialTestsPrevus) throws ResultatScenarioDejaInitialiseException
    { this.resultatsScenario.setTestsPrevus(initialTestsPrevus); }
  public void succes() throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.reussite); }
  public void succes(TestId id) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.annoncerVerdict(StatutTest.reussite,id); }
  /**
   * Any exception from verdict reaches the caller of the public announcer unchanged.
   */
  protected void annoncerVerdict(StatutTest statutNouveau) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.resultatsScenario.verdict(statutNouveau); }
  protected void annoncerVerdict(StatutTest statutNouveau,TestId id) throws ResultatScenarioNonInitialiseException,ResultatNonAttenduException,ResultatScenarioNonPrevuPourModeException
    { this.resultatsScenario.verdict(id,statutNouveau); }
  /**
   * Synchronized so that println and flush from concurrent callers do not interleave, for instance
   * when a test runs on its own thread.
   */
  protected synchronized void journaliser(String texte)
   {
    if (this.debug)
     {
      System.out.println(texte);
      // Flushes so that each line appears at once, even if the process ends soon after.
      System.out.flush();
     }
   }
 }
