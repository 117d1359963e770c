/*
 * Builds JavaScript source that assigns the given name an object whose getWebToken,
 * getJSONSchemaVersion and execute functions mirror the bridge's methods.
 */
package co.ab180.airbridge.internal.hybrid

internal object HybridScriptBuilder {
    /**
     * Returns the raw JavaScript token object definition.
     */
    fun buildWebTokenScript(objectName: String, webToken: String, executeBody: String): String {
        // The arguments are inserted as text: webToken goes inside a double-quoted string literal,
        // and executeBody becomes the execute function's body, where payload is in scope.
        return "\n" +
            "        $objectName = {};\n" +
            "        $objectName.getWebToken = function () {\n" +
            "            return \"$webToken\";\n" +
            "        };\n" +
            "        $objectName.getJSONSchemaVersion = function () {\n" +
            "            return 6;\n" +
            "        };\n" +
            "        $objectName.execute = function (payload) {\n" +
            "            $executeBody;\n" +
            "        };\n" +
            "    "
    }
}
