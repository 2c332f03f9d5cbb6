package unnamed;

import domaine.scenarios.ResultatScenario;
import domaine.scenarios.exception.ResultatScenarioCorrompuException;

import java.io.IOException;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.StringTokenizer;

/**
 * Classe-mère des parseurs de sections de fichier de résultat de scénario.
 *
 */
abstract class SectionParser implements Serializable
{
    /**
     * Abstraction des sections, qui écrivent leur contenu à partir d'un écrivain.
     *
     * @param wr l'écrivain à utiliser pour sérialiser le contenu de la section
     * @param res résultat de scénario à sérialiser
     *
     * @throws ResultatScenarioException si un incident s'est produit à la sérialisation
     */
    abstract void writeSection(ScenarioResultWriter wr, ResultatScenario res) throws ResultatScenarioException;

    /**
     * Abstraction des sections, qui se lisent à partir d'un lecteur donné et du résultat de scénario.
     *
     * @param rd le lecteur à utiliser pour lire le résultat
     * @param res résultat de scénario à alimenter
     * @param protectKey clé de protection
     * @throws ResultatScenarioCorrompuException si le fichier à lire n'a pas le format prévu
     * @throws IOException si une entrée-sortie échoue
     */
    abstract void readSection(ScenarioResultReader rd, ResultatScenario res, String protectKey) throws ResultatScenarioCorrompuException, IOException;

    //------------------------------------------------------------------------
    // Assistants utilisables pour lire tout ou partie d'une ligne de résultat
    //

    /**
     * Assistant au découpage en mots. Il lit une occurrence de mot à partir d'un découpeur de ligne.
     * En cas de fin de mot, une erreur est signalée. Dans ce cas, la valeur attendue
     * est utilisée dans le message d'erreur.
     *
     * @param tokenizer découpeur à utiliser
     * @param position numéro du mot à lire dans le contexte
     * @param expectedValue description de la valeur attendue pour ce mot
     * @param contextLine ligne dans laquelle il faut extraire le mot
     * @return occurrence de mot lue
     * @throws ResultatScenarioCorrompuException si l'occurrence est absente
     */
    protected String readWord(StringTokenizer tokenizer, int position, String expectedValue, String contextLine) throws ResultatScenarioCorrompuException
    {
        // StringTokenizer skips repeated spaces, so a missing word can only mean the line has too
        // few words.
        if (!tokenizer.hasMoreTokens())
        {
            // MessageFormat treats a single quote as an escape, so the literal quotes are doubled.
            String message = MessageFormat.format("La ligne ''{0}'' semble invalide. Le mot n°{1} - absent - aurait dû contenir {2}.",
                    contextLine,
                    position,
                    expectedValue);
            throw new ResultatScenarioCorrompuException(message);
        }
        return tokenizer.nextToken();
    }

    /**
     * Assistant au parsage de valeurs numériques. Il lit d'abord une occurrence de mot,
     * puis l'analyse comme valeur numérique.
     *
     * @param tokenizer le découpeur décomposant la ligne
     * @param position numéro d'ordre du mot à lire dans la ligne
     * @param expectedValue description de la valeur attendue pour ce mot
     * @param contextLine ligne en cours de lecture
     * @return la valeur du mot (entier long)
     * @throws ResultatScenarioCorrompuException si le mot est absent ou si son contenu n'est pas numérique
     */
    protected long readLong(StringTokenizer tokenizer, int position, String expectedValue, String contextLine) throws ResultatScenarioCorrompuException
    {
        // Reads the word first, so a missing word is reported as absent rather than as
        // non-numeric.
        String numericalValue = readWord(tokenizer, position, expectedValue, contextLine);

        try
        {
            // Accepts negative values and any value in the long range; a number too large for a
            // long also fails here.
            return Long.parseLong(numericalValue);
        }
        catch (NumberFormatException nfe)
        {
            // The placeholders are out of order on purpose: {2} is the expected value and {1} is
            // the text that was read.
            String message = MessageFormat.format(
                    "La ligne ''{0}'' semble invalide. Car {2}, ''{1}'', n''est pas numérique.",
                    contextLine,
                    numericalValue,
                    expectedValue);
            throw new ResultatScenarioCorrompuException(message);
        }
    }
}
