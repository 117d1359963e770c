/*
 * Forwards JSON payloads from page script to a PayloadExecutor looked up by qualifier name, and
 * exposes a fixed schema version and a web token that Kotlin code sets and page script reads.
 */
package co.ab180.airbridge.internal.hybrid

import android.webkit.JavascriptInterface
import co.ab180.airbridge.core.common.di.DebrisComponent
import co.ab180.airbridge.core.common.di.named

internal class HybridJavascriptBridge(qualifierName: String) : AirbridgeJavascriptInterface {
    private var webToken: String? = null
    private val executor: PayloadExecutor by DebrisComponent.inject(PayloadExecutor::class.java, named(qualifierName))

    @JavascriptInterface
    override fun execute(jsonString: String) {
        executor.execute(jsonString)
    }

    @JavascriptInterface
    override fun getJSONSchemaVersion(): Int = 6

    @JavascriptInterface
    override fun getWebToken(): String? = webToken

    override fun setWebToken(token: String?) {
        webToken = token
    }
}
