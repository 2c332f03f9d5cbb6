package unnamed;

import domaine.scenarios.MotifResultatScenarioNonIntegre;
import domaine.scenarios.ResultatScenario;
import domaine.scenarios.ResultatScenario.ElementGather;
import domaine.scenarios.exception.ResultatScenarioCorrompuException;
import domaine.scenarios.exception.ResultatScenarioNonIntegreException;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Parseur de section des classes.
 *
 */
public final class ClassesSectionParser extends SectionParser
{
    @Override
    void writeSection(ScenarioResultWriter writer, ResultatScenario scen)
    {
        writer.writeProtected("[Classes]");

        // écriture des classes rencontrées
        ElementGather value = null;
        // Lines are written in the iteration order of the class map, and readSection reads them
        // back in that order.
        Collection values = scen.getInfoClasses().values();
        for (Iterator valuesIt = values.iterator(); valuesIt.hasNext(); )
        {
            value = (ElementGather)valuesIt.next();
            // For a plain class, {0} is not in the pattern, so the jar name is ignored. Example:
            // "classe Foo 120".
            writer.writeProtected(MessageFormat.format(
                    value.isInsideJar() ? "jar {0} {1} {2}" : "classe {1} {2}",
                    value.getJarName(),
                    value.getClassName(),
                    String.valueOf(value.getSize())));
        }
        // The end tag is written with the key built from the section's lines, which readSection
        // checks with verify.
        writer.writeWithKey("[/Classes]");
    }

    @Override
    void readSection(ScenarioResultReader reader, ResultatScenario scen, String protectKey) throws ResultatScenarioCorrompuException, IOException
    {
        // A bad header key is an integrity fault, reported separately from a format fault.
        ScenarioOption option = reader.seekSection("Classes", true);
        if (!option.isValid())
        {
            throw new ResultatScenarioNonIntegreException(
                    "Clé associée à la directive [Classes] incorrecte.",
                    MotifResultatScenarioNonIntegre.SECTION_CLASSES);
        }

        // lecture des lignes d'informations sur les classes après l'entête
        boolean lectureFinie = false;
        // Stops at the section end or at end of input; running out of input without the end tag is
        // handled below.
        while (reader.ready() && !lectureFinie)
        {
            option = reader.readRecord();

            if (reader.isSectionEnd())
            {
                lectureFinie = true;
            }
            else
            {
                // traitement d'une ligne de détail sur une classe
                if (option.isValid())
                {
                    // Each valid line is added to scen as it is read, so if a later line fails,
                    // the earlier ones are already stored.
                    readClassLine(scen, option);
                }
                else
                {
                    throw new ResultatScenarioNonIntegreException(MessageFormat.format(
                            "Une clé associée à la classe (à l''intérieur de la directive [Classes]) est incorrecte: {0}.",
                            new Object[]{option.getValue()}),
                            MotifResultatScenarioNonIntegre.CLASSE_MODIFIEE);
                }
            }
        }

        // vérifie que la clé de fin de directive est intègre
        if (!lectureFinie)
        {
            throw new ResultatScenarioCorrompuException("Fin prématurée de fichier de résultat, la balise [/Classes] n'a pas été trouvée.");
        }
        else
        {
            // option now holds the [/Classes] line, whose key must match the key built from the
            // lines read.
            if (!reader.verify(option))
            {
                throw new ResultatScenarioNonIntegreException(MessageFormat.format(
                        "La clé de protection de la fin de section [/Classes]" +
                        " est incorrecte: elle a été calculée à partir des clés {0}, et vaut {1} au lieu de {2}.",
                        new Object[]{reader.getKey(), reader.computeKey(), option.getKey()}),
                        MotifResultatScenarioNonIntegre.SECTION_CLASSES);
            }
        }
    }

    //------------------------------------------------------------------------
    // Assistants à la lecture de la section des classes
    //

    /**
     * Analyse la ligne lue dans le fichier de résultats après avoir déterminé son type.
     * Les lignes peuvent concerner une classe au sein d'un jar ou une classe étudiée hors d'un jar.
     *
     * @param scen résultat de scénario
     * @param op option lue, correspondant à la ligne en cours de lecture
     * @throws ResultatScenarioCorrompuException si la ligne a mal été identifiée, ou si elle est corrompue
     */
    private void readClassLine(ResultatScenario scen, ScenarioOption op) throws ResultatScenarioCorrompuException
    {
        String line = op.getContent();
        // Prefixes must include the trailing space, so a word such as "jarx" is rejected.
        if (!line.startsWith("jar ") &&
            !line.startsWith("classe "))
        {
            String message = MessageFormat.format("Une ligne, ''{0}'', a été lue alors qu''une ligne de détail de classe était attendue.", line);
            throw new ResultatScenarioCorrompuException(message);
        }

        // The two prefixes cannot both match, so at most one of these branches runs.
        if (line.startsWith("jar "))
        {
            readJarClass(scen, op);
        }
        if (line.startsWith("classe "))
        {
            readPlainClass(scen, op);
        }
    }

    /**
     * Lecture d'une classe interne à un jar. Le jar et la classe sont ajoutés au résultat de scénario.
     *
     * @param scen résultat de scénario
     * @param op option lue
     * @throws ResultatScenarioCorrompuException si la ligne est invalide
     */
    private void readJarClass(ResultatScenario scen, ScenarioOption op) throws ResultatScenarioCorrompuException
    {
        String line = op.getContent();
        StringTokenizer tokenizer = new StringTokenizer(line, " ", false);

        // élimine le premier mot, c'est le mot clé "jar"
        readWord(tokenizer, 1, "jar", line);

        // extrait un mot - le nom du jar
        String jarName = readWord(tokenizer, 2, "le nom du jar", line);

        // extrait ensuite le nom de la classe, puis la taille
        String className = readWord(tokenizer, 3, "le nom de la classe", line);
        // Expected form: "jar <jar> <class> <size>". Any extra words after the size are ignored.
        long size = readLong(tokenizer, 4, "la taille de la classe", line);
        scen.ajouterInfoClasseDeJar(className, jarName, size);
    }

    /**
     * Lecture d'une classe externe à un jar. Les informations sur la classe sont ajoutées au résultat de scénario.
     *
     * @param scen résultat de scénario
     * @param op option lue
     * @throws ResultatScenarioCorrompuException si la ligne est invalide
     */
    private void readPlainClass(ResultatScenario scen, ScenarioOption op) throws ResultatScenarioCorrompuException
    {
        String line = op.getContent();
        StringTokenizer tokenizer = new StringTokenizer(line, " ", false);

        // élimine le premier mot, c'est le mot clé "classe"
        readWord(tokenizer, 1, "classe", line);

        // extrait ensuite le nom de la classe, puis la taille
        String className = readWord(tokenizer, 2, "le nom de la classe", line);
        long size = readLong(tokenizer, 3, "la taille de la classe", line);
        // The class name is also passed as the full access path, since a plain class has no jar.
        scen.ajouterInfoClasse(className, size, className);
    }
}
