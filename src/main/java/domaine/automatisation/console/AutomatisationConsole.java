package domaine.automatisation.console;

import domaine.automatisation.Automatisation;
import domaine.automatisation.CorrecteurScenarioJavaIF;

/**
 * Classe dérivée du correcteur automatique des scénarios de tests Java destinée
 * à produire des scénarios qui seront testés par le biais d'une console.
 */
public class AutomatisationConsole extends Automatisation implements CorrecteurScenarioJavaIF
 {
  /**
   * Opération interdite dans le cadre de cette variante du correcteur automatique.
   * <p>
   * Utiliser fail(X*) risquerait de jeter une exception qui serait rattrapée
   * au niveau de Gardien et serait comptabilisée comme un échec du test alors
   * qu'en réalité, il s'agit de l'expression de l'échec attendu ou indistinct.
   *
   * @throws UnsupportedOperationException en conséquence de l'interdiction
   */
  public static void fail()
   { throw new UnsupportedOperationException("Opération interdite. Annoncez l'échec d'un test par erreur(...) ou faux(...)."); }
  /**
   * Opération interdite dans le cadre de cette variante du correcteur automatique.
   * <p>
   * Utiliser fail(X*) risquerait de jeter une exception qui serait rattrapée
   * au niveau de Gardien et serait comptabilisée comme un échec du test alors
   * qu'en réalité, il s'agit de l'expression de l'échec attendu ou indistinct.
   *
   * @param message le message, ignoré
   *
   * @throws UnsupportedOperationException en conséquence de l'interdiction
   */
  public static void fail(String message)
   { throw new UnsupportedOperationException("Opération interdite. Annoncez l'échec d'un test par erreur(...) ou faux(...)."); }
 }
