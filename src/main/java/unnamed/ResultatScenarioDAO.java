/*
 * Saves a test-scenario result as a protected text file with an HTML report beside it, and loads
 * such a file back. The write path opens the output file, wraps it in a ScenarioResultWriter whose
 * prefix is the subject id, and has three section parsers write their sections in a fixed order:
 * classes, tests, then class details. The read path mirrors this with a ScenarioResultReader and
 * the same three parsers in the same order. The auditor variants take the directory from the
 * Configurateur singleton. Failures are rethrown as scenario exceptions carrying a formatted
 * French message.
 */
package unnamed;

import domaine.auditeurs.AuditeurId;
import domaine.configurateur.CheminAcces;
import domaine.configurateur.Configurateur;
import domaine.configurateur.Fichier;
import domaine.configurateur.macros.Macro;
import domaine.enseignement.sujets.SujetId;
import domaine.enseignement.uvs.UVId;
import domaine.scenarios.ResultatScenario;
import domaine.scenarios.exception.ResultatScenarioCorrompuException;
import domaine.scenarios.exception.ResultatScenarioNonTrouveException;
import domaine.scenarios.exception.ResultatScenarioSansRemarqueException;
import domaine.scenarios.tests.ResultatTest;
import domaine.scenarios.tests.StatutTest;
import domaine.scenarios.tests.StatutTestErreur;
import domaine.scenarios.tests.exception.ResultatTestSansDiagnosticException;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;

public class ResultatScenarioDAO {
   /**
    * Only used in the start and end messages printed by write.
    */
   private static String programName = "ResultatScenarioDAO v1.06j.09";

   /**
    * Writes to the fixed name "scn.test" in the auditor's work directory for this UV and subject,
    * so each save replaces the previous one, and write puts the report at "scn.html" beside it.
    */
   public void saveForAuditor(AuditeurId auditeurId,
          UVId uvId,
          SujetId sujetId,
          ResultatScenario resultatScenario) {
      Configurateur cfg = Configurateur.getCfg();
      CheminAcces chemin = cfg.getPathTravauxAuditeur(uvId, sujetId, auditeurId);

      // The subject id becomes the prefix mixed into every line hash; loadForAuditor passes the
      // same id to read.
      String sujet = sujetId.getId();
      Fichier fichierSortie = new Fichier(chemin, "scn.test");
      String nomFichierSortie = fichierSortie.getNomComplet();
      write(resultatScenario, nomFichierSortie, sujet);
   }

   /**
    * SneakyThrows lets checked exceptions raised here, such as the one from writeHtml, leave the
    * method without a throws clause.
    */
   @SneakyThrows
   public void write(ResultatScenario resultatScenario,
          String cheminFichierSortie, String sujet) {
      System.out.println(MessageFormat.format("Hello! {0} démarré.", programName));
      File fichier = new File(cheminFichierSortie);
      FileOutputStream outStream = null;
      ScenarioResultWriter writer = null;
      ClassesSectionParser classesParser = new ClassesSectionParser();
      TestsSectionParser testsParser = new TestsSectionParser();
      DetailClassesSectionParser detailClassesParser = new DetailClassesSectionParser();

      try {
         // Opening the stream creates the file or truncates an existing one, so a failure further
         // on can leave a partial file.
         outStream = new FileOutputStream(fichier);
         writer = new ScenarioResultWriter(outStream, sujet);

         // The order of these three calls is the file layout: read runs the same parsers in the
         // same order on one reader, and the writer's accumulated key depends on the line order.
         classesParser.writeSection(writer, resultatScenario);
         testsParser.writeSection(writer, resultatScenario);
         detailClassesParser.writeSection(writer, resultatScenario);

         // The HTML report sits next to the result file, with its extension replaced, or added
         // where the name has none.
         int finBase = cheminFichierSortie.lastIndexOf(".");
         // Example: "travaux/scn.test" gives "travaux/scn.html", and "resultat" gives
         // "resultat.html". The dot is searched across the whole path, not just the final name.
         String baseName = (finBase == -1) ? cheminFichierSortie : cheminFichierSortie.substring(0, finBase);
         String htmlFileName = baseName + ".html";
         // The report is built from the in-memory result, so it does not depend on the text file
         // written above.
         writeHtml(resultatScenario, htmlFileName);
         System.out.println(MessageFormat.format("Bye! {0} terminé.", programName));
      }
      catch (IOException ioe) {
         String erreur =
            "Impossible de sauvegarder le résultat de scénario de test " +
            "dans le fichier ''{0}'', pour le motif: ''{1}''.";
         Object[] arguments = {cheminFichierSortie, ioe.getMessage()};
         String erreurObtenue = MessageFormat.format(erreur, arguments);
         throw new ResultatScenarioException(erreurObtenue, ioe);
      }
      finally {
         // The writer is closed before the stream it wraps. Either may still be null if opening
         // the file failed.
         IoUtils.closeQuietly(writer);
         IoUtils.closeQuietly(outStream);
      }

   }

   /**
    * Reads the file for one run, selected by index. Example: index 3 gives "Fichier-3-scn.test".
    * Because of the number format, values of 1000 or more get the default locale's grouping
    * separator in the name.
    */
   @SneakyThrows
   public ResultatScenario loadForAuditor(AuditeurId auditeurId,
          UVId uvId,
          SujetId idSujet,
          int index) {
      ResultatScenario resultatScenario;
      Configurateur cfg = Configurateur.getCfg();
      CheminAcces chemin = cfg.getPathTravauxAuditeur(uvId, idSujet, auditeurId);
      String nomFichierBase = "Fichier-{0,number}-scn.test";
      String nomFichier = MessageFormat.format(nomFichierBase, index);

      Fichier fichier = new Fichier(chemin, nomFichier);

      String cheminFichier = fichier.getNomComplet();
      try {
         // The subject id is the same hash prefix that saveForAuditor hands to write.
         resultatScenario = this.read(cheminFichier, idSujet.getId());

      }
      catch (ResultatScenarioNonTrouveException e) {
         String erreur =
            "Le fichier de résultat de scénario de test sur le devoir de " +
            "l''auditeur ''{0}'' pour l''UV ''{1}'', sujet ''{2}'' n''a pas été trouvé. " +
            "Motif: ''{3}''.";
         Object[] arguments = {auditeurId, uvId, idSujet, e.getMessage()};

         String erreurG = MessageFormat.format(erreur, arguments);
         throw new ResultatScenarioNonTrouveException(erreurG, e);
      }

      // The file does not carry these identifiers, so they are set on the result after a
      // successful read.
      resultatScenario.setAuditeurId(auditeurId);
      resultatScenario.setUVId(uvId);
      resultatScenario.setSujetId(idSujet);

      return resultatScenario;
   }

   /**
    * Parses the sections in the order write produced them. The subject id is the hash prefix for
    * every line.
    */
   public ResultatScenario read(String cheminFichierSource, String identifiantSujet)
          throws ResultatScenarioCorrompuException,
          ResultatScenarioNonTrouveException,
          ResultatScenarioException {
      ScenarioResultReader reader = null;
      try {
         reader = new ScenarioResultReader(new FileReader(cheminFichierSource), identifiantSujet);
      } catch (FileNotFoundException ex) {
         throw new ResultatScenarioNonTrouveException(
            MessageFormat.format("Le fichier, ''{0}'', contenant le résultat d''un scénario de test, n''a pas été trouvé.",
               cheminFichierSource), ex);
      }
      ResultatScenario resultatScenario = new ResultatScenario();
      try {

         ClassesSectionParser classesParser = new ClassesSectionParser();
         TestsSectionParser testsParser = new TestsSectionParser();
         DetailClassesSectionParser detailClassesParser = new DetailClassesSectionParser();

         // All three parsers share one reader, which only moves forward, so each one starts where
         // the previous one stopped.
         classesParser.readSection(reader, resultatScenario, cheminFichierSource);
         testsParser.readSection(reader, resultatScenario, cheminFichierSource);
         detailClassesParser.readSection(reader, resultatScenario, cheminFichierSource);

      }
      catch (IOException ioe) {
         String erreur =
            "Incident durant la lecture du fichier contenant le résultat " +
            "de scénario de test ''{0}''. " +
            "Motif: ''{1}''.";
         Object[] arguments = {cheminFichierSource, ioe.getMessage()};
         String erreurObtenue = MessageFormat.format(erreur, arguments);
         throw new ResultatScenarioException(erreurObtenue, ioe);
      }
      finally {
         // The reader cannot be null here, because a failed open already threw above. Errors on
         // close are ignored so they cannot hide the result or the earlier exception.
         try {
            reader.close();
         } catch (IOException ex2) {
         }
      }
      // Every result loaded from a file is marked as version 2.
      resultatScenario.setVersion(2);
      return resultatScenario;
   }

   /**
    * Builds the whole page in a StringBuffer with CRLF line ends, then writes it in one call. Only
    * tests whose status is not a success are detailed.
    */
   private void writeHtml(ResultatScenario resultatScenario, String htmlFileName)
          throws ScenarioException {

      StringBuffer out = new StringBuffer();

      out.append("<html>\r\n");

      out.append("<head>\r\n");
      out.append("<title>Détail de la correction.</title>\r\n");

      out.append("<style>\r\n");
      out.append("p.titre {font-weight: bold; font-family: Arial; font-size: 14pt;}\r\n");
      out.append("span.titreTest {font-weight: bold; font-family: Arial; font-size: 12pt; text-decoration: underline;}\r\n");
      out.append("span.verdictTest {font-family: Arial; font-size: 12pt;}\r\n");
      out.append("span.titreException {font-family: Arial; font-size: 12pt; text-decoration: underline;}\r\n");
      out.append("span.titreMessage {font-family: Arial; font-size: 12pt; text-decoration: underline;}\r\n");
      out.append("span.titrePileAppel {font-family: Arial; font-size: 12pt; text-decoration: underline;}\r\n");
      out.append("span.titreDiagnostic {font-family: Arial; font-size: 12pt; font-style: italic; color: #3300CC;}\r\n");
      out.append("span.pileAppel {font-family: Arial; font-size: 11pt;}\r\n");
      out.append("</style>\r\n");
      out.append("</head>\r\n");

      out.append("<body>\r\n");

      // The remark is HTML-escaped inside a pre block. If getRemarque still reports no remark, the
      // exception is ignored and the pre block stays empty.
      if (resultatScenario.hasRemarque()) {
         out.append("<p class=\"titre\">Une remarque a été faite lors de l'examen de votre travail.</p>\r\n");
         out.append("<pre>");
         try {
            out.append(escapeHtml(resultatScenario.getRemarque()));
         } catch (ResultatScenarioSansRemarqueException ignore) {
         }
         out.append("</pre>");
      }

      out.append("<p class=\"titre\">Voici les tests qui ont posé des problèmes à votre exécutable. " +
         "Cette liste est vide si tous se sont déroulés sans incident.</p>\r\n");
      // Stays true when the scenario has no tests at all, so an empty scenario also gets the
      // all-passed message.
      boolean toutReussi = true;
      Iterator itResultatsTest = resultatScenario.iterator();
      ResultatTest resultatTest;
      StatutTest statutTest;
      while (itResultatsTest.hasNext()) {
         resultatTest = (ResultatTest) itResultatsTest.next();
         statutTest = resultatTest.getStatutTest();

         // Statuses such as not run, excluded or frozen also count as problems here and are
         // rendered.
         if (!statutTest.equals(StatutTest.reussite)) {
            out.append(renderTest(resultatTest));
            toutReussi = false;
         }

      }
      if (toutReussi) {
         out.append("<p class=\"titre\">Tous les tests ont été passés " +
            "avec succès.</p>\r\n");

      }

      out.append("</body>\r\n");
      out.append("</html>\r\n");

      // try-with-resources closes the FileWriter on both paths. FileWriter(String) encodes with
      // the platform default charset.
      try (FileWriter fw = new FileWriter(htmlFileName)) {
         fw.write(out.toString());
      }
      catch (IOException ioe) {
         String erreur =
            "Le fichier HMTL ''{0}'' n''a pas pu être produit à partir " +
            "du résultat de scénario de test, pour le motif: ''{1}''.";
         Object[] arguments = {htmlFileName, ioe.getMessage()};
         String erreurObtenue = MessageFormat.format(erreur, arguments);
         throw new ScenarioException(erreurObtenue, ioe);
      }

   }

   /**
    * Renders one test as HTML: a title line with a French verdict chosen from the status type,
    * then exception details for error statuses, then the diagnostic if there is one.
    */
   private String renderTest(ResultatTest resultatTest) {
      StringBuffer out = new StringBuffer();
      StatutTest statutTest = resultatTest.getStatutTest();
      // The verdict text goes in as an argument, so the apostrophes in it are not read as
      // MessageFormat quotes. Only quotes in the pattern itself need doubling, as in
      // pileAppelVerdict.
      String titreVerdict =
         "<p><span class=\"titreTest\">{0}:</span> " +
         "<span class=\"verdictTest\">{1}</span></p>\r\n";
      // Kept when the status type matches none of the cases below.
      String diagnostic = "Inconnu";

      switch (statutTest.getType()) {
         case StatutTest.CODE_NON_PASSE:
            diagnostic = "Ce test n'a pas été exécuté sur votre programme.";
            break;
         case StatutTest.CODE_FAUX:
            diagnostic = "Le résultat que vous avez produit n'est pas celui attendu.";
            break;
         case StatutTest.CODE_REUSSITE:
            diagnostic = "Ce test a parfaitement réussi.";
            break;
         case StatutTest.CODE_MOYEN:
            diagnostic = "Votre exécution n'ést pas parfaitement exacte.";
            break;
         case StatutTest.CODE_ERREUR:
            diagnostic = "Votre exécutable a échoué en levant une exception.";
            break;
         case StatutTest.CODE_INDECIDABLE:
            diagnostic = "Le programme correcteur ne peut décider quel verdict tirer de l'exécution de ce test.";
            break;
         case StatutTest.CODE_ECHEC_CONTROLE:
            diagnostic = "Aucun moyen de test adapté.";
            break;
         case StatutTest.CODE_ECHEC_NON_CONTROLE:
            diagnostic = "Incident lié au programme de test.";
            break;
         case StatutTest.CODE_EXCLU:
            diagnostic = "Ce test a été écarté et son résultat ne sera pas pris en compte.";
            break;
         case StatutTest.CODE_GELE:
            diagnostic = "Votre exécutable n'a pas répondu à ce test dans le délai imparti. " +
                  "Il est probable qu'il s'est bloqué.";
            break;
         default:
            break;
      }

      Object[] parametres = {resultatTest.getTestId(), diagnostic};

      out.append(MessageFormat.format(titreVerdict, parametres));

      // Error statuses add the exception class, the message when there is one, and the stack
      // trace.
      if (statutTest instanceof StatutTestErreur) {
         StatutTestErreur statutTestErreur = (StatutTestErreur) statutTest;

         String exception =
            "<p><span class=\"titreException\">Exception levée:</span> {0}</p>\r\n";
         String msgVerdict =
            "<p><span class=\"titreMessage\">Message        :</span> {0}</p>\r\n";
         String pileAppelVerdict =
            "<p><span class=\"titrePileAppel\">Pile d''appel:</span> " +
            "<br><span class=\"pileAppel\">{0}</span></p>\r\n";
         // String.valueOf turns a null class into "null" before escaping. The one-slot param array
         // is reused for the message and the stack trace.
         Object[] param = {escapeHtml(String.valueOf(statutTestErreur.getClasseException()))};
         out.append(MessageFormat.format(exception, param));
         if (statutTestErreur.hasMessage()) {
            param[0] = escapeHtml(statutTestErreur.getMessage());
            out.append(MessageFormat.format(msgVerdict, param));

         }

         // The trace is escaped before newlines become "<br>", so the inserted tags are not
         // escaped. Reversing the two steps would print "&lt;br&gt;" as text.
         Macro macro = new Macro("\n", "<br>");
         String ps = escapeHtml(statutTestErreur.getStackTrace());
         ps = macro.traduire(ps);
         param[0] = ps;
         out.append(MessageFormat.format(pileAppelVerdict, param));
      }

      // getDiagnostic declares a checked exception even after hasDiagnostic returned true. It is
      // rethrown unchecked because this method declares nothing.
      if (resultatTest.hasDiagnostic()) {
         try {
            Object[] param = new Object[1];
            String msgDiag = "<p><span class=\"titreDiagnostic\">{0}</span></p>\r\n";
            param[0] =
               escapeHtml(String.valueOf(resultatTest.getDiagnostic()));
            out.append(MessageFormat.format(msgDiag, param));
         }
         catch (ResultatTestSansDiagnosticException rtsde) {
            throw new RuntimeException(rtsde);
         }
      }
      // A line break separates consecutive tests in the report.
      out.append("<br>\r\n");

      return out.toString();
   }

   /**
    * Replaces the five characters that are special in HTML text and attributes. Example: "a<b &
    * 'c'" becomes "a&lt;b &amp; &#39;c&#39;". Null is returned as null, which MessageFormat then
    * prints as "null".
    */
   private static String escapeHtml(String text) {
      if (text == null) {
         return null;
      }
      StringBuilder sb = new StringBuilder(text.length());
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c); break;
         }
      }
      return sb.toString();
   }

}
