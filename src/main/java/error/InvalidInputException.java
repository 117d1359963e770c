/*
 * Checked exception that carries only a message, with no cause or extra fields.
 */
package error;

public final class InvalidInputException extends Exception {
    public InvalidInputException(String message) {
        super(message);
    }
}
