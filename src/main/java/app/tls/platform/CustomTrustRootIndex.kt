/*
 * Finds the trusted certificate that issued and signed a given certificate by invoking a reflected
 * Method on a trust manager and reading the returned TrustAnchor's certificate. Two indexes are
 * equal exactly when both the trust manager and the method are equal, and hashCode combines the
 * same two fields.
 */
package app.tls.platform

import app.tls.cert.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class CustomTrustRootIndex(
    private val trustManager: X509TrustManager,
    private val findByIssuerAndSignatureMethod: Method
): TrustRootIndex {

    override fun findByIssuerAndSignature(cert: X509Certificate?): X509Certificate? {
        return try {
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            // Failing to access the method is raised as an error instead of being treated as a
            // missing issuer.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // The invoked method itself threw, which is reported as no trusted issuer.
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false
        return trustManager == other.trustManager &&
            findByIssuerAndSignatureMethod == other.findByIssuerAndSignatureMethod
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        // Standard 31-multiplier combination, consistent with equals over the same two fields.
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(" +
            "trustManager=$trustManager, " +
            "findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
    }
}
