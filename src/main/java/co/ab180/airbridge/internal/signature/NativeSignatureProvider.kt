/*
 * Signs by passing the stored secretKey, the data and the timestamp to NativeLib.sign, and exposes
 * secretId unchanged.
 */
package co.ab180.airbridge.internal.signature

internal class NativeSignatureProvider(
    override val secretId: String,
    private val secretKey: String,
) : SignatureProvider {

    private val nativeLib = NativeLib()

    override fun sign(data: String, timestamp: Long) =
        nativeLib.sign(secretKey, data, timestamp)
}
