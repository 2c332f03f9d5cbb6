package unnamed;

/**
 * Porte la méthode {@link #register(Element)}.
 *
 */
public interface Registrar
{
	/**
	 * Contract for adding an Element to a registry.
	 */
	public void register(Element el);
}
