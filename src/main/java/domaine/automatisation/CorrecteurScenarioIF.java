package domaine.automatisation;

import domaine.scenarios.ResultatScenario;

/**
 *
 * Interface des correcteurs des scénarios de tests réalisés par des programmes.
 * Cette interface ne permet que de consulter les résultats d'un test.
 *
 */
public interface CorrecteurScenarioIF
 {
  /**
   * Acquisition des résultats du scénario.
   *
   * @return l'analyse des résultats du déroulement du test.
   */
  public ResultatScenario getResultatsScenario();
 }
