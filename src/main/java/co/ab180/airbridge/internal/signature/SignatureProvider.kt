/*
 * Common contract: a nullable secret id and a nullable signature for given data and timestamp.
 */
package co.ab180.airbridge.internal.signature

internal interface SignatureProvider {
    val secretId: String?
    fun sign(data: String, timestamp: Long): String?
}
