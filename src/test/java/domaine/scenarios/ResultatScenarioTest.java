/*
 * Exercises ResultatScenario on its own: scoring with BaremesExecutable, filtering classes by
 * prefix, the two ways of giving verdicts, and progress events sent over HTTP. T1 to T3 are shared
 * identified tests, and troisTests gives each of them one verdict. The progress tests turn
 * reporting on through the system property rapporterProgression, which holds a URL. System
 * properties are global to the JVM, so the @After method clears that property after every test.
 */
package domaine.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import domaine.auditeurs.AuditeurId;
import domaine.enseignement.sujets.SujetId;
import domaine.enseignement.uvs.UVId;
import domaine.notes.BaremeTest;
import domaine.notes.BaremesExecutable;
import domaine.notes.exception.NombreFautesInvalidePourPenaliteException;
import domaine.notes.exception.PenaliteInvalideException;
import domaine.scenarios.exception.ResultatNonAttenduException;
import domaine.scenarios.exception.ResultatScenarioDejaInitialiseException;
import domaine.scenarios.exception.ResultatScenarioNonInitialiseException;
import domaine.scenarios.exception.ResultatScenarioNonPrevuPourModeException;
import domaine.scenarios.exception.ScenarioSansTestsException;
import domaine.scenarios.tests.ProgressionTestEvent;
import domaine.scenarios.tests.ResultatTest;
import domaine.scenarios.tests.StatutProgressionTest;
import domaine.scenarios.tests.StatutTest;
import domaine.scenarios.tests.TestId;

import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

/**
 * Les règles du résultat de scénario: notation, filtres de classes, modes de verdict,
 * progression des tests.
 */
public class ResultatScenarioTest
{
    private static final TestId T1 = new TestId("t1"), T2 = new TestId("t2"), T3 = new TestId("t3");

    @After
    public void oublierProgression()
    {
        System.clearProperty("rapporterProgression");
    }

    private static ResultatScenario troisTests(StatutTest s1, StatutTest s2, StatutTest s3) throws Exception
    {
        ResultatScenario rs = new ResultatScenario();
        // Named TestIds put the scenario in identified mode, where each verdict call takes an id.
        // modesDeVerdict checks the numbered mode.
        rs.setTestsPrevus(new TestId[] {T1, T2, T3});
        rs.verdict(T1, s1);
        rs.verdict(T2, s2);
        rs.verdict(T3, s3);
        return rs;
    }

    @Test
    public void notationParBaremesEtPenalite() throws Exception
    {
        ResultatScenario rs = troisTests(StatutTest.reussite, StatutTest.moyen, StatutTest.faux);
        rs.getResultatTest(T3).setFrauduleux(true);
        // Each test is scored with the default bareme unless one is set for its id, and here T1
        // gets its own.
        BaremesExecutable baremes = new BaremesExecutable(new BaremeTest(4, 2, 0));
        baremes.setBaremeSpecifique(T1, new BaremeTest(10, 5, -1));
        baremes.setPenalite(2, 3);

        rs.appliquer(baremes);

        assertTrue(rs.getResultatTest(T1).hasBaremeSpecifique());
        assertFalse(rs.getResultatTest(T2).hasBaremeSpecifique());
        // The maximum is the sum of each test's first value: 10 for T1, plus 4 for T2 and 4 for
        // T3, gives 18.
        assertEquals(18, rs.getBareme());
        // Only the faux verdict counts as a fault here, and moyen does not.
        assertEquals(1, rs.getNbrFautes());
        assertEquals(12, rs.getNote()); // 10 + 2 + 0, une seule faute: pas de pénalité
        // setFrauduleux on T3 makes it the first entry given by getTestsFrauduleux.
        assertEquals(T3, ((ResultatTest) rs.getTestsFrauduleux().next()).getTestId());
    }

    @Test
    public void noteRameneeAZeroParLaPenalite() throws Exception
    {
        ResultatScenario rs = troisTests(StatutTest.moyen, StatutTest.faux, StatutTest.erreur);
        BaremesExecutable baremes = new BaremesExecutable(new BaremeTest(4, 2, 0));
        baremes.setPenalite(2, 5);

        rs.appliquer(baremes);

        assertEquals(2, rs.getNbrFautes());
        // moyen gives 2, while faux and erreur give 0 and both count as faults. 2 minus the
        // penalty of 5 would be -3, and the note stops at 0.
        assertEquals(0, rs.getNote());
    }

    @Test
    public void penaliteSelonLeNombreDeFautes() throws Exception
    {
        // Entry i holds the penalty for i + 2 faults, so the 17 entries cover 2 to 18 faults, with
        // values 10 to 26.
        int[] penalites = new int[17];
        for (int i = 0; i < penalites.length; i++)
        {
            penalites[i] = 10 + i;
        }
        assertEquals(0, BaremesExecutable.getPenalite(penalites, 0));
        assertEquals(0, BaremesExecutable.getPenalite(penalites, 1));
        // Zero or one fault costs nothing, and two faults read index 0.
        assertEquals(10, BaremesExecutable.getPenalite(penalites, 2));
        // 18 faults read the last entry, 26, and a higher count also gets that last entry, as 40
        // shows.
        assertEquals(26, BaremesExecutable.getPenalite(penalites, 18));
        assertEquals(26, BaremesExecutable.getPenalite(penalites, 40));
        try
        {
            BaremesExecutable.getPenalite(penalites, -1);
            fail("Un nombre de fautes négatif a été accepté.");
        }
        catch (NombreFautesInvalidePourPenaliteException attendue)
        {
        }

        BaremesExecutable baremes = new BaremesExecutable(new BaremeTest(1, 0, 0));
        // setPenalite accepts only 2 to 18 faults, the same range as the array indices, so 1 and
        // 19 are both rejected.
        for (int nbrFautes : new int[] {1, 19})
        {
            try
            {
                baremes.setPenalite(nbrFautes, 1);
                fail("Une pénalité a été fixée pour " + nbrFautes + " fautes.");
            }
            catch (NombreFautesInvalidePourPenaliteException attendue)
            {
            }
        }
        try
        {
            baremes.setPenalite(18, -1);
            fail("Une pénalité négative a été acceptée.");
        }
        catch (PenaliteInvalideException attendue)
        {
        }
    }

    @Test
    public void filtresDePrefixesDesClasses()
    {
        ResultatScenario rs = new ResultatScenario();
        // With no filter, any class is kept.
        assertTrue(rs.isClasseRetenue("autre/X.class"));

        rs.inclureClassesDebutantPar("candidat");
        // Prefixes use dots, while the names checked are class file paths with slashes. For
        // candidat/outils, the narrower exclusion wins over the inclusion.
        rs.exclureClassesDebutantPar("candidat.outils");

        assertTrue(rs.isClasseRetenue("candidat/X.class"));
        assertFalse(rs.isClasseRetenue("autre/X.class"));
        assertFalse(rs.isClasseRetenue("candidat/outils/Y.class"));
    }

    @Test
    public void modesDeVerdict() throws Exception
    {
        ResultatScenario rs = new ResultatScenario();
        try
        {
            rs.verdict(StatutTest.reussite);
            fail("Un verdict a été reçu avant les tests prévus.");
        }
        catch (ResultatScenarioNonInitialiseException attendue)
        {
        }
        try
        {
            // Zero tests is refused and leaves the scenario uninitialised, which is why
            // setTestsPrevus(1) below still succeeds.
            rs.setTestsPrevus(0);
            fail("Un scénario sans tests a été accepté.");
        }
        catch (ScenarioSansTestsException attendue)
        {
        }

        rs.setTestsPrevus(1);
        // In numbered mode, verdict takes no id, and the first call fills test 1.
        rs.verdict(StatutTest.reussite);
        assertEquals(StatutTest.reussite, rs.getResultatTest(new TestId("1")).getStatutTest());
        try
        {
            rs.verdict(StatutTest.faux);
            fail("Un verdict de trop a été reçu.");
        }
        catch (ResultatNonAttenduException attendue)
        {
        }
        try
        {
            // In numbered mode an id is refused, even the id of an existing test.
            rs.verdict(new TestId("1"), StatutTest.faux);
            fail("Un verdict identifié a été reçu par des tests numérotés.");
        }
        catch (ResultatScenarioNonPrevuPourModeException attendue)
        {
        }
        try
        {
            rs.setTestsPrevus(2);
            fail("Les tests prévus ont été fixés deux fois.");
        }
        catch (ResultatScenarioDejaInitialiseException attendue)
        {
        }
    }

    @Test
    public void progressionTransmiseAuServeurPendantLesTests() throws Exception
    {
        // Each object the server decodes lands in this queue, so the test can wait for it with a
        // timeout.
        BlockingQueue<Object> recus = new LinkedBlockingQueue<Object>();
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress.
        HttpServer serveur = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serveur.createContext("/", echange -> {
            try (ObjectInputStream flux = new ObjectInputStream(echange.getRequestBody()))
            {
                // Reads serialized objects until the stream ends or fails. That exception ends the
                // loop and closes the exchange.
                while (true)
                {
                    recus.add(flux.readObject());
                }
            }
            catch (Exception fin)
            {
                echange.close();
            }
        });
        serveur.start();
        try
        {
            System.setProperty("rapporterProgression", "http://127.0.0.1:" + serveur.getAddress().getPort() + "/progression");
            // Progress is reported here for a scenario built with auditeur, UV and subject ids.
            ResultatScenario rs = new ResultatScenario(new AuditeurId("dupont"), new UVId("NFA001"), new SujetId("sujet1"));
            rs.setTestsPrevus(2);

            rs.verdict(StatutTest.reussite);
            // Each verdict is expected to reach the server as one ProgressionTestEvent that
            // carries its ResultatTest. poll waits up to 10 seconds for it.
            ProgressionTestEvent premier = (ProgressionTestEvent) recus.poll(10, TimeUnit.SECONDS);
            rs.verdict(StatutTest.faux);
            ProgressionTestEvent second = (ProgressionTestEvent) recus.poll(10, TimeUnit.SECONDS);

            assertEquals(new TestId("1"), premier.getResultatTest().getTestId());
            assertEquals(StatutTest.reussite, premier.getResultatTest().getStatutTest());
            assertEquals(StatutTest.faux, second.getResultatTest().getStatutTest());
            assertNull(recus.poll(500, TimeUnit.MILLISECONDS)); // un seul envoi par verdict
        }
        finally
        {
            serveur.stop(0);
        }
    }

    @Test
    public void progressionSansServeur() throws Exception
    {
        int port;
        // Binding port 0 and then closing the socket gives a port where nothing is listening.
        try (ServerSocket libre = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            port = libre.getLocalPort();
        }
        System.setProperty("rapporterProgression", "http://127.0.0.1:" + port + "/progression");
        ResultatScenario rs = new ResultatScenario();
        ProgressionTestEvent evenement = new ProgressionTestEvent();
        evenement.setStatutProgression(StatutProgressionTest.enCours);

        // A failed connection makes onProgressionTest return false instead of throwing. The second
        // call checks that the same holds when the call is repeated.
        assertFalse(rs.onProgressionTest(evenement));
        assertFalse(rs.onProgressionTest(evenement));

        // A value that is not a URL also gives false.
        System.setProperty("rapporterProgression", "pas une URL");
        assertFalse(new ResultatScenario().onProgressionTest(evenement));
    }
}
