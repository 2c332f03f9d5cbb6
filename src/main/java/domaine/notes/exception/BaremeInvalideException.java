/*
 * Signals an invalid barème (a scale in points) as a ResultatScenarioEcritureException, built from
 * a message and an optional cause.
 */
package domaine.notes.exception;

import unnamed.ResultatScenarioEcritureException;

public class BaremeInvalideException extends ResultatScenarioEcritureException {

    public BaremeInvalideException (String message, Throwable cause) {
        super(message, cause);
    }

    public BaremeInvalideException (String message) {
        super(message);
    }
}
