/*
 * Wraps fragment.onMore as an (Int) -> Unit callback that takes a position.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

class OnMoreReference(private val fragment: EpubMainFragment) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        fragment.onMore(position)
    }

}
