package unnamed;

/**
 * Cette interface porte la méthode {@see #check()} qui permet 
 * de valider l'intégrité interne d'un objet.  
 * 
 * <p>
 * Les classes implantant cette interface divisent l'espace de
 * leurs variables en deux parties; l'espace des variables 
 * saines au moment de l'appel à {@see #check()} et l'espace
 * des variables incertaines.
 * 
 * <p>
 * Une instance de cette interface avant l'appel à {@see #check()} peut se 
 * trouver dans un état hétérogène; certaines de ses variables 
 * peuvent avoir des valeurs pour lesquelles la méthode n'a pas
 * de contrôle; la méthode est interne à la classe implantant
 * et ne veut rien dire pour l'extérieur.
 *
 */
public interface Checkable extends Validatable
{
}
