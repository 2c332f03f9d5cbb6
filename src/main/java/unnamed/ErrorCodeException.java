package unnamed;

/**
 * Exception qui indique un code opération inconnu de la machine virtuelle
 * 
 */
public class ErrorCodeException extends Exception
{
    /**
     * Code opération inconnu
     */
    private byte opcode;

    /**
     * Constructeur de la classe
     * 
     * @param opcode Code opération inconnu
     * @param message Message d'exception
     */
    public ErrorCodeException(byte opcode, String message)
    {
        super(message);
        // The opcode is stored as a signed byte, so opcode 200 reads back as -56. Use & 0xFF for 0
        // to 255.
        this.opcode = opcode;
    }

    /**
     * Retourne le code opération inconnu
     * 
     * @return Code opération
     */
    public byte getOpcode()
    {
        return this.opcode;
    }
}
