package app.support

/**
 * A three-argument callback that ignores its inputs and always returns Unit.
 */
class ReturnsUnitLambda : (Any?, Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        return Unit
    }

    companion object {

        /**
         * Stateless, so one shared instance serves all callers.
         */
        @JvmField
        val instance = ReturnsUnitLambda()
    }
}
