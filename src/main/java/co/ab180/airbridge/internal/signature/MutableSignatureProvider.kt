/*
 * Provider whose credentials can be installed or cleared after construction.
 */
package co.ab180.airbridge.internal.signature

internal interface MutableSignatureProvider : SignatureProvider {
    fun setCredentials(secretId: String, secretKey: String)
    fun reset()
}
