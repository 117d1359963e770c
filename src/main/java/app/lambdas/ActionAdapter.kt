package app.lambdas

/**
 * A dismiss callback that runs [callback]; kinds 12 and 13 are the zone-membership sheets of the
 * home, whose dismiss reloads the profile.
 */
class ActionAdapter(private val callback: () -> Unit, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        callback()
        return Unit
    }
}
