package app.callback

import app.home.adapter.MultiTypeAdapter

/**
 * Load-more callback of [MultiTypeAdapter]'s footer list; [kind] picks the body.
 * Kind 7: runs the function the adapter was given as items (the owner's next-page load).
 */
class FooterItemCallback(val adapter: MultiTypeAdapter, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            7 -> (adapter.items as () -> Unit).invoke()
        }
    }
}
