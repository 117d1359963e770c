/*
 * Exposes Sequence.iterator as a reusable function value.
 */
package app.ui.callbacks

class SequenceIteratorReference {

    companion object {

        val ITERATOR_REFERENCE: (Sequence<Any?>) -> Iterator<Any?> = Sequence<Any?>::iterator
    }
}
