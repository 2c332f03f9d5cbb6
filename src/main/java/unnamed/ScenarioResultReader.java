/*
 * Reads a protected result file one line at a time, where each line is content, a space and a
 * numeric key. readRecord splits each line, builds a ScenarioOption with the subject prefix, and
 * adds every line's hash to a KeyBuilder in reading order, valid or not. seekSection skips records
 * until "[id]" and remembers that section. isSectionEnd then tests whether the last record read is
 * the section's "[/id]" marker.
 */
package unnamed;

import domaine.scenarios.exception.ResultatScenarioCorrompuException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.text.MessageFormat;

class ScenarioResultReader
    extends BufferedReader {

  private String sectionName;
  /**
   * The last record returned by readRecord. isSectionEnd inspects it.
   */
  private ScenarioOption currentRecord;
  private String prefix;
  private KeyBuilder keyBuilder;

  public ScenarioResultReader(Reader reader, String prefix) {
    super(reader);

    this.prefix     = prefix;
    keyBuilder      = new KeyBuilder(prefix);
  }

  public ScenarioOption seekSection(String id, boolean contentExpected)
    throws ResultatScenarioCorrompuException, IOException {
    ScenarioOption option = null;
    boolean startReached = false;
    String sectionStart = MessageFormat.format("[{0}]", id);


    // Records before the marker are consumed and dropped, though their hashes still go into the
    // running key.
    while (ready() && (!startReached)) {
      option = readRecord();
      startReached = (option.getContent().equals(sectionStart));
      if (startReached) {
        sectionName = id;
      }
    }

    if (!startReached) {
      String erreurObtenue = MessageFormat.format(
             "Le marqueur de début de l''énumération des classes, {0}, " + 
             "n''a pas été trouvé dans le fichier.", 
             sectionStart);
      throw new ResultatScenarioCorrompuException(erreurObtenue);
    }
    
    // When content is expected, some input must remain after the marker line.
    if (contentExpected && (!ready())) {
      String erreur = 
          "Fin prématurée de fichier de résultat durant après que la " + 
          "déclaration de section {0} ait été lue.";
      String erreurObtenue = MessageFormat.format(erreur, sectionStart);
      throw new ResultatScenarioCorrompuException(erreurObtenue);
    }

    return option;
  }
  
  /**
   * False until both a section and a record exist. startsWith accepts a marker followed by other
   * text.
   */
  public boolean isSectionEnd() {
    boolean sectionEnd = false;
    
    if (sectionName != null && currentRecord != null) {
      String sectionEndingMarker = MessageFormat.format("[/{0}]", sectionName);
      sectionEnd = (currentRecord.getContent().startsWith(sectionEndingMarker));
    }
    
    return sectionEnd;
  }

  public ScenarioOption readRecord() 
    throws ResultatScenarioCorrompuException, IOException {
    ScenarioOption option = null;
    String line = readLine();

    if (line != null) {
      option = new ScenarioOption(prefix);
      option.reset();
      // Each line ends with a space followed by its numeric key.
      int cut = line.lastIndexOf(" ");
      // Example: "[tests] 123" cuts at 7, giving key "123" and content "[tests]". "abc" has no
      // space and "abc " ends with one, so both are rejected.
      if ((cut == -1) || (cut == line.length() - 1)) {
        String erreur = "La ligne ''{0}'' n''a pas de contenu à protéger.";
        String erreurObtenue = MessageFormat.format(erreur, line);
        throw new ResultatScenarioCorrompuException(erreurObtenue);
      }
      String keyTxt = line.substring(cut + 1);
      try {
        // The round trip through long normalizes the key, so "007" is stored as "7".
        long keyAnnounced = Long.parseLong(keyTxt);
        option.setKey(String.valueOf(keyAnnounced));
      }
      catch (NumberFormatException nfe) {
        String erreur = 
              "La clé, {0}, n''est pas numérique sur cette ligne.";
        String erreurObtenue = MessageFormat.format(erreur, keyTxt);
        throw new ResultatScenarioCorrompuException(erreurObtenue);
      }
      option.setContent(line.substring(0, cut));
      // A mismatch does not throw. The record is still returned with the message stored through
      // setValue, and the running key in it does not yet include this line.
      if (! option.isValid()) {
        String erreur = 
              "La clé calculée sur le contenu, {0}, n''est pas celle attendue " + 
              "(annoncée par le fichier): {1}.";
        option.setValue(MessageFormat.format(erreur, keyBuilder.getKey(), option.getKey()));
      }
      currentRecord = option;
      keyBuilder.addSegment(option.getHash());
      
    }
    // Null at end of input, with the record and the running key left unchanged.
    return option;
  }

  public String computeKey() {
    return keyBuilder.getKey();
  }

  public boolean verify(ScenarioOption option) {
    return keyBuilder.matches(option);
  }

  public String getKey() {
    return keyBuilder.getRawKey();
  }

}
