/*
 * Provider with no secretId whose sign always returns null.
 */
package co.ab180.airbridge.internal.signature

internal class EmptySignatureProvider : SignatureProvider {
    override val secretId: String? = null
    override fun sign(data: String, timestamp: Long): String? = null
}
