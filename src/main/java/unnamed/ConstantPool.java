package unnamed;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

/**
 * Représente la table des constantes du fichier CLASS
 *
 */
public class ConstantPool implements Iterable
{
    /**
     * Liste des constantes dans la table
     */
    private Vector constants;

    /**
     * Constructeur de la classe
     */
    public ConstantPool()
    {
        constants = new Vector();
    }

    /**
     * Ajoute une nouvelle constante à la liste
     *
     * @param cst Constante à ajouter
     */
    public void addConstant(ConstantPoolEntry cst)
    {
        // Entries are stored in insertion order, and getConstant(i) returns the i-th one added.
        this.constants.add(cst);
    }

    /**
     * Retourne un iterator sur la liste des constantes
     * 
     * @return Iterator
     */
    public Iterator iterator()
    {
        return this.constants.iterator();
    }

    /**
     * Retourne la constante à l'index donné
     *
     * @param i Index de la constante (base 1)
     * @return Constante demandée
     * @throws ConstantPoolException Indice de constante invalide
     */
    public ConstantPoolEntry getConstant(int i) throws ConstantPoolException
    {
        /* i correspond à l'index de la constante à rechercher dans le
           tableau. L'index est base 1 */

        if (this.constants.size() < i - 1)
        {
            String msg = MessageFormat.format("Il n''y a pas de constante dans le pool à l''index {0}.", i);
            throw new ConstantPoolException(msg);
        }

        try
        {
            // The 1-based index is turned into a Vector position: i = 1 gives element 0.
            return (ConstantPoolEntry) this.constants.get(i - 1); // i - 1 = index base zéro
        }

        catch (ArrayIndexOutOfBoundsException e)
        {
            // Vector.get throws ArrayIndexOutOfBoundsException, so indices the size check lets
            // through, such as 0, negative values or size + 1, end up here.
            String msg = MessageFormat.format("Index de constante invalide (base zéro): {0}.", i-1);
            throw new ConstantPoolException(msg);
        }
    }

    /**
     * Retourne une representation de l'objet
     *
     * @return Chaine representant l'objet
     */
    @Override
    public String toString()
    {
        return this.toStringWithIndent(0);
    }

    /**
     * Retourne une representation de l'objet
     *
     * @param indentation Nombre d'espaces à ajouter à gauche de chaque ligne de sortie
     * @return Chaine representant l'objet
     */
    public String toStringWithIndent(int indentation)
    {
        StringBuffer sb = new StringBuffer ();

        sb.append(TextUtils.padLeft("[\r\n", indentation));
        int contentStart = sb.length();

        for (Iterator it = this.constants.iterator() ; it.hasNext(); )
        {
            // A separator is written only once content exists past the opening bracket, so there
            // is no leading comma.
            if (sb.length() > contentStart) sb.append(", ");
            sb.append(it.next());
        }

        sb.append(TextUtils.padLeft("]\r\n", indentation));
        return sb.toString();
    }
}
