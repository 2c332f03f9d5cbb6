package unnamed;

import domaine.scenarios.DetailClasse;
import domaine.scenarios.DetailMethode;
import domaine.scenarios.MotifResultatScenarioNonIntegre;
import domaine.scenarios.ResultatScenario;
import domaine.scenarios.ResultatScenario.ElementGather;
import domaine.scenarios.exception.ResultatScenarioCorrompuException;
import domaine.scenarios.exception.ResultatScenarioNonIntegreException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Lecteur/écrivain de section des détails de classes.
 *
 */
public class DetailClassesSectionParser extends SectionParser
{
    @Override
    void writeSection(ScenarioResultWriter wr, ResultatScenario res)
    {
        // ajoute les caractéristiques de toutes les classes rencontrées
        String className = null;
        ElementGather val = null;

        // écrit l'entête de section
        wr.writeProtected("[DetailClasses]");

        Collection values = res.getInfoClasses().values();
        for (Iterator valuesIt = values.iterator(); valuesIt.hasNext(); )
        {
            val = (ElementGather)valuesIt.next();
            className = val.getClassName();

            // détermine le nom convenable de la classe (sans extension et désinfecté)
            String cleanClassName = className;

            // Example: "a/b/C.class" becomes "a.b.C", the form expected by Class.forName.
            if (className.endsWith(".class"))
            {
                int endIndex = cleanClassName.length() - ".class".length();
                cleanClassName = cleanClassName.substring(0, endIndex);
            }

            // Both kinds of separator are handled so that paths from any platform give the same
            // dotted name.
            cleanClassName = cleanClassName.replace('/', '.');
            cleanClassName = cleanClassName.replace('\\', '.');

            // itère sur les caractéristiques de la classe, produit des lignes sur la classe
            wr.writeProtected(MessageFormat.format(
                    "debutContenuClasse {0}",
                    new Object[]{cleanClassName}));

            // Any Throwable, including errors, is caught so that one bad class does not stop the
            // section from being written.
            try
            {
                writeClassDetail(cleanClassName, val, wr);
            }
            catch (Throwable t)
            {
                // trappe les exceptions de writeClassDetail, au cas où une incohérence est trouvée
                wr.writeProtected(MessageFormat.format(
                        "incident: à la lecture de la classe {2}, {0}: {1}.",
                        new Object[]{t.getClass().getName(), t.getMessage(), cleanClassName}));
            }

            // This end tag is always written, even after an incident, so that readSection can pair
            // it with the start tag.
            wr.writeProtected("finContenuClasse");
        }

        // This key is checked against the lines read back in readSection.
        wr.writeWithKey("[/DetailClasses]");
    }

    @Override
    void readSection(ScenarioResultReader rd, ResultatScenario res, String ck) throws ResultatScenarioCorrompuException, IOException
    {
        // cette méthode est essentiellement syntaxique, ce qui permet de vérifier que le contenu est vraisemblablement conforme au format attendu

        // une fois la section lue, la clé de protection est édifiée à partir des clés des lignes de la section
        // la clé de protection est comparée à la clé de fin de section - si elles diffèrent, une exception est lancée assortie d'un code approprié

        // lecture de la ligne de début de section
        ScenarioOption op = rd.seekSection("DetailClasses", true);
        if (!op.isValid())
        {
            throw new ResultatScenarioNonIntegreException(
                    "Clé associée à la directive [DetailClasses] incorrecte.",
                    MotifResultatScenarioNonIntegre.SECTION_DETAIL_CLASSES);
        }

        // lecture des détails de classe après l'entête
        // ces détails sont constitués d'une ou plusieurs lignes, chacune valide, ou d'une ligne de fin de section s'il n'y a pas d'autre classe
        // lecture des informations, calcul de la clé de protection en fin de section
        boolean lectureFinie = false;
        // Each class is a block running from debutContenuClasse to finContenuClasse, and the
        // blocks repeat until [/DetailClasses].
        while (rd.ready() && !lectureFinie)
        {
            // récupère la première ligne d'une classe
            op = rd.readRecord();

            if (rd.isSectionEnd())
            {
                lectureFinie = true;
            }
            else
            {
                // traitement d'une ligne de détail sur une classe
                if (op.isValid())
                {
                    // analyse la ligne de début de classe, en vue de récupération du nom
                    String line = op.getContent();
                    StringTokenizer tokenizer = new StringTokenizer(line, " ", false);
                    // Both words are read before the keyword is checked, so a line with only one
                    // word fails as a missing word.
                    String debutContenuClasse = readWord(tokenizer, 1, "une section debutContenuClasse", line);
                    String className = readWord(tokenizer, 2, "le nom d'une classe", line);
                    // The keyword check ignores case, while the inner lines are matched with
                    // case-sensitive prefixes.
                    if (!debutContenuClasse.equalsIgnoreCase("debutContenuClasse"))
                    {
                        throw new ResultatScenarioCorrompuException("La section debutContenuClasse attendue, n''est pas constitué des bonnes balises.");
                    }

                    // récupère ensuite le détail des différentes méthodes de la classe, avec leurs caractéristiques
                    // lit ensuite jusqu'à la fin de la classe, en ajoutant chaque méthode
                    DetailClasse detailClasse = new DetailClasse();
                    detailClasse.setClasse(className);

                    boolean lectureFinieClasse = false;
                    // Lines inside a class block are not checked with isValid; only the final
                    // verify covers them.
                    while (rd.ready() && !lectureFinieClasse)
                    {
                        // lit une ligne de méthode, ou la ligne de fin de section
                        op = rd.readRecord();
                        line = op.getContent();
                        // Prefix match only, so any line starting with "finContenuClasse" closes
                        // the block.
                        if (line.startsWith("finContenuClasse"))
                        {
                            lectureFinieClasse = true;
                        }
                        else if (line.startsWith("methode"))
                        {
                            DetailMethode detailMethode = parseMethodLine(line);
                            // detailClasse is filled but not attached to res, so this section only
                            // checks syntax.
                            detailClasse.getDetailMethodes().add(detailMethode);
                        }
                        else if (line.startsWith("incident"))
                        {
                            // ignore les incidents liés à des caractéristiques de méthodes non collectées
                        }
                        else
                        {
                            String patternMessage = "Le mot clé methode aurait dû figurer au début de la ligne, ou bien une directive finContenuClasse, mais la ligne est: ''{0}''.";
                            Object params[] = {line};

                            String message = MessageFormat.format(patternMessage, params);
                            throw new ResultatScenarioCorrompuException(message);
                        }
                    }
                    // vérifie que la classe a bien été lue jusqu'à sa balise finale
                    if (!lectureFinieClasse)
                    {
                        String patternMessage = "Une balise finContenuClasse manque pour la classe {0}.";
                        Object params[] = {className};
                        String message = MessageFormat.format(patternMessage, params);
                        throw new ResultatScenarioCorrompuException(message);
                    }
                }
                else
                {
                    throw new ResultatScenarioNonIntegreException(MessageFormat.format(
                            "Une clé associée à un détail de classe (à l''intérieur de la directive [DetailClasses]) est incorrecte: {0}.",
                            new Object[]{op.getValue()}),
                            MotifResultatScenarioNonIntegre.DETAIL_CLASSE_MODIFIE);
                }
            }
        }

        // vérifie que la clé de fin de directive est intègre
        if (!lectureFinie)
        {
            // This text is not passed through MessageFormat, so the single quote appears as
            // written.
            throw new ResultatScenarioCorrompuException("Fin prématurée de fichier de résultat car la balise [/DetailClasses] n'y a pas été trouvée.");
        }
        else
        {
            // la ligne lue est une fin de section, la compare à la clé calculée dynamiquement - si elles diffèrent, lance une exception
            if (!rd.verify(op))
            {
                throw new ResultatScenarioNonIntegreException(MessageFormat.format(
                        "La clé de protection de la fin de section [/DetailClasses] est incorrecte: {0}.",
                        new Object[]{op.getValue()}),
                        MotifResultatScenarioNonIntegre.SECTION_DETAIL_CLASSES);
            }
        }
    }

    /**
     * Analyse la ligne de méthode, de la forme suivante:
     * methode nomMethode(int,java.lang.String) codeEncode
     *
     * @param line la ligne décrivant la méthode et son code éventuel
     * @return un objet de description de la méthode
     * @throws ResultatScenarioCorrompuException si la ligne est invalide
     */
    private DetailMethode parseMethodLine(String line) throws ResultatScenarioCorrompuException
    {
        // Fails early on null, before any tokenizing.
        Assertions.requireNotNull(line, getClass(), "la ligne contenant la méthode à analyser");

        StringTokenizer tokenizer = new StringTokenizer(line, " ", false);
        String methode = readWord(tokenizer, 1, "le mot-clé méthode", line);
        String prototype = readWord(tokenizer, 2, "le prototype d'une méthode", line);
        // Needs at least three words; a method whose code could not be collected still has a word
        // such as "SansBinaire" here.
        String signature = readWord(tokenizer, 3, "la signature associée à une méthode", line);

        if (!methode.equals("methode"))
        {
            throw new ResultatScenarioCorrompuException(MessageFormat.format(
                    "Dans la ligne ''{0}'' le mot-clé méthode était attendu en première position.",
                    line));
        }

        DetailMethode detailMethode = new DetailMethode();
        detailMethode.setPrototype(prototype);
        detailMethode.setSignature(signature);

        return detailMethode;
    }

    //------------------------------------------------------------------------
    // Assistants à la lecture des caractéristiques détaillées des classes
    //

    /**
     * Écrit une ligne par méthode déclarée de la classe, avec la description de son code.
     *
     * @param className className version comprise au sens de Class.getName()
     * @param val instance d'info sur la classe
     * @param writer l'instance ScenarioResultWriter utilisée pour l'écriture du scénario
     */
    private void writeClassDetail(String className, ElementGather val, ScenarioResultWriter writer)
    {
        Class c = null;

        // commence par récupérer la version courante de la classe en mémoire, si elle est accessible
        try
        {
            // Loading the class may run its static initialisers.
            c = Class.forName(className);
        }
        catch (ClassNotFoundException cnf)
        {
            // classe introuvable
            writer.writeProtected(MessageFormat.format(
                    "incident: {0} {1} - AC3",
                    new Object[]{cnf.getClass().getName(), cnf.getMessage()}));
            return;
        }
        catch (NoClassDefFoundError err)
        {
            // définition de classe manquante, trappée pour éviter de planter lors de la collecte des détails de classes
            writer.writeProtected(MessageFormat.format(
                    "incident: {0} {1} - AC5",
                    new Object[]{err.getClass().getName(), err.getMessage()}));
            return;
        }
        catch (Throwable t)
        {
            // autre incident, au cours du chargement de la classe
            writer.writeProtected(MessageFormat.format(
                    "incident: {0} {1} - AC4",
                    new Object[]{t.getClass().getName(), t.getMessage()}));
            return;
        }

        // récupère le bytecode de la classe
        ClassFile cf = null;
        try
        {
            // The bytecode is read from its source rather than from the loaded class; any failure
            // leaves cf null.
            byte[] bytes = ClassFileLoader.readClassBytes(val.getClassName(), val.getJarName(), val.getCheminAccesCompletClasse());
            ClassFileLoader cfl = new ClassFileLoader(bytes);
            cf = cfl.read();
        }
        catch (ClassSourceException cse)
        {
            // source de la classe inaccessible
            writer.writeProtected(MessageFormat.format(
                    "incident: {0} {1} - AC1",
                    new Object[]{cse.getClass().getName(), cse.getMessage()}));
        }
        catch (ClassFormatException cfe)
        {
            // format de classe invalide
            writer.writeProtected(MessageFormat.format(
                    "incident: {2} lors de la lecture de la classe {0}: {1}.",
                    new Object[]{className, cfe.getMessage(), cfe.getClass().getName()}));
        }
        catch (IOException ioe)
        {
            // incident E/S lors de la lecture de la classe
            writer.writeProtected(MessageFormat.format(
                    "incident: {0} {1} - AC2",
                    new Object[]{ioe.getClass().getName(), ioe.getMessage()}));
        }

        // contrôle la collecte
        boolean defaut = (cf == null);

        // itère sur les méthodes de la classe et écrit la description de leur code
        try
        {
            String params = null;
            Class[] paramTypes = null;
            String methParams = null;
            // Only declared methods are listed: inherited methods and constructors are left out.
            // The order comes from reflection and is not guaranteed.
            Method[] meths = c.getDeclaredMethods();
            Method meth = null;
            int cpt = 0;
            for (; cpt < meths.length; cpt++)
            {
                // reconstitue le prototype de la méthode
                meth = meths[cpt];

                // extrait les paramètres à partir des types des arguments de la méthode
                StringBuffer paramBuilder = new StringBuffer();
                paramTypes = meth.getParameterTypes();
                for (int cpt2 = 0; cpt2 < paramTypes.length; cpt2++)
                {
                    // getName gives the binary name, e.g. "[I" for an int array, and this must
                    // match the key used by getMethod.
                    paramBuilder.append(paramTypes[cpt2].getName());
                    if ((cpt2 + 1) < paramTypes.length)
                    {
                        paramBuilder.append(",");
                    }
                }
                params = paramBuilder.toString();
                // Example: testMethode(int,java.lang.String). It contains no spaces, so it stays a
                // single word when read back.
                methParams = MessageFormat.format("{0}({1})", new Object[]{meth.getName(), params});

                String reprDetail = describeCodeAttribute(meth, defaut, cf, methParams);

                writer.writeProtected(MessageFormat.format(
                        "methode {0} {1}",
                        new Object[]{methParams, reprDetail}));
            }
        }
        catch (NoClassDefFoundError err)
        {
            // définition de classe manquante, trappée pour éviter de planter lors de la collecte des détails de classes
            writer.writeProtected(MessageFormat.format(
                    "incident: {0} {1} - AC8",
                    new Object[]{err.getClass().getName(), err.getMessage()}));
        }
    }

    /**
     * Compose à partir d'une méthode, du bytecode d'une classe et d'une signature de méthode, la description des attributs de code de la méthode.
     *
     * @param meth une méthode quelconque
     * @param defaut vrai si le bytecode de la classe de laquelle fait partie la méthode n'a pas pu être récupéré
     * @param cf le bytecode
     * @param methParams une signature de méthode, e.g. testMethode(int,java.lang.String)
     * @return la description, ou bien une chaîne décrivant l'incident ayant empêché cette analyse
     */
    private String describeCodeAttribute(Method meth, boolean defaut, ClassFile cf, String methParams)
    {
        String reprDetail = null;

        // récupère le code de la méthode - s'il est accessible, le code est encodé en texte par Instruction.encodeCompact
        if (!defaut)
        {
            // extrait de la classe courante le code de la méthode
            try
            {
                MethodList mts = cf.getMethods();
                // The lookup is by name and parameter list only, so overloads that differ only in
                // return type cannot be told apart.
                MethodInfo mi = mts.getByPrototype(methParams);
                Vector infos = mi.getAttributes();
                if (infos.size() > 0)
                {
                    AttributeInfo attrInfo = null;
                    CodeAttribute codeAttr = null;
                    for (int cpt = 0; cpt < infos.size(); cpt++)
                    {
                        // cherche l'attribut de nom "Code" parmi les attributs déclarés
                        attrInfo = (AttributeInfo)infos.get(cpt);
                        // Only the first attribute named Code is used.
                        if (attrInfo.getName().equals("Code"))
                        {
                            codeAttr = attrInfo.parseCodeAttribute();
                            break;
                        }
                    }
                    if (codeAttr != null)
                    {
                        byte[] codeBytes = codeAttr.getCode();
                        // The encoding must produce text with no spaces, because parseMethodLine
                        // reads it as one word.
                        reprDetail = Instruction.encodeCompact(codeBytes);
                    }
                    else
                    {
                        // For example, abstract and native methods have no Code attribute.
                        reprDetail = "SansAttributCode";
                    }
                }
                else
                {
                    // indique qu'il n'y a pas d'attributs
                    reprDetail = "SansAttributs";
                }
            }
            catch (CodeAttributeException cae)
            {
                // incident dû à une exception lancée lors de l'analyse de l'attribut de code
                reprDetail = MessageFormat.format(
                        "Incident {0} {1} - AC5",
                        new Object[]{cae.getClass().getName(), cae.getMessage()});
            }
            catch (ConstantTypeException cte)
            {
                // incident dû à une exception lancée lors de l'analyse de l'attribut de code
                reprDetail = MessageFormat.format(
                        "Incident {0} {1} - AC6",
                        new Object[]{cte.getClass().getName(), cte.getMessage()});
            }
            catch (ConstantPoolException cpe)
            {
                // incident dû à une exception lancée lors de l'analyse de l'attribut de code
                reprDetail = MessageFormat.format(
                        "Incident {0} {1} - AC7",
                        new Object[]{cpe.getClass().getName(), cpe.getMessage()});
            }
            catch (ClassFileException cfe)
            {
                // la méthode n'a pas été trouvée dans le bytecode
                reprDetail = "NonTrouvee";
            }
        }
        else
        {
            // le bytecode n'a pas pu être récupéré, le code de la méthode ne peut donc pas l'être non plus
            reprDetail = "SansBinaire";
        }
        return reprDetail;
    }
}
