/*
 * Keeps a line's content with a hash of prefix plus content, recomputed on each setContent; before
 * that the hash is empty.
 */
package unnamed;

abstract class ProtectedLine
       extends KeyHasher {
  private String prefix;
  private String content;
  private String hash = "";
  
  public ProtectedLine(String prefix) {
    super();
    this.prefix = prefix;
  }
  
  public boolean isHashOf(String otherHash) {
    return (hash.equals(otherHash));
  }
  
  public String getHash() {
    return hash;
  }
  
  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
    hash = hash(prefix + content);
  }

}
