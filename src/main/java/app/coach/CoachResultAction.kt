package app.coach

/**
 * Passes the answer of a coach dialog (whether to play and read at the same time) on to the step
 * that waited for it. [kind] tells the places that use one apart.
 */
class CoachResultAction(private val next: (Boolean) -> Unit, val kind: Int = 0) : (Boolean) -> Unit {
    override fun invoke(answer: Boolean) {
        next(answer)
    }
}
