/*
 * Supplies a one-entry argument map that pairs the deprecated-message argument name with the
 * string value "Deprecated in Java".
 */
package descriptors.annotations

import app.mapping2.StringValue

object DeprecatedAnnotationFactory : () -> Map<Any?, Any?> {

    override fun invoke(): Map<Any?, Any?> {
        val queryContext = AnnotationArgumentNames.DEPRECATED_MESSAGE
        val stringValue = StringValue("Deprecated in Java")
        return mapOf<Any?, Any?>(queryContext to stringValue)
    }
}
