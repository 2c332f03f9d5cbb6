/*
 * Identifier type for auditeurs, passing its string unchanged to Identified.
 */
package domaine.auditeurs;

import unnamed.Identified;

public class AuditeurId extends Identified
{
 public AuditeurId(String id)
  { super(id); }
}
