/*
 * Writes protected lines: each line is its content, a space, then a key. The key is the hash of
 * the subject prefix plus the content, and that hash is also added to a running KeyBuilder.
 */
package unnamed;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;

class ScenarioResultWriter
   extends PrintWriter {
   private KeyBuilder keyBuilder;
   private String prefix;

   ScenarioResultWriter(OutputStream writer, String prefix) {
      super(writer);

      this.prefix = prefix;
      keyBuilder = new KeyBuilder(prefix);
   }

   /**
    * Prints and returns this line's own hash.
    */
   public String writeProtected(String contentToWrite) {
      String key = protect(contentToWrite);

      keyBuilder.addSegment(key);

      printLine(contentToWrite, key);

      return key;
   }

   // Writes the line followed by the key accumulated over all lines so far.
   public String writeWithKey(String contentToWrite) {
      String key = protect(contentToWrite);

      keyBuilder.addSegment(key);

      key = keyBuilder.getKey();
      printLine(contentToWrite, key);

      return key;
   }

   private void printLine(String contentToWrite, String key) {
      // The single space matches the reader, which splits each line on its last space.
      String ligneProtegee =
         MessageFormat.format("{0} {1}", contentToWrite, key);
      println(ligneProtegee);
   }

   private String protect(String contentToWrite) {
      return ProtectedLine.hash(prefix + contentToWrite);
   }
   
}
