package unnamed;

/**
 * Représente une constante dont le contenu n'est pas interprété (poignée de méthode,
 * type de méthode, constante dynamique, invokedynamic, module ou paquetage). Elle
 * occupe sa place dans la table des constantes pour que les index restent justes.
 *
 */
public class ConstantOpaque extends ConstantPoolEntry
{
    /**
     * Constructeur de la classe
     *
     * @param tag Marqueur du type de la constante, conservé tel quel
     */
    public ConstantOpaque(byte tag)
    {
        // The raw tag is kept, unlike other constants that force their own, so 15 to 20 stay
        // distinguishable.
        super(tag);
    }
}
