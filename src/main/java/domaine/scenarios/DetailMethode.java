package domaine.scenarios;

/**
 * Détail d'une méthode lu dans un résultat de scénario: son prototype,
 * e.g. add(int,int), et la signature de son code.
 */
public class DetailMethode {
  private String prototype;
  private String signature;

  public void setPrototype(String prototype) {
    // The prototype has the form name(types), as in add(int,int), and is stored unchecked.
    this.prototype = prototype;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }
}
