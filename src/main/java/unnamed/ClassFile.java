package unnamed;

import java.util.Vector;

/**
 * Représente le contenu d'un fichier CLASS
 *
 */
public class ClassFile
{
    /**
     * Table des constantes de la classe
     */
    private ConstantPool pool;

    /**
     * Liste des champs de la classe (FieldInfo)
     */
    private Vector fields;

    /**
     * Liste des méthodes de la classe
     */
    private MethodList methods;

    /**
     * Liste des attributs de la classe (AttributeInfo)
     */
    private Vector attributes;

    /**
     * Constructeur de la classe
     *
     * @param pool Table des constantes
     * @param fields Champs de la classe
     * @param methods Méthodes de la classe
     * @param attributes Attributs de la classe
     */
    public ClassFile(ConstantPool pool, Vector fields, MethodList methods, Vector attributes)
    {
        // All four references are stored as given, without copying. Only the method list is
        // reachable through a getter.
        this.pool = pool;
        this.fields = fields;
        this.methods = methods;
        this.attributes = attributes;
    }

    /**
     * Retourne les méthodes de la classe
     *
     * @return Liste des méthodes
     */
    public MethodList getMethods()
    {
        return this.methods;
    }
}
