package domaine.automatisation;

/**
 * Ajustements possibles des correcteurs automatiques des scénarios de tests Java.
 *
 */
public interface CorrecteurScenarioJavaIF extends CorrecteurScenarioIF
 {
  /**
   * <code>exclureClassesDebutantPar</code> est un méthode permettant de spécifier
   * des classes qui sont exclues de l'application des scénarios de tests, c'est-à-dire
   * qu'ils n'y figurent pas, même si elles implantent l'interface des classes testées.
   *
   * @param texte le début du nom à exclure
   */
  public void exclureClassesDebutantPar(String texte);

  /**
   * <code>inclureClassesDebutantPar</code> est une méthode permettant de spécifier
   * des classes qui sont incluses malgré tout dans l'application des scénarios de tests.
   * Ce cas de figure ne se présente que si l'on a précédemment invoqué <code>exclureClassesDebutantPar</code>
   * pour une classe générale, typiquement <code>"candidats.bis."</code>, afin d'exclure une multitude de
   * classes, elles semblables, mais d'origine incertaine. Ainsi, l'on veut malgré tout
   * inclure certaines classes précises de ce paquetage.
   *
   * @param texte le nom complet de la classe à inclure
   */
  public void inclureClassesDebutantPar(String texte);
 }
