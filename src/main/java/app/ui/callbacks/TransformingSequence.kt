/*
 * Pairs a sequence with a transformer; iteration runs through a TransformingIterator given this
 * object.
 */
package app.ui.callbacks

class TransformingSequence(
    val sequence: Sequence<Any?>,
    val transformer: (Any?) -> Any?
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> = TransformingIterator(this)
}
