package unnamed;

import domaine.scenarios.MotifResultatScenarioNonIntegre;
import domaine.scenarios.ResultatScenario;
import domaine.scenarios.exception.ResultatScenarioCorrompuException;
import domaine.scenarios.exception.ResultatScenarioNonIntegreException;
import domaine.scenarios.tests.ResultatTest;
import domaine.scenarios.tests.StatutTest;
import domaine.scenarios.tests.TestId;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Lecteur/écrivain de section des tests.
 *
 */
public class TestsSectionParser extends SectionParser
{
    // codes de statut de test, dans l'ordre des formes littérales ci-dessous
    static private int[] listeTypesStatutTest =
            {StatutTest.CODE_ECHEC_CONTROLE,
             StatutTest.CODE_ECHEC_NON_CONTROLE,
             StatutTest.CODE_ERREUR,
             StatutTest.CODE_FAUX,
             StatutTest.CODE_GELE,
             StatutTest.CODE_NON_PASSE,
             StatutTest.CODE_INDECIDABLE,
             StatutTest.CODE_MOYEN,
             StatutTest.CODE_EXCLU,
             StatutTest.CODE_REUSSITE};

    static private String[] listeLiteralesStatutTest =
            new String[]{"ECHEC_CONTROLE",
                         "ECHEC_NON_CONTROLE",
                         "ERREUR",
                         "FAUX",
                         "GELE",
                         "NON_PASSE",
                         "INDECIDABLE",
                         "MOYEN",
                         "EXCLU",
                         "REUSSITE"};

    @Override
    void writeSection(ScenarioResultWriter wr, ResultatScenario res) throws ResultatScenarioException
    {
        wr.writeProtected("[Tests]");

        ResultatTest rt = null;
        for (Iterator iIt = res.iterator(); iIt.hasNext(); )
        {
            rt = (ResultatTest)iIt.next();
            // A status code not in the table stops the whole save rather than writing an
            // unreadable line.
            String statutTest = statusNameForCode(rt.getStatutTest().getType());
            if (statutTest == null)
            {
                String patternMessage = "Type inconnu de statut de test à sauvegarder: {0} - {1}.";
                Object params[] = {rt.getStatutTest().getType(), rt.getStatutTest().getDescription()};
                throw new ResultatScenarioException(MessageFormat.format(patternMessage, params));
            }
            // The test id must print as one word, because readSection reads it back with a
            // space-separated tokenizer.
            wr.writeProtected(MessageFormat.format("{0} {1}",
                    new Object[]{rt.getTestId(), statutTest}));
        }

        wr.writeWithKey("[/Tests]");
    }

    @Override
    void readSection(ScenarioResultReader rd, ResultatScenario res, String ck) throws ResultatScenarioCorrompuException, IOException
    {
        // lecture de la ligne de début de directive
        ScenarioOption op = rd.seekSection("Tests", true);
        if (!op.isValid())
        {
            throw new ResultatScenarioNonIntegreException(
                    "Clé associée à la directive [Tests] incorrecte.",
                    MotifResultatScenarioNonIntegre.SECTION_TESTS);
        }

        // lecture des statuts sur les tests jusqu'à la fin de directive
        // lecture des informations, calcul de la clé de protection en fin de section
        int nombreTests = 0;
        boolean lectureFinie = false;
        while (rd.ready() && !lectureFinie)
        {
            // récupère la prochaine ligne de statut sur le test
            op = rd.readRecord();

            if (rd.isSectionEnd())
            {
                lectureFinie = true;
            }
            else
            {
                // traitement d'une ligne de détail sur les tests
                if (op.isValid())
                {
                    String line = op.getContent();

                    // identifiant du test
                    StringTokenizer tokenizer = new StringTokenizer(line, " ", false);
                    String identString = readWord(tokenizer, 1, "un identifiant de test", line);
                    TestId tid;
                    try
                    {
                        // Any exception from the constructor is treated as a badly formed id; the
                        // original cause is not kept.
                        tid = new TestId(identString);
                    }
                    catch (Exception e)
                    {
                        String patternMessage =
                                "La ligne ''{0}'' propose un test d''identifiant ''{1}'' qui n''est pas acceptable en tant qu''identifiant.";
                        Object params[] = {line, identString};
                        String message = MessageFormat.format(patternMessage, params);
                        throw new ResultatScenarioCorrompuException(message);
                    }

                    // statut du test
                    String statusString = readWord(tokenizer, 2, "un statut de test", line);
                    // The name match is case-sensitive. -1 means unknown, so no real status code
                    // may be -1.
                    int typeStatus = statusCodeForName(statusString);
                    if (typeStatus == -1)
                    {
                        String patternMessage =
                                "Le test d''identifiant ''{0}'' a un statut ''{1}'' invalide.";
                        Object params[] = {identString, statusString};
                        String message = MessageFormat.format(patternMessage, params);
                        throw new ResultatScenarioCorrompuException(message);
                    }
                    StatutTest st = new StatutTest(typeStatus);
                    // Results are added as they are read, so if a later line fails, the earlier
                    // results remain in res.
                    res.ajouterResultatTest(new ResultatTest(st, tid));

                    // Counted but never used after the loop.
                    nombreTests++;
                }
                else
                {
                    throw new ResultatScenarioNonIntegreException(MessageFormat.format(
                            "Une clé associée à un test (à l''intérieur de la directive [Tests]) est incorrecte: {0}.",
                            new Object[]{op.getValue()}),
                            MotifResultatScenarioNonIntegre.TEST_MODIFIE);
                }
            }
        }

        // vérifie que la clé de fin de directive est intègre
        if (!lectureFinie)
        {
            throw new ResultatScenarioCorrompuException("Fin prématurée de fichier de résultat car la balise [/Tests] n'y a pas été trouvée.");
        }
        else
        {
            // vérifie que la clé correspond bien à la clé de la directive
            if (!rd.verify(op))
            {
                throw new ResultatScenarioNonIntegreException(MessageFormat.format(
                        "La clé de protection de la fin de section [/Tests] est incorrecte: {0}.",
                        new Object[]{op.getValue()}),
                        MotifResultatScenarioNonIntegre.SECTION_TESTS);
            }
        }
    }

    //------------------------------------------------------------------------
    // Assistants à la lecture de la base de statuts de test
    //

    /**
     * Récupère un code associé à une forme littérale de statut de test.
     *
     * @param statusName forme littérale
     * @return le code, ou -1 si aucun ne correspond
     */
    static private int statusCodeForName(String statusName)
    {
        int result = -1;
        int cpt = 0;
        // The loop runs over the codes array but indexes the names array, so the two arrays must
        // be the same length.
        for (; cpt < listeTypesStatutTest.length; cpt++)
        {
            if (listeLiteralesStatutTest[cpt].equals(statusName))
            {
                result = listeTypesStatutTest[cpt];
                break;
            }
        }
        return result;
    }

    /**
     * Récupère une forme littérale associée à un code de statut de test.
     *
     * @param statusCode code entier de statut de test
     * @return La forme littérale, ou null si elle n'existe pas
     */
    static private String statusNameForCode(int statusCode)
    {
        String result = null;
        int cpt = 0;
        // The first match wins, so a code appearing twice would always map to the first name.
        for (; cpt < listeTypesStatutTest.length; cpt++)
        {
            if (listeTypesStatutTest[cpt] == statusCode)
            {
                result = listeLiteralesStatutTest[cpt];
                break;
            }
        }
        return result;
    }
}
