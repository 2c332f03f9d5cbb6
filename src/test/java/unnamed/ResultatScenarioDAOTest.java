/*
 * Writes a two-test ResultatScenario with one class record through ResultatScenarioDAO and reads
 * it back. It checks which kind of edit the reader reports, then saves and loads the scenario
 * under an auditeur's work folder. Before each test, ecrireScenario writes scn.test into a
 * temporary folder for subject sujet1, and the same subject must be given when reading. The work
 * folder root comes from the system property cheminTravaux, which is cleared after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import candidat.Calcul;
import domaine.auditeurs.AuditeurId;
import domaine.enseignement.sujets.SujetId;
import domaine.enseignement.uvs.UVId;
import domaine.scenarios.MotifResultatScenarioNonIntegre;
import domaine.scenarios.ResultatScenario;
import domaine.scenarios.exception.ResultatScenarioCorrompuException;
import domaine.scenarios.exception.ResultatScenarioNonIntegreException;
import domaine.scenarios.exception.ResultatScenarioNonTrouveException;
import domaine.scenarios.tests.StatutTest;
import domaine.scenarios.tests.TestId;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Un fichier de résultat écrit puis relu en vérifiant ses clés, et rangé dans le
 * dossier de travaux d'un auditeur.
 */
public class ResultatScenarioDAOTest
{
    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    private ResultatScenario scenario;

    private File fichier;

    @Before
    public void ecrireScenario() throws Exception
    {
        this.scenario = new ResultatScenario();
        this.scenario.setTestsPrevus(new TestId[] {new TestId("t1"), new TestId("t2")});
        this.scenario.verdict(new TestId("t1"), StatutTest.reussite);
        this.scenario.verdict(new TestId("t2"), StatutTest.faux);
        // Points at the real Calcul class file so the written record can include details read from
        // it, with 100 as the recorded size.
        String classe = new File(new File(Calcul.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "candidat/Calcul.class").getPath();
        this.scenario.ajouterInfoClasse("candidat/Calcul.class", 100, classe);

        this.fichier = new File(this.dossier.getRoot(), "scn.test");
        // The subject is given to write and again to read, and a mismatch is detected on reading.
        new ResultatScenarioDAO().write(this.scenario, this.fichier.getPath(), "sujet1");
    }

    @After
    public void oublierRacine()
    {
        System.clearProperty("cheminTravaux");
    }

    @Test
    public void fichierRelu() throws Exception
    {
        ResultatScenario lu = new ResultatScenarioDAO().read(this.fichier.getPath(), "sujet1");

        assertEquals(StatutTest.reussite, lu.getResultatTest(new TestId("t1")).getStatutTest());
        assertEquals(StatutTest.faux, lu.getResultatTest(new TestId("t2")).getStatutTest());
        // The class record comes back as a ResultatScenario.ElementGather keyed by the class path,
        // with the size 100 given when it was written.
        assertEquals(100, ((ResultatScenario.ElementGather) lu.getInfoClasses().get("candidat/Calcul.class")).getSize());
        // Writing scn.test also produced scn.html beside it, with the suffix replaced.
        assertTrue(new File(this.dossier.getRoot(), "scn.html").exists());
        // un fichier de résultat sans suffixe reçoit son rapport en .html
        new ResultatScenarioDAO().write(this.scenario, new File(this.dossier.getRoot(), "resultat").getPath(), "sujet1");
        assertTrue(new File(this.dossier.getRoot(), "resultat.html").exists());
    }

    /**
     * Relit le fichier dont une ligne a été remplacée et rend le motif de non-intégrité.
     */
    private MotifResultatScenarioNonIntegre motifApres(String ligneAvant, String ligneApres, String sujet) throws Exception
    {
        Path modifie = this.dossier.newFile().toPath();
        String contenu = Files.readString(this.fichier.toPath());
        assertTrue(contenu.contains(ligneAvant));
        // The assertion above makes sure the replacement changes something, so a read failure
        // comes from this edit.
        Files.writeString(modifie, contenu.replace(ligneAvant, ligneApres));
        try
        {
            new ResultatScenarioDAO().read(modifie.toString(), sujet);
            fail("Le fichier altéré a été accepté.");
            // This line is never reached because fail throws, but the compiler needs a return on
            // this path.
            return null;
        }
        catch (ResultatScenarioNonIntegreException e)
        {
            // The motif names the part of the file that no longer matches.
            return e.getMotif();
        }
    }

    @Test
    public void ligneChangeeOuAutreSujetNonIntegre() throws Exception
    {
        // Each edit changes one recorded value: the class size, a verdict, or the compact code of
        // method add. Each kind of edit is reported with a different motif.
        assertEquals(MotifResultatScenarioNonIntegre.CLASSE_MODIFIEE, motifApres("Calcul.class 100 ", "Calcul.class 101 ", "sujet1"));
        assertEquals(MotifResultatScenarioNonIntegre.TEST_MODIFIE, motifApres("t2 FAUX ", "t2 REUSSITE ", "sujet1"));
        assertEquals(MotifResultatScenarioNonIntegre.SECTION_DETAIL_CLASSES, motifApres("methode add(int,int) C'27-", "methode add(int,int) C'26-", "sujet1"));
        // Replacing the empty string with itself leaves the file unchanged. The only difference is
        // reading with sujet2 instead of sujet1, which is reported as SECTION_CLASSES.
        assertEquals(MotifResultatScenarioNonIntegre.SECTION_CLASSES, motifApres("", "", "sujet2"));
    }

    @Test
    public void fichierCoupeOuAbsent() throws Exception
    {
        Path coupe = this.dossier.newFile().toPath();
        List<String> lignes = Files.readAllLines(this.fichier.toPath());
        // Keeping only the first 6 lines gives a file that is cut short, not one that has been
        // altered.
        Files.write(coupe, lignes.subList(0, 6));
        try
        {
            new ResultatScenarioDAO().read(coupe.toString(), "sujet1");
            fail("Le fichier coupé a été accepté.");
        }
        catch (ResultatScenarioCorrompuException e)
        {
            // A cut file is reported as corrupt, but not as the non-integrity case.
            assertFalse(e instanceof ResultatScenarioNonIntegreException);
        }

        try
        {
            new ResultatScenarioDAO().read(new File(this.dossier.getRoot(), "absent.test").getPath(), "sujet1");
            fail("Un fichier absent a été lu.");
        }
        catch (ResultatScenarioNonTrouveException e)
        {
            // For a missing file, the exception keeps the underlying cause.
            assertTrue(e.getCause() != null);
        }
    }

    @Test
    public void dossierDeTravauxDeLAuditeur() throws Exception
    {
        System.setProperty("cheminTravaux", this.dossier.getRoot().getPath());
        // The expected layout is the root, then the UV, then the subject, then the auditeur.
        File travaux = this.dossier.newFolder("NFA001", "sujet1", "dupont");
        AuditeurId auditeur = new AuditeurId("dupont");
        UVId uv = new UVId("NFA001");
        SujetId sujet = new SujetId("sujet1");
        ResultatScenarioDAO dao = new ResultatScenarioDAO();

        dao.saveForAuditor(auditeur, uv, sujet, this.scenario);
        // saveForAuditor writes scn.test and its scn.html report in that folder.
        assertTrue(new File(travaux, "scn.html").exists());
        // Copying to Fichier-2-scn.test gives loadForAuditor a file for number 2.
        Files.copy(new File(travaux, "scn.test").toPath(), new File(travaux, "Fichier-2-scn.test").toPath());
        ResultatScenario lu = dao.loadForAuditor(auditeur, uv, sujet, 2);

        // The ids are set on the loaded scenario, even though the scenario that was written had
        // none.
        assertEquals(auditeur, lu.getAuditeurId());
        assertEquals(uv, lu.getUVId());
        assertEquals(sujet, lu.getSujetId());
        assertEquals(StatutTest.faux, lu.getResultatTest(new TestId("t2")).getStatutTest());
        try
        {
            dao.loadForAuditor(auditeur, uv, sujet, 3);
            fail("Un résultat absent a été lu.");
        }
        catch (Exception e)
        {
            assertTrue(e instanceof ResultatScenarioNonTrouveException);
        }
    }
}
