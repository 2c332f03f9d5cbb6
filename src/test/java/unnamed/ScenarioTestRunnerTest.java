package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import candidat.Calcul;
import domaine.scenarios.ResultatScenario;
import domaine.scenarios.ResultatScenario.ElementGather;
import domaine.scenarios.tests.StatutTest;
import domaine.scenarios.tests.TestId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import junit.framework.JUnit4TestAdapter;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Un programme de test lance une suite, les classes du candidat sont
 * rassemblées depuis le classpath et décrites par leur bytecode dans le fichier de résultat.
 * Le classpath observé est fixé par le test, quel que soit celui du lanceur de tests.
 */
public class ScenarioTestRunnerTest
{
    /**
     * Suite JUnit 3 d'un enseignant sur la classe du candidat.
     */
    public static class SuiteCalcul extends TestCase
    {
        /**
         * Expected to pass; the result file must record it as reussite.
         */
        public void testAdd()
        {
            assertEquals(3, new Calcul().add(1, 2));
        }

        public void testNommer()
        {
            // The only failure in the console summary; the result file must give this test the
            // status moyen, not faux.
            fail("rang oublié MOYEN");
        }

        public void testDiviser()
        {
            // Expected to throw. The text runner counts it as the one error, and the result file
            // records erreur.
            new Calcul().diviser(1, 0);
        }
    }

    /**
     * Suite JUnit 4 d'un enseignant sur la classe du candidat.
     */
    public static class SuiteCalcul4
    {
        @Test
        public void add()
        {
            Assert.assertEquals(3, new Calcul().add(1, 2));
        }

        @Test
        public void diviser()
        {
            // Expected to throw, so the result file records erreur for this test.
            new Calcul().diviser(1, 0);
        }
    }

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    private String classPath;

    private File classes;

    @Before
    public void fixerClassPath() throws Exception
    {
        // Saved so the @After method can restore it; other tests in the same JVM would otherwise
        // see the narrowed path.
        this.classPath = System.getProperty("java.class.path");
        this.classes = new File(Calcul.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Gathering reads only this directory, so the test's outcome does not depend on how the
        // test launcher builds its class path.
        System.setProperty("java.class.path", this.classes.getPath());
    }

    @After
    public void retablirClassPath()
    {
        // Clearing fichierScenario keeps a later test from writing into a file left over from this
        // one.
        System.setProperty("java.class.path", this.classPath);
        System.clearProperty("fichierScenario");
    }

    private static StatutTest statut(ResultatScenario rs, String id) throws Exception
    {
        return rs.getResultatTest(new TestId(id)).getStatutTest();
    }

    @Test
    public void suiteJUnit3EcritResultatEtRapport() throws Exception
    {
        File fichier = new File(this.dossier.getRoot(), "scn.test");
        // The runner takes the path of the result file from this property.
        System.setProperty("fichierScenario", fichier.getPath());
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream sortie = System.out;
        // Standard output is captured to check the text report. The finally block restores it even
        // if the runner throws.
        System.setOut(new PrintStream(console, true, "UTF-8"));
        try
        {
            ScenarioTestRunner.tester(new TestSuite(SuiteCalcul.class), new String[] {"candidat"}, null, "sujet1");
        }
        finally
        {
            System.setOut(sortie);
        }

        // The double spaces after each comma match the JUnit 3 text runner's summary line and must
        // be kept.
        assertTrue(console.toString("UTF-8").contains("Tests run: 3,  Failures: 1,  Errors: 1"));
        String contenu = Files.readString(fichier.toPath());
        assertTrue(contenu.startsWith("[Classes] "));
        assertTrue(contenu.contains("\n[Tests] ") && contenu.contains("\n[DetailClasses] "));
        // The HTML report takes the result file's name with .html in place of .test.
        assertTrue(new File(this.dossier.getRoot(), "scn.html").exists());

        // chaque méthode du candidat avec son vrai bytecode, concaténation et lambda comprises
        assertTrue(contenu.contains("methode add(int,int) C'27-28-96-172-UKWN-0 "));
        assertTrue(contenu.contains("methode nommer(java.lang.String,int) C'"));
        assertTrue(contenu.contains("methode doubler(int) C'"));
        assertFalse(contenu.contains("SansBinaire") || contenu.contains("NonTrouvee") || contenu.contains("incident"));

        ResultatScenario lu = new ResultatScenarioDAO().read(fichier.getPath(), "sujet1");
        String suite = SuiteCalcul.class.getName();
        assertEquals(StatutTest.reussite, statut(lu, "testAdd(" + suite + ")"));
        assertEquals(StatutTest.moyen, statut(lu, "testNommer(" + suite + ")"));
        assertEquals(StatutTest.erreur, statut(lu, "testDiviser(" + suite + ")"));
        // Only classes under the candidat prefix are gathered. The test classes in package unnamed
        // are left out.
        assertEquals("[candidat/Calcul.class]", lu.getInfoClasses().keySet().toString());
    }

    @Test
    public void testJUnit4SilencieuxParTestRunnerHelper() throws Exception
    {
        File fichier = new File(this.dossier.getRoot(), "junit4.test");
        System.setProperty("fichierScenario", fichier.getPath());

        TestRunnerHelper.tester(new JUnit4TestAdapter(SuiteCalcul4.class), new String[] {"candidat"}, null, "sujet2");

        assertTrue(new File(this.dossier.getRoot(), "junit4.html").exists());
        ResultatScenario lu = new ResultatScenarioDAO().read(fichier.getPath(), "sujet2");
        String suite = SuiteCalcul4.class.getName();
        assertEquals(StatutTest.reussite, statut(lu, "add(" + suite + ")"));
        assertEquals(StatutTest.erreur, statut(lu, "diviser(" + suite + ")"));
        assertTrue(Files.readString(fichier.toPath()).contains("methode add(int,int) C'27-28-96-172-UKWN-0 "));
    }

    @Test
    public void classesRassembleesDepuisRepertoireEtJar() throws Exception
    {
        // Both entries hold Calcul's bytes, so they are valid class files under names that do not
        // match their contents.
        File jar = this.dossier.newFile("rendu.jar");
        byte[] octets = Files.readAllBytes(new File(this.classes, "candidat/Calcul.class").toPath());
        try (JarOutputStream sortie = new JarOutputStream(new FileOutputStream(jar)))
        {
            for (String nom : new String[] {"candidat/DansJar.class", "autre/Hors.class"})
            {
                sortie.putNextEntry(new ZipEntry(nom));
                sortie.write(octets);
            }
        }
        // le répertoire courant en tête, un nom d'un seul caractère, n'est pas pris pour une unité
        System.setProperty("java.class.path", "." + File.pathSeparator + jar.getPath() + File.pathSeparator + this.classes.getPath());

        ResultatScenario rs = new ResultatScenario();
        rs.inclureClassesDebutantPar("candidat");
        rs.rassemblerInfoClassesDepuisClasspath();

        // Expects 2: DansJar from the jar and Calcul from the directory. The jar entry autre/Hors
        // falls outside the prefix.
        assertEquals(2, rs.getInfoClasses().size());
        ElementGather dansJar = (ElementGather) rs.getInfoClasses().get("candidat/DansJar.class");
        assertTrue(dansJar.isInsideJar());
        assertEquals(jar.getPath(), dansJar.getJarName());
        ElementGather calcul = (ElementGather) rs.getInfoClasses().get("candidat/Calcul.class");
        assertFalse(calcul.isInsideJar());
        // For a class in a directory, the size is the length of its .class file.
        assertEquals(octets.length, calcul.getSize());
        // The recorded path is canonical, so the expected value is also canonical and not the raw
        // class-path form.
        assertEquals(new File(this.classes, "candidat/Calcul.class").getCanonicalPath(), calcul.getCheminAccesCompletClasse());
    }
}
