package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Représente les informations d'une méthode de la classe
 *
 */
public class MethodInfo
{
    /**
     * Accès public
     */
    public static final short ACC_PUBLIC = 0x0001;

    /**
     * Accès privé
     */
    public static final short ACC_PRIVATE = 0x0002;

    /**
     * Accès protégé
     */
    public static final short ACC_PROTECTED = 0x0004;

    /**
     * Méthode statique
     */
    public static final short ACC_STATIC = 0x0008;

    /**
     * Méthode finale
     */
    public static final short ACC_FINAL = 0x0010;

    /**
     * Méthode synchronisée
     */
    public static final short ACC_SYNCHRONIZED = 0x0020;

    /**
     * Pont généré par le compilateur
     */
    public static final short ACC_BRIDGE = 0x0040;

    /**
     * Indique que la méthode a été écrite pour prendre en charge un nombre variable d'arguments
     */
    public static final short ACC_VARARGS = 0x0080;

    /**
     * Implémentée en code non Java (sémantique conventionnelle des autres drapeaux)
     */
    public static final short ACC_NATIVE = 0x0100;

    /**
     * Méthode abstraite
     */
    public static final short ACC_ABSTRACT = 0x0400;

    /**
     * Arithmétique flottante stricte (FP-strict)
     */
    public static final short ACC_STRICT = 0x0800;

    /**
     * Méthode générée par le compilateur pour une autre méthode
     */
    public static final short ACC_SYNTHETIC = 0x1000;

    /**
     * Déclaré comme un élément annotation (et non implémenté en code Java compilé)
     */
    public static final short ACC_ANNOTATION = 0x2000;

    /**
     * Drapeaux d'accès (affiche l'accès et d'autres propriétés de la méthode)
     */
    private short accessFlags;

    /**
     * Index du nom de la méthode
     */
    private short nameIndex;

    /**
     * Index du descripteur de la méthode (paramètres)
     */
    private short descriptorIndex;

    /**
     * Nombre d'attributs supplémentaires pour la méthode
     */
    private short attributesCount;

    /**
     * Liste des attributs de la méthode
     */
    private Vector attributes;

    /**
     * Table des constantes liée au fichier de classe
     */
    private ConstantPool pool;

    /**
     * Liste des méthodes du fichier de classe
     */
    private MethodList methodList;

    /**
     * Constructeur de la classe
     */
    public MethodInfo()
    {
        // The list starts empty; attributesCount is set separately and is never checked against
        // the list size.
        attributes = new Vector();
    }

    /**
     * Ajoute un attribut à la liste
     *
     * @param attr Attribut à ajouter
     */
    public void addAttribute(AttributeInfo attr)
    {
        this.attributes.add(attr);
    }

    /**
     * Retourne les drapeaux d'accès de la méthode
     *
     * @return Drapeaux d'accès
     */
    public short getAccessFlags()
    {
        return this.accessFlags;
    }

    /**
     * Retourne la table de constantes liée à la méthode
     * 
     * @return Table des constantes
     */
    public ConstantPool getPool()
    {
        return this.pool;
    }

    /**
     * Retourne la liste des méthodes du fichier de classe de la méthode
     * 
     * @return Liste des méthodes
     */
    public MethodList getMethodList()
    {
        return this.methodList;
    }

    /**
     * Retourne le descripteur (paramètres) de la méthode
     * 
     * @return Descripteur
     * @throws ConstantTypeException Le type de la constante n'est pas approprié
     * @throws ConstantPoolException Indice de constante invalide
     */
    public String getDescriptor() throws ConstantTypeException, ConstantPoolException
    {
        // Needs setPool to have been called first; the descriptor index is 1-based.
        ConstantPoolEntry dscEntry = this.getPool().getConstant(this.getDescriptorIndex());
        ConstantPoolEntry.checkType(dscEntry, ConstantUtf8.class, "descripteur des paramètres de la méthode");

        return ((ConstantUtf8) dscEntry).getValue();
    }

    /**
     * Indique l'index du descripteur de la méthode (paramètres) dans la table des constantes
     *
     * @return Index du descripteur
     */
    public short getDescriptorIndex()
    {
        return this.descriptorIndex;
    }

    /**
     * Retourne la liste lisible des paramètres de la méthode
     *
     * @return Liste des paramètres
     * @throws ConstantTypeException Le type de la constante n'est pas approprié
     * @throws ConstantPoolException Indice de constante invalide
     */
    public String getReadableSignature() throws ConstantTypeException, ConstantPoolException
    {
        String desc = this.getDescriptor();
        // Keeps everything up to and including ')' and turns '/' into '.'. For example
        // "(ILjava/lang/String;)V" gives "(ILjava.lang.String;)". A descriptor with no ')' makes
        // indexOf return -1, which leaves an empty string.
        String params = desc.substring(0, desc.indexOf(")") + 1).replaceAll("/", "."); // partie paramètres du descripteur, parenthèses comprises

        StringBuffer sb = new StringBuffer();

        // The delimiters come back as tokens, so the ';' that ends a class name splits the next
        // parameters into their own token.
        StringTokenizer st = new StringTokenizer(params, ";()", true); // retourne les caractères de parenthèse et point-virgule dans le tokenizer
        String t;

        while (st.hasMoreTokens())
        {
            t = st.nextToken();

            /* Ignorer les parenthèses et points-virgules, qui ne servent que de délimiteurs */
            if (t.equals("(") || t.equals(")") || t.equals(";"))
            {
                continue;
            }

            // A comma is added only when another token follows, so a separator is not appended
            // after the last parameter.
            if (sb.length() > 0 && st.hasMoreTokens()) sb.append(",");

            String subType;

            // A token that starts with 'L' is a class name: dropping the 'L' gives, for example,
            // "java.lang.String".
            if (t.startsWith("L") || t.startsWith("(L"))
            {
                subType = t.substring(1);
            }

            else
            {
                subType = toJavaTypes(t);
            }

            // An object array token such as "[Ljava.lang.String" or "I[Ljava.lang.String" lost its
            // ';' to the tokenizer, so it is added back.
            if (t.indexOf("[L") != -1)
            {
                subType += ";"; /* Tableau d'objets : remettre le point-virgule retiré par le découpage */
            }

            sb.append(subType);
        }

        // The result has the form name(types), and getName can throw for the same reasons
        // getDescriptor can.
        return MessageFormat.format("{0}({1})", this.getName(), sb.toString());
    }

    /**
     * Retourne l'équivalent Java du paramètre JVM
     *
     * @param type Descripteur JVM
     * @return Type de paramètre Java approprié
     */
    private String toJavaTypes(String type)
    {
        // A single token can hold several primitives, for example "IJ" becomes "int,long"; one
        // comma is written before every code after the first.
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < type.length(); )
        {
            if (i > 0) sb.append(",");

            switch (type.charAt(i++))
            {
                case 'B': sb.append("byte");
                          break;

                case 'C': sb.append("char");
                          break;

                case 'D': sb.append("double");
                          break;

                case 'F': sb.append("float");
                          break;

                case 'I': sb.append("int");
                          break;

                case 'J': sb.append("long");
                          break;

                case 'S': sb.append("short");
                          break;

                case 'Z': sb.append("boolean");
                          break;

                // Reads the element type after the '[' (after all of them for an array of several
                // dimensions). A trailing '[' at the end of the token makes charAt throw
                // StringIndexOutOfBoundsException.
                case '[': int debut = i - 1;
                          while (type.charAt(i) == '[') i++; // tableau à plusieurs dimensions
                          char nextType = type.charAt(i++);

                          if (nextType == 'L')
                          {
                              // debut points back at the first '[', so the whole rest, such as
                              // "[[Ljava.lang.String", is copied as it is.
                              sb.append(type.substring(debut));
                              return sb.toString();
                          }

                          sb.append(type.substring(debut, i));
                          break; // tableau de type basique

                // An unknown code copies the rest of the token after that character and ends the
                // conversion.
                default:  sb.append(type.substring(i)); // type classe
                          return sb.toString();
            }
        }
        return sb.toString();
    }

    /**
     * Retourne la liste des attributs de la méthode
     *
     * @return Liste d'attributs
     */
    public Vector getAttributes()
    {
        return this.attributes;
    }

    /**
     * Retourne le nombre d'attributs d'information pour la méthode
     *
     * @return Nombre d'attributs d'information
     */
    public short getAttributesCount()
    {
        return this.attributesCount;
    }

    /**
     * Retourne le nom de la méthode
     *
     * @return Nom
     * @throws ConstantTypeException Le type de la constante n'est pas approprié
     * @throws ConstantPoolException Indice de constante invalide
     */
    public String getName() throws ConstantTypeException, ConstantPoolException
    {
        ConstantPoolEntry nameRef = this.getPool().getConstant(this.getNameIndex());
        ConstantPoolEntry.checkType(nameRef, ConstantUtf8.class, "de nom de méthode");

        return ((ConstantUtf8) nameRef).getValue();
    }

    /**
     * Retourne l'index du nom de la méthode
     *
     * @return Index du nom
     */
    public short getNameIndex()
    {
        return this.nameIndex;
    }    
    
    /**
     * Assigne les drapeaux d'accès de la méthode
     *
     * @param flags Drapeaux d'accès
     */
    public void setAccessFlags(short flags)
    {
        this.accessFlags = flags;
    }

    /**
     * Lie l'instance courante à une instance de la table des constantes
     * 
     * @param cp Table des constantes à lier
     */
    public void setPool(ConstantPool cp)
    {
        this.pool = cp;
    }
    
    /**
     * Assigne l'index du descripteur de la méthode (paramètres) dans la table des constantes
     *
     * @param index Index du descripteur
     */
    public void setDescriptorIndex(short index)
    {
        this.descriptorIndex = index;
    }
    
    /**
     * Lie l'instance courante à la liste des méthodes de son fichier de classe
     * 
     * @param mths Liste des méthodes du fichier de classe auquel appartient la méthode
     */
    public void setMethodList(MethodList mths)
    {
        this.methodList = mths;
    }
    
    /**
     * Assigne le nombre d'attributs de la méthode
     *
     * @param count Nombre d'attributs
     */
    public void setAttributesCount(short count)
    {
        this.attributesCount = count;
    }
    
    /**
     * Assigne l'index du nom de la méthode dans la table des constantes
     *
     * @param index Index du nom de la méthode
     */
    public void setNameIndex(short index)
    {
        this.nameIndex = index;
    }    
    
    /**
     * Construit un entier 16 bits à partir de ses octets haut et bas (ordre big-endian)
     *
     * @param highByte Octet de poids fort
     * @param lowByte Octet de poids faible
     * @return Valeur short
     */
    public static short bytesToShort(byte highByte, byte lowByte)
    {
        // Conversion des octets en short via un DataInputStream

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
       
        // ByteArrayOutputStream.write keeps only the low 8 bits, so a negative byte keeps its bit
        // pattern.
        baos.write(highByte);
        baos.write(lowByte);

        try
        {
            baos.close();
        }

        catch (IOException e) {}

        byte baBuffer[] = baos.toByteArray();

        ByteArrayInputStream bais = new ByteArrayInputStream(baBuffer);
        DataInputStream dis = new DataInputStream(bais);

        short sVal;

        try
        {
            // readShort reads big-endian: high 0x01 and low 0x02 give 258, and high 0xFF with low
            // 0xFF gives -1.
            sVal = dis.readShort();
        }

        catch (IOException e)
        {
            // Le buffer possède 2 octets, on ne peut être EOF que si on veut lire 3 octets
            throw new RuntimeException(e.getMessage(), e);
        }

        try
        {
            bais.close();
        }

        catch (IOException e) {}
        
        return sVal;
    }

    /**
     * Construit un entier 32 bits à partir de ses quatre octets (ordre big-endian)
     *
     * @param b1 Octet de poids fort
     * @param b2 Deuxième octet
     * @param b3 Troisième octet
     * @param b4 Octet de poids faible
     * @return Valeur int
     */
    public static int bytesToInt(byte b1, byte b2, byte b3, byte b4)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        baos.write(b1);
        baos.write(b2);
        baos.write(b3);
        baos.write(b4);

        try
        {
            baos.close();
        }

        catch (IOException e) {}

        byte baBuffer[] = baos.toByteArray();

        ByteArrayInputStream bais = new ByteArrayInputStream(baBuffer);
        DataInputStream dis = new DataInputStream(bais);

        int iVal;

        try
        {
            // readInt reads big-endian: bytes 0x00 0x00 0x01 0x00 give 256, and a first byte at
            // 0x80 or above gives a negative result.
            iVal = dis.readInt();
        }

        catch (IOException e)
        {
            // Le buffer possède 4 octets, on ne peut être EOF que si on veut lire 5 octets
            throw new RuntimeException(e.getMessage(), e);
        }

        try
        {
            bais.close();
        }

        catch (IOException e) {}

        return iVal;
    }

    /**
     * Retourne une representation de l'objet
     *
     * @return Chaine representant l'objet
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append('{').append("\r\n");

        // Only the raw indices are printed, without resolution, so this method never touches the
        // pool and does not throw.
        sb.append(MessageFormat.format("Flags d''accès: {0}\r\n" +
                        "Index du nom: {1}\r\n" +
                        "Index du descripteur: {2}\r\n" +
                        "Nombre d''attributs: {3}\r\n" +
                        "Informations d''attributs: {4}\r\n" +
                        "", this.accessFlags, this.nameIndex, this.descriptorIndex, this.attributesCount, this.attributes));

        sb.append('}').append("\r\n");
        return sb.toString();
    }
}
