/*
 * Picks Android-specific helpers for TLS sockets, certificate chain cleaning and the cleartext
 * check. At construction it builds a priority-ordered list of socket adapters and keeps only those
 * whose isSupported is true. configureTlsExtensions and getSelectedProtocol both send the socket
 * to the first adapter whose matchesSocket accepts it. buildTrustRootIndex prefers a cleaner
 * backed by X509TrustManagerExtensions and falls back to a basic cleaner when the trust manager
 * can't be wrapped.
 */
package app.tls.platform

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import app.tls.android.AndroidCertificateChainCleaner
import app.tls.android.AndroidSocketAdapter
import app.tls.android.DeferredSocketAdapter
import app.tls.android.ExtendedProviderSocketAdapter
import app.tls.android.ProviderSocketAdapter
import app.tls.android.SocketAdapter
import app.tls.android.StandardAndroidSocketAdapter
import app.tls.cert.BasicCertificateChainCleaner
import app.tls.chain.CertificateChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatform : Platform() {

    /**
     * Order matters: the first supporting, matching adapter wins, so the API 29+ adapter is tried
     * first when it is present.
     */
    private val providers: List<SocketAdapter>

    init {
        // listOfNotNull drops the null entry below API 29, so the list holds zero to four
        // adapters; isSupported is checked once here and never again.
        providers = listOfNotNull(
            if(isAndroid29Plus) AndroidSocketAdapter() else null,
            DeferredSocketAdapter(StandardAndroidSocketAdapter.factory),
            DeferredSocketAdapter(ProviderSocketAdapter.factory),
            DeferredSocketAdapter(ExtendedProviderSocketAdapter.factory),
        ).filter(SocketAdapter::isSupported)
    }

    companion object {
        /**
         * True only when the call on the left returns true and SDK_INT is 29 or higher; it is
         * evaluated once, when the companion is initialized.
         */
        val isAndroid29Plus = io.sentry.hints.i_2.I() && Build.VERSION.SDK_INT >= 29
    }

    override fun buildTrustRootIndex(trustManager: X509TrustManager): CertificateChainCleaner {

        var trustManagerExtensions: X509TrustManagerExtensions? = null
        try {
            trustManagerExtensions = X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            // Trust manager not supported by the extensions; fall back below
        }

        var chainCleaner: AndroidCertificateChainCleaner? = null
        if (trustManagerExtensions != null) {
            chainCleaner = AndroidCertificateChainCleaner(trustManager, trustManagerExtensions)
        }
        // Reached with a null cleaner only when the extensions constructor threw above.
        return chainCleaner ?: BasicCertificateChainCleaner(buildCertificateChainCleaner(trustManager))
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<@JvmWildcard Protocol?>) {
        // When no adapter matches, the socket is left unconfigured and no error is raised.
        providers.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Null either when no adapter matches or when the matching adapter reports no protocol.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        providers.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)

    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }
}
