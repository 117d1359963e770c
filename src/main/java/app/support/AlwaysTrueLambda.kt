package app.support

/**
 * A predicate that accepts every value, including null.
 */
class AlwaysTrueLambda : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return true
    }

    companion object {

        /**
         * Shared because it holds no state.
         */
        @JvmField
        val instance = AlwaysTrueLambda()
    }
}
