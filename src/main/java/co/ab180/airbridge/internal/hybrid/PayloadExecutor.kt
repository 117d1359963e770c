/*
 * Handles the JSON string a page passes to the bridge's execute method.
 */
package co.ab180.airbridge.internal.hybrid

internal interface PayloadExecutor {
    fun execute(jsonString: String)
}
