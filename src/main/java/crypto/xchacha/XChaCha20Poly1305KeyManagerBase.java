/*
 * Empty abstract subclass of CompareTypeMapping whose Class object the XChaCha20Poly1305 registry
 * passes on.
 */
package crypto.xchacha;

public abstract class XChaCha20Poly1305KeyManagerBase extends CompareTypeMapping {}
