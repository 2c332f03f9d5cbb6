package domaine.automatisation.console;

import domaine.scenarios.tests.exception.EchecInterneTestException;
import domaine.scenarios.tests.exception.EchecTestPgmCandidatException;
import domaine.scenarios.tests.exception.TestNonTrouveException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;

import unnamed.Assertions;

/**
 * <code>Gardien</code> est une classe qui va lancer l'exécution d'un test
 * dans un thread distinct, le protéger de divers anomalies et annoncer les
 * résultats, soit par un retour de fonction, soit par une éjection d'une
 * exception paramétrée.
 */
public class Gardien extends Thread
 {
  private String nomMethode;
  private Method methodeTest;
  private Object objetTest;
  private EchecTestPgmCandidatException echecPgmCandidat;

  private EchecInterneTestException echecInterne;

  /**
   * Wait limit in milliseconds applied by lancer; it is static and public, so a change affects
   * every later call.
   */
  public static int delaiMaximal = 5000;

  public Gardien(String nom,Object objet) throws TestNonTrouveException
   {
    super();
    try {
      Assertions.requireNotNull(nom,this.getClass(),"le nom de la méthode de test");
      Assertions.requireNotNull(objet,this.getClass(),"l'objet sur lequel appliquer la méthode de test");
      this.nomMethode = nom;
      this.objetTest = objet;
      // getMethod finds only public methods with no parameters, inherited ones included; any other
      // signature is reported as TestNonTrouveException.
      this.methodeTest = this.objetTest.getClass().getMethod(nom);
   } catch (NoSuchMethodException e) {
      String texte = MessageFormat.format("La méthode de test {0} n''a pas été trouvée dans la classe {1}.",nom,objet.getClass().getName());
      throw new TestNonTrouveException(texte,e);
    }
   }
  /**
   * <code>getThrowableInterne</code> est la méthode permettant d'acquérir
   * l'éventuelle anomalie non provoquée par le programme candidat, mais par
   * un défaut de composition entre les correcteurs automatiques, la classe
   * candidate et le programme essai.
   *
   * @return un EchecInterneTestException pouvant éventuellement être nul.
   */
  public EchecInterneTestException getThrowableInterne()
    { return this.echecInterne; }
  public boolean hasThrowableInterne()
    { return (this.echecInterne != null); }
  /**
   * <code>getThrowable</code> est la méthode permettant d'acquérir l'éventuelle
   * anomalie provoquée par le programme candidat lors de l'exécution de la
   * méthode de test.
   *
   * @return un EchecTestPgmCandidatException non nul s'il y a une anomalie
   */
  public EchecTestPgmCandidatException getThrowable()
    { return this.echecPgmCandidat; }
  public boolean hasThrowable()
    { return (this.echecPgmCandidat != null); }
  @Override
  public void run()
   {
    try {
      // The test runs on this separate thread so that a method that hangs can be abandoned after
      // delaiMaximal.
      this.methodeTest.invoke(this.objetTest);
    } catch (IllegalAccessException e) {
      // Un défaut ici ne dépend pas du candidat
      String texte = MessageFormat.format("La méthode de test {0} n''a pas accessible dans la classe {1}, pour la raison: {2}.",
                                          this.nomMethode
                                         ,this.objetTest.getClass().getName()
                                         ,e.getMessage()
                                         );
      this.echecInterne = new EchecInterneTestException(texte,e);
    } catch (InvocationTargetException e) {
      // Un défaut ici dépend du candidat
      this.echecPgmCandidat = new EchecTestPgmCandidatException(e.getCause().getMessage(),e.getCause());
    } catch (Throwable e) {
      // Un défaut ici ne dépend pas du candidat
      String texte = MessageFormat.format("La méthode de test {0} a provoqué une exception de classe {1}, pour la raison: {2}."
                                         ,this.nomMethode
                                         ,this.objetTest.getClass().getName()
                                         ,e.getMessage()
                                         );
      this.echecInterne = new EchecInterneTestException(texte,e);
    }
   }
  /**
   * Returns true if the test finished within the delay and false if it was still running. Failures
   * recorded by the thread are thrown instead of returned, and an internal failure is checked
   * before a candidate failure.
   */
  public static boolean lancer(String nom,Object objet) throws EchecInterneTestException,EchecTestPgmCandidatException,TestNonTrouveException
   {
    Gardien gardien = new Gardien(nom,objet);
    gardien.setDaemon(true);  // Un test qui ne s'arrête jamais ne retient pas la fin du programme
    gardien.start();
    try {
      // A join with a 5000 ms limit returns after at most about five seconds; an
      // InterruptedException here is ignored, and the state is then judged by isAlive.
      gardien.join(Gardien.delaiMaximal);  // Attend au plus pendant ce délai
    } catch (InterruptedException e) {}
    boolean termine;
    if (gardien.isAlive())
     {
      // interrupt only asks the thread to stop; a test that ignores interruption keeps running
      // while lancer returns false, but as a daemon it does not keep the program alive.
      gardien.interrupt();  // Provoque l'échec pour délai de réponse ou un adieu sanitaire
      termine = false;
     }
    else
      termine = true;  // A priori: La méthode de test a retourné normalement, a appelé un des annonceurs de verdict ou a jeté une exception attendue
    // These fields are written by the other thread; they are only read safely after join has
    // returned with the thread finished. If it timed out, they may still be null.
    if (gardien.hasThrowableInterne())
      // Est-ce qu'une défaillance interne du programme de test a provoqué l'éjection d'une exception ?
      throw gardien.getThrowableInterne();
    else if (gardien.hasThrowable())
      // Est-ce que le programme candidat a provoqué l'éjection d'une exception ?
      throw gardien.getThrowable();
    return termine;
   }
 }
