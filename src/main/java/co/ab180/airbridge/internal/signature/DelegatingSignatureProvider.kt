/*
 * Forwards secretId and sign to a swappable delegate that starts as EmptySignatureProvider, so
 * both return null until setCredentials installs a NativeSignatureProvider. reset goes back to the
 * empty one.
 */
package co.ab180.airbridge.internal.signature

internal class DelegatingSignatureProvider : MutableSignatureProvider {

    private var delegate: SignatureProvider = EmptySignatureProvider()

    override val secretId: String? get() = delegate.secretId

    override fun sign(data: String, timestamp: Long): String? {
        return delegate.sign(data, timestamp)
    }

    override fun setCredentials(secretId: String, secretKey: String) {
        delegate = NativeSignatureProvider(secretId, secretKey)
    }

    override fun reset() {
        delegate = EmptySignatureProvider()
    }

}
