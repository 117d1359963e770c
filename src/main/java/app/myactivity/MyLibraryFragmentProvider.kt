/*
 * Returns the wrapped fragment for every kind, so kind changes nothing.
 */
package app.myactivity

class MyLibraryFragmentProvider(val fragment: MyLibraryFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return fragment

            else -> return fragment
        }
    }
}
