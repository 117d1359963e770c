/*
 * Defines a checked exception that carries only a caller-supplied message.
 */
package app.launcher;

public final class AppException extends Exception{
	public AppException(String errorMessage) {
		super(errorMessage);
	}
}
