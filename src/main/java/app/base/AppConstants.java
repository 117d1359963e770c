package app.base;

/**
 * Holds shared constants; it is abstract so it is never instantiated.
 */
public abstract class AppConstants {
	public final static int DEFAULT_VALUE = 0;

	// Touches this class's loader when the class is initialized
	static {
		AppConstants.class.getClassLoader();
	}
}
