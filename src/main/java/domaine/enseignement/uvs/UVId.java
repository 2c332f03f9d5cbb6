package domaine.enseignement.uvs;

import unnamed.Identified;

/**
 * Représente le nom d'une unité d'enseignement.<br>
 */
@SuppressWarnings("javadoc")
public class UVId
extends Identified {

	/**
	 * The identifier text is passed unchanged to Identified.
	 */
	public UVId (String identifiant) {
		super(identifiant);
	}
}
