package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Lecteur de fichier CLASS: construit un {@see ClassFile} à partir des octets de la classe.
 *
 */
public class ClassFileLoader
{
    /**
     * Nombre magique qui ouvre tout fichier CLASS
     */
    private static final int MAGIC = 0xCAFEBABE;

    /**
     * Octets du fichier de classe
     */
    private byte[] bytes;

    /**
     * Constructeur de la classe
     *
     * @param bytes Octets du fichier de classe
     */
    public ClassFileLoader(byte[] bytes)
    {
        // The array is held as given. read() wraps it in a new stream on each call, so it can be
        // parsed again.
        this.bytes = bytes;
    }

    /**
     * Lit les octets d'une classe, depuis un jar ou depuis un fichier.
     *
     * @param nomClasse Nom de l'entrée de la classe dans le jar, tel que "a/B.class"
     * @param nomJar Nom du fichier jar contenant la classe, ou null si la classe est hors jar
     * @param cheminAccesComplet Chemin d'accès complet au fichier de la classe hors jar
     * @return Octets de la classe
     * @throws ClassSourceException Le jar, son entrée ou le fichier est introuvable ou ne peut être ouvert
     * @throws IOException La lecture a échoué
     */
    public static byte[] readClassBytes(String nomClasse, String nomJar, String cheminAccesComplet) throws ClassSourceException, IOException
    {
        // A null jar name selects the plain file. Otherwise only the jar is read, and
        // cheminAccesComplet is ignored.
        if (nomJar == null)
        {
            InputStream is;

            // Only a failure to open the file is wrapped here. A later read error leaves as
            // IOException.
            try
            {
                is = new FileInputStream(cheminAccesComplet);
            }

            catch (FileNotFoundException e)
            {
                String msg = MessageFormat.format("Le fichier de classe ''{0}'' ne peut être ouvert.", cheminAccesComplet);
                throw new ClassSourceException(msg, e);
            }

            try
            {
                return is.readAllBytes();
            }

            finally
            {
                // This runs whether or not the read succeeds, so the file is released either way.
                IoUtils.closeQuietly(is);
            }
        }

        JarFile jar;

        try
        {
            // Any IOException while opening, a missing jar included, becomes a
            // ClassSourceException that keeps the cause.
            jar = new JarFile(nomJar);
        }

        catch (IOException e)
        {
            String msg = MessageFormat.format("Le jar ''{0}'' ne peut être ouvert.", nomJar);
            throw new ClassSourceException(msg, e);
        }

        try
        {
            // Entry names use forward slashes, as in a/B.class.
            ZipEntry entry = jar.getEntry(nomClasse);

            if (entry == null)
            {
                String msg = MessageFormat.format("Le jar ''{0}'' ne contient pas la classe ''{1}''.", nomJar, nomClasse);
                throw new ClassSourceException(msg);
            }

            // This stream is not closed separately. Closing the jar below also closes the streams
            // it handed out.
            return jar.getInputStream(entry).readAllBytes();
        }

        finally
        {
            // This also runs when the entry is missing, so the jar is closed before that exception
            // leaves.
            jar.close();
        }
    }

    /**
     * Lit le fichier de classe
     *
     * @return Contenu du fichier de classe
     * @throws ClassFormatException Les octets ne forment pas un fichier de classe
     */
    public ClassFile read() throws ClassFormatException
    {
        // Parts are read in class file order. Each read advances the stream, so no step can be
        // reordered or dropped.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(this.bytes));

        try
        {
            // MAGIC is negative as an int, and readInt is signed too, so the comparison matches
            // the raw four bytes.
            int magic = in.readInt();

            if (magic != MAGIC)
            {
                String msg = MessageFormat.format("Nombre magique {0} au lieu de CAFEBABE: ce n''est pas un fichier de classe.", Integer.toHexString(magic));
                throw new ClassFormatException(msg);
            }

            // The version, access flags and class and super-class indexes are read only to move
            // past them.
            in.readUnsignedShort(); // version mineure
            in.readUnsignedShort(); // version majeure

            ConstantPool pool = readConstantPool(in);

            in.readUnsignedShort(); // drapeaux d'accès
            in.readUnsignedShort(); // classe
            in.readUnsignedShort(); // super-classe

            int interfacesCount = in.readUnsignedShort();

            // Each interface is one two-byte index, skipped here.
            for (int i = 0; i < interfacesCount; i++)
            {
                in.readUnsignedShort();
            }

            Vector fields = new Vector();
            int fieldsCount = in.readUnsignedShort();

            for (int i = 0; i < fieldsCount; i++)
            {
                FieldInfo field = new FieldInfo();
                // A field or method header is four two-byte values in this order, followed
                // directly by its attributes.
                field.setAccessFlags(in.readShort());
                field.setNameIndex(in.readShort());
                field.setDescriptorIndex(in.readShort());
                field.setAttributesCount(in.readShort());

                for (int j = 0; j < field.getAttributesCount(); j++)
                {
                    field.addAttribute(readAttribute(in, pool));
                }

                fields.add(field);
            }

            MethodList methods = new MethodList();
            int methodsCount = in.readUnsignedShort();

            for (int i = 0; i < methodsCount; i++)
            {
                MethodInfo method = new MethodInfo();
                // Every method shares the single pool and the single list being built here.
                method.setPool(pool);
                method.setMethodList(methods);
                method.setAccessFlags(in.readShort());
                method.setNameIndex(in.readShort());
                method.setDescriptorIndex(in.readShort());
                method.setAttributesCount(in.readShort());

                for (int j = 0; j < method.getAttributesCount(); j++)
                {
                    method.addAttribute(readAttribute(in, pool));
                }

                methods.add(method);
            }

            // Class-level attributes come last, after all the methods.
            Vector attributes = new Vector();
            int attributesCount = in.readUnsignedShort();

            for (int i = 0; i < attributesCount; i++)
            {
                attributes.add(readAttribute(in, pool));
            }

            return new ClassFile(pool, fields, methods, attributes);
        }

        catch (EOFException e)
        {
            // readFully and the other reads throw EOFException when the bytes run out. This catch
            // must stay above the IOException one, its superclass.
            throw new ClassFormatException("Le fichier de classe s'arrête avant la fin de son contenu.", e);
        }

        catch (IOException e)
        {
            // Other read errors end here, such as malformed modified UTF-8 in readUTF, and their
            // message is kept.
            throw new ClassFormatException(e.getMessage(), e);
        }
    }

    /**
     * Lit la table des constantes
     *
     * @param in Flux positionné sur le nombre de constantes
     * @return Table des constantes
     * @throws ClassFormatException Marqueur de constante inconnu
     * @throws IOException Lecture impossible
     */
    private ConstantPool readConstantPool(DataInputStream in) throws ClassFormatException, IOException
    {
        ConstantPool pool = new ConstantPool();
        // count is one more than the number of slots. A count of 10 gives indexes 1 to 9, and 0 or
        // 1 gives an empty table.
        int count = in.readUnsignedShort();

        // Les index sont en base 1 et la table compte count - 1 places
        for (int index = 1; index < count; index++)
        {
            byte tag = in.readByte();
            ConstantPoolEntry entry;

            switch (tag)
            {
                case ConstantPoolEntry.TAG_UTF8:
                    // The mark lets the two-byte length be read for the constructor and then read
                    // again by readUTF, which needs it. This works because the underlying
                    // ByteArrayInputStream supports mark and reset.
                    in.mark(2);
                    ConstantUtf8 utf8 = new ConstantUtf8(tag, in.readShort());
                    in.reset();
                    utf8.setValue(in.readUTF()); // même encodage UTF8 modifié que le fichier de classe
                    entry = utf8;
                    break;

                case ConstantPoolEntry.TAG_INTEGER:
                    ConstantInteger integer = new ConstantInteger(tag);
                    integer.setValue(in.readInt());
                    entry = integer;
                    break;

                case ConstantPoolEntry.TAG_FLOAT:
                    ConstantFloat fl = new ConstantFloat(tag);
                    fl.setValue(in.readFloat());
                    entry = fl;
                    break;

                case ConstantPoolEntry.TAG_LONG:
                    ConstantLong lg = new ConstantLong(tag);
                    lg.setHighBytes(in.readInt());
                    lg.setLowBytes(in.readInt());
                    entry = lg;
                    break;

                case ConstantPoolEntry.TAG_DOUBLE:
                    ConstantDouble dbl = new ConstantDouble(tag);
                    dbl.setValue(in.readDouble());
                    entry = dbl;
                    break;

                case ConstantPoolEntry.TAG_CLASS:
                    ConstantClass cls = new ConstantClass(tag);
                    cls.setNameIndex(in.readShort());
                    entry = cls;
                    break;

                case ConstantPoolEntry.TAG_STRING:
                    ConstantString str = new ConstantString(tag);
                    str.setStringIndex(in.readShort());
                    entry = str;
                    break;

                case ConstantPoolEntry.TAG_FIELDREF:
                case ConstantPoolEntry.TAG_METHODREF:
                case ConstantPoolEntry.TAG_INTERFACE_METHODREF:
                    // The tag picks the subclass. Both indexes are set directly through the
                    // protected fields.
                    MemberRefConstant ref = (tag == ConstantPoolEntry.TAG_FIELDREF) ? new ConstantFieldref(tag)
                                          : (tag == ConstantPoolEntry.TAG_METHODREF) ? new ConstantMethodref(tag)
                                          : new ConstantInterfaceMethodref(tag);
                    ref.classIndex = in.readShort();
                    ref.nameAndTypeIndex = in.readShort();
                    entry = ref;
                    break;

                case ConstantPoolEntry.TAG_NAME_AND_TYPE:
                    ConstantNameAndType nat = new ConstantNameAndType(tag);
                    nat.setNameIndex(in.readShort());
                    nat.setDescriptorIndex(in.readShort());
                    entry = nat;
                    break;

                // Each skipped size follows the class file format. Skipping the exact count keeps
                // the next tag aligned.
                case 15: // poignée de méthode: genre (1 octet) et index
                    in.skipBytes(3);
                    entry = new ConstantOpaque(tag);
                    break;

                case 16: // type de méthode
                case 19: // module
                case 20: // paquetage
                    in.skipBytes(2);
                    entry = new ConstantOpaque(tag);
                    break;

                case 17: // constante dynamique
                case 18: // invokedynamic
                    in.skipBytes(4);
                    entry = new ConstantOpaque(tag);
                    break;

                // An unknown tag must stop parsing, because its size is unknown and every later
                // offset would be wrong.
                default:
                    String msg = MessageFormat.format("Marqueur de constante inconnu {0} à l''index {1}.", tag, index);
                    throw new ClassFormatException(msg);
            }

            // The entry records its pool and index before it is appended, so it can look up other
            // constants later.
            entry.setPool(pool);
            entry.setIndex(index);
            pool.addConstant(entry);

            // Un long ou un double occupe deux places dans la table, la seconde inutilisable
            if (tag == ConstantPoolEntry.TAG_LONG || tag == ConstantPoolEntry.TAG_DOUBLE)
            {
                // A long at index 5 makes the next constant index 7, with null filling slot 6.
                index++;
                pool.addConstant(null);
            }
        }

        return pool;
    }

    /**
     * Lit un attribut
     *
     * @param in Flux positionné sur l'index du nom de l'attribut
     * @param pool Table des constantes du fichier de classe
     * @return Attribut lu
     * @throws IOException Lecture impossible
     */
    private AttributeInfo readAttribute(DataInputStream in, ConstantPool pool) throws IOException
    {
        // The layout is a two-byte name index, a four-byte length, then that many bytes. readFully
        // throws EOFException if fewer remain.
        short nameIndex = in.readShort();
        byte[] info = new byte[in.readInt()];
        in.readFully(info);

        return new AttributeInfo(pool, nameIndex, info);
    }
}
