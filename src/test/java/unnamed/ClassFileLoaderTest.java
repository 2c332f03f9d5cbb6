/*
 * Checks ClassFileLoader against the real Calcul class file found next to the compiled tests. It
 * covers the method list, lookup by prototype, bytecode encoding, reading bytes from a file or a
 * jar, and refusal of input that is not a class file. lireCalcul reads the bytes before each test,
 * and every test reuses them. The compact and long encodings of Instruction and its disassembly
 * are checked on hand-built byte arrays.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import candidat.Calcul;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Le lecteur de fichiers de classe sur une classe compilée ici, et sur des octets qui
 * n'en sont pas.
 */
public class ClassFileLoaderTest
{
    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    private File classe;

    private byte[] octets;

    @Before
    public void lireCalcul() throws Exception
    {
        // Calcul's code source is the folder of compiled test classes, so the class file path is
        // built under it.
        File classes = new File(Calcul.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        this.classe = new File(classes, "candidat/Calcul.class");
        // With a null jar path, readClassBytes reads the given file path.
        this.octets = ClassFileLoader.readClassBytes("candidat/Calcul.class", null, this.classe.getPath());
    }

    /**
     * Returns the raw bytecode of the first attribute named Code, or fails the test if the method
     * has no such attribute.
     */
    private static byte[] code(MethodInfo methode) throws Exception
    {
        for (Object attribut : methode.getAttributes())
        {
            if (((AttributeInfo) attribut).getName().equals("Code"))
            {
                return ((AttributeInfo) attribut).parseCodeAttribute().getCode();
            }
        }
        throw new AssertionError("Pas d'attribut Code");
    }

    @Test
    public void methodesEtCodeDUneClasseCompileeIci() throws Exception
    {
        MethodList methodes = new ClassFileLoader(this.octets).read().getMethods();

        assertEquals(7, methodes.size()); // constructeur, 5 méthodes et la lambda
        byte[] add = code(methodes.getByPrototype("add(int,int)"));
        // Short code uses the C' form: each opcode in decimal, then UKWN and the count of unknown
        // opcodes, here 0.
        assertEquals("C'27-28-96-172-UKWN-0", Instruction.encodeCompact(add));
        assertTrue(Instruction.disassemble(add).contains("iadd"));
        // la concaténation et la lambda passent par invokedynamic et des constantes de Java 7 et plus
        assertEquals("nommer", methodes.getByPrototype("nommer(java.lang.String,int)").getName());
        assertTrue(code(methodes.getByPrototype("doubler(int)")).length > 0);
        // prototype au format de la réflexion (Class.getName) pour des tableaux
        assertEquals("compter", methodes.getByPrototype("compter(int,[[I,[Ljava.lang.String;)").getName());
        try
        {
            // A name with the wrong parameter list is not found and raises ClassFileException.
            methodes.getByPrototype("add(long)");
            fail("Une méthode absente a été trouvée.");
        }
        catch (ClassFileException attendue)
        {
        }
    }

    @Test
    public void octetsLusDepuisUnJar() throws Exception
    {
        File jar = this.dossier.newFile("rendu.jar");
        try (JarOutputStream sortie = new JarOutputStream(new FileOutputStream(jar)))
        {
            sortie.putNextEntry(new ZipEntry("candidat/Calcul.class"));
            sortie.write(this.octets);
        }

        // The bytes read back from the jar entry must equal the bytes written.
        assertArrayEquals(this.octets, ClassFileLoader.readClassBytes("candidat/Calcul.class", jar.getPath(), null));
        // Two absent sources, a missing jar entry and a missing file, must both raise
        // ClassSourceException.
        for (String[] source : new String[][] {{"candidat/Autre.class", jar.getPath(), null},
                                               {"candidat/Calcul.class", null, new File(this.dossier.getRoot(), "absent.class").getPath()}})
        {
            try
            {
                ClassFileLoader.readClassBytes(source[0], source[1], source[2]);
                fail("Une source absente a été lue.");
            }
            catch (ClassSourceException attendue)
            {
            }
        }
    }

    @Test
    public void octetsQuiNeSontPasUneClasse() throws Exception
    {
        byte[] tagInconnu = {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE, 0, 0, 0, 61, 0, 2, 2, 0, 0};
        // Plain text, a class cut in half, and a header with an unrecognised constant tag must
        // each raise ClassFormatException instead of giving a class.
        byte[][] fautifs = {"pas une classe".getBytes(), Arrays.copyOf(this.octets, this.octets.length / 2), tagInconnu};
        for (byte[] fautif : fautifs)
        {
            try
            {
                new ClassFileLoader(fautif).read();
                fail("Des octets fautifs ont été lus comme une classe.");
            }
            catch (ClassFormatException attendue)
            {
            }
        }
    }

    @Test
    public void attributQuiNestPasUnCode() throws Exception
    {
        try
        {
            // Parsing must raise CodeAttributeException instead of reading past the end of the
            // array.
            new AttributeInfo(new ConstantPool(), (short) 1, new byte[] {0, 1, 0, 1, 0, 0, 0, 9, 42}).parseCodeAttribute();
            fail("Un code plus long que son attribut a été lu.");
        }
        catch (CodeAttributeException attendue)
        {
        }
    }

    @Test
    public void encodageCompactEtLongDuBytecode()
    {
        // opcode inconnu (invokedynamic n'est pas dans la table) compté, sans sauter d'opérandes
        assertEquals("C'42-177-UKWN-1", Instruction.encodeCompact(new byte[] {0x2A, (byte) 0xBA, (byte) 0xB1}));
        // 20 octets ou plus: longueurs des suites d'instructions entre branchements
        byte[] longCode = new byte[22];
        Arrays.fill(longCode, (byte) 0x2A);
        longCode[10] = (byte) 0x99; // ifeq, deux octets d'opérande
        // Runs: bytes 0 to 9 give a run of 10, the branch at byte 10 skips its operands at 11 and
        // 12, and bytes 13 to 21 give a run of 9.
        assertEquals("L'10-9-UKWN-0", Instruction.encodeCompact(longCode));
        longCode[10] = (byte) 0x94; // lcmp, puis ifeq: deux branchements qui se suivent
        longCode[11] = (byte) 0x99;
        // Now bytes 12 and 13 are operands and bytes 14 to 21 give a run of 8. The two adjacent
        // branches add no empty run between them.
        assertEquals("L'10-8-UKWN-0", Instruction.encodeCompact(longCode));
        // An unknown opcode prints as ukwn with its signed byte value: 0xBA is 186, and 186 minus
        // 256 gives -70.
        assertTrue(Instruction.disassemble(new byte[] {(byte) 0xBA}).contains("ukwn (-70)"));
    }
}
