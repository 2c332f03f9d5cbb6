package domaine.configurateur.macros;

import java.text.MessageFormat;

import unnamed.Assertions;

/**
 * <code>Macro</code> est l'objet qui permet d'aborder un génie avec une lampe
 * magique. On va simplifier une expression longue avec un élément court.
 */
public class Macro
 {
  private String nomBorne;
  private String nomMacro;
  private String traduction;

  /**
   * Builds a simple shortcut macro; a borne can be added later with setBorne to make it a block
   * macro.
   */
  public Macro(String macro,String traduction)
   {
    super();
    Assertions.requireNotNull(macro,this.getClass(),"un nom d'une macro-instruction lors de sa construction");
    Assertions.requireNotNull(traduction,this.getClass(),"la traduction d'une macro-instruction lors de sa construction");
    this.nomMacro = macro;
    this.traduction = traduction;
   }
  /**
   * Leaves nomMacro null, so every method that calls check() fails until setNomMacro is called.
   */
  public Macro()
   {
    super();
    this.traduction = null;
   }
  /**
   * <code>getNomBorne</code> donne le nom de la borne qui est la contrepartie
   * du nom de macro pour des macros délimitants des blocs de distraction
   *
   * @return le nom de la borne de distraction
   */
  public String getNomBorne()
   {
    this.check();
    return this.nomBorne;
   }
  /**
   * <code>getNomMacro</code> donne le nom de la macro
   *
   * @return le nom de la macro
   */
  public String getNomMacro()
   {
    this.check();
    return this.nomMacro;
   }
  /**
   * <code>getTexteAvecBornes</code> extrait d'un texte le bloc délimité par
   * le nom de la macro et sa borne, bornes comprises.
   *
   * @param texte le texte où l'on cherche le bloc
   * @return le bloc bornes comprises, ou le texte entier si les bornes n'y sont pas
   */
  public String getTexteAvecBornes(String texte)
   {
    check();
    Assertions.requireNotNull(texte,this.getClass(),"un texte où l\'on cherche à remplacer une macro-instruction, bornes comprises");
    if (!this.hasBornes())
     {
      String avertissement = MessageFormat.format("Impossible de demander un intervalle de texte avec ses bornes par le biais de la macro \'\'{0}\'\' qui ne délimite pas des blocs."
                                                 ,this.nomMacro
                                                 );
      throw new IllegalStateException(avertissement);
     }
    // The borne is searched after the macro name, so a borne that comes before it does not close
    // the block.
    int debut = texte.indexOf(this.nomMacro);
    int fin = texte.indexOf(this.nomBorne,debut+this.nomMacro.length());
    if ((debut != -1) && (fin != -1))
      return texte.substring(debut,fin+this.nomBorne.length());
    else
      return texte;
   }
  /**
   * <code>getTexteSansBornes</code> extrait d'un texte le bloc délimité par
   * le nom de la macro et sa borne, bornes exclues.
   *
   * @param texte le texte où l'on cherche le bloc
   * @return le bloc bornes exclues, ou le texte entier si les bornes n'y sont pas
   */
  public String getTexteSansBornes(String texte)
   {
    check();
    Assertions.requireNotNull(texte,this.getClass(),"un texte où l\'on cherche à remplacer une macro-instruction, bornes exclues");
    if (!this.hasBornes())
     {
      String avertissement = MessageFormat.format("Impossible de demander un intervalle de texte sans ses bornes par le biais de la macro \'\'{0}\'\' qui ne délimite pas des blocs."
                                                 ,this.nomMacro
                                                 );
      throw new IllegalStateException(avertissement);
     }
    int debut = texte.indexOf(this.nomMacro);
    int fin = texte.indexOf(this.nomBorne,debut+this.nomMacro.length());
    if ((debut != -1) && (fin != -1))
      return texte.substring(debut+this.nomMacro.length(),fin);
    else
      return texte;
   }
  /**
   * <code>getTraduction</code> donne la traduction de la macro
   *
   * @return la traduction de la macro
   */
  public String getTraduction()
   {
    check();
    return this.traduction;
   }
  /**
   * <code>hasBornes</code> donne l'information si la macro délimite un bloc ou
   * si c'est un raccourci qui peut apparaître n'importe où dans le texte.
   *
   * @return <code>true</code> s'il définit une borne d'un bloc de texte
   */
  public boolean hasBornes()
   {
    check();
    // A null or empty borne both mean a simple shortcut, so setBorne("") turns a block macro back
    // into a shortcut.
    if ((this.nomBorne == null) || (this.nomBorne.length() == 0) )
      return false;
    else
      return true;
   }
  /**
   * <code>hasTraduction</code> donne une information vraie si une traduction
   * pour la macro a été fixée.
   *
   * @return <code>true</code> s'il y a une traduction
   */
  public boolean hasTraduction()
   {
    check();
    if (this.traduction == null)
      return false;
    else
      return true;
   }
  /**
   * <code>isPresente</code> teste la présence d'une macro-instruction dans
   * un texte donné et cette information peut en matière d'indécision transcrire
   * également la présence d'une borne.
   *
   * @param texte où l'on cherche une macro-instruction
   * @return <code>true</code> si on l'y trouve
   */
  public boolean isPresente(String texte)
   {
    check();
    Assertions.requireNotNull(texte,this.getClass(),"un texte où l\'on cherche à découvrir s\'il contient une macro");
    // A block macro counts as present only when its borne follows the macro name, so a lone
    // opening name is not reported.
    if (! this.hasBornes())
     {
      if (texte.indexOf(this.nomMacro) != -1)
        // Nous n'avons qu'un raccourci aussi sommes-nous heureux de trouver sa chaîne
        return true;
     }
    else
     {
      int debut = texte.indexOf(this.nomMacro);
      int fin = texte.indexOf(this.nomBorne,debut+this.nomMacro.length());
      if ((debut != -1) && (fin != -1))
        // Nous avons les bornes aussi sommes-nous heureux de trouver les bornes
        return true;
     }
    return false;
   }
  /**
   * <code>setBorne</code> positionne le nom de la borne qui est la
   * contrepartie du nom de macro pour des macros délimitants des blocs de
   * distraction
   *
   * @param texte le nom de la borne de distraction
   */
  public void setBorne(String texte)
   {
    this.nomBorne = texte;
   }
  /**
   * <code>setNomMacro</code> positionne le nom de la macro
   *
   * @param texte le nom de la macro
   */
  public void setNomMacro(String texte)
   {
    Assertions.requireNotNull(texte,this.getClass(),"une borne de début ou un nom de macro-instruction");
    this.nomMacro = texte;
   }
  /**
   * <code>setTraduction</code> positione la traduction de la macro
   *
   * @param texte la traduction de la macro
   */
  public void setTraduction(String texte)
   {
    this.traduction = texte;
   }
  /**
   * <code>traduire</code> fait office de traduction, elle remplace une
   * macro-instruction par la chaîne correspondante. L'opération est
   * répétitive jusqu'à ce que plus aucune macro ne soit présente.
   * <p>
   * On peut lancer cette méthode sur plusieurs macros successivement.
   *
   * @param texte où l'on cherche une macro-instruction
   * @return le texte transformé
   */
  public String traduire(String texte)
   {
    check();
    Assertions.requireNotNull(texte,this.getClass(),"un texte où l\'on cherche à remplacer une macro-instruction");
    if (! this.hasTraduction())
     {
      String avertissement = MessageFormat.format("Impossible de traduire la macro \'\'{0}\'\' en quelque-chose d\'\'autre car elle n\'\'a pas de traduction associée."
                                                 ,this.nomMacro
                                                 );
      throw new IllegalStateException(avertissement);
     }
    // The loop repeats until isPresente is false, so the traduction must not produce the macro
    // again, or the loop never ends.
    boolean persistance;
    String resultat = texte;
    do {
      if (! this.hasBornes())
       {
        int debut = resultat.indexOf(this.nomMacro);
        // fin is computed before debut is checked, but it is only used when debut is not -1.
        int fin = debut+this.nomMacro.length();
        if (debut != -1)
         {
          StringBuffer buffer = new StringBuffer(resultat);
          // Remplacer la macro-instruction par sa traduction
          buffer.replace(debut,fin,this.traduction);
          resultat = buffer.toString();
         }
       }
      else
       {
        int debut = resultat.indexOf(this.nomMacro);
        int fin = resultat.indexOf(this.nomBorne,debut+this.nomMacro.length());
        if ((debut != -1) && (fin != -1))
         {
          StringBuffer buffer = new StringBuffer(resultat);
          // The whole block from the macro name to the end of the first borne after it, both
          // delimiters included, is replaced by the traduction.
          buffer.replace(debut,fin+this.nomBorne.length(),this.traduction);
          resultat = buffer.toString();
         }
       }
      persistance = this.isPresente(resultat);  // On regarde s'il n'en reste pas
    } while (persistance);
    return resultat;
   }
  /**
   * Invariant check: every public operation requires a non-null nomMacro, set by the first
   * constructor or by setNomMacro.
   */
  public void check()
   {
    Assertions.requireInvariantNotNull(this.nomMacro,this.getClass(),String.class,"m_szNomMacro");
   }
 }
