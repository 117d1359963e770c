package app.analytics

/**
 * The empty property set for analytics events that carry no parameters. DEFAULT, EMPTY and
 * INSTANCE are the names the screens read it under.
 */
object AnalyticsScreen : Map<String, Any?> by emptyMap() {
    val DEFAULT: Map<String, Any?> get() = this
    val EMPTY: Map<String, Any?> get() = this
    val INSTANCE: Map<String, Any?> get() = this
}
