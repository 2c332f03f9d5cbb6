package domaine.scenarios;

import java.util.Vector;

/**
 * Détail d'une classe lu dans un résultat de scénario: son nom et ses méthodes.
 */
public class DetailClasse {
  private String classe;

  /**
   * Détails des méthodes de la classe (objets DetailMethode).
   */
  private Vector detailMethodes = new Vector();

  public void setClasse(String classe) {
    this.classe = classe;
  }

  public Vector getDetailMethodes() {
    // This returns the live vector, so callers add DetailMethode objects to it directly.
    return detailMethodes;
  }
}
