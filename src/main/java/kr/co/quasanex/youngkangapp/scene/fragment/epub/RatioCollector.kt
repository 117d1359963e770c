/*
 * Applies each ratio value by passing a RatioBindAction to the fragment's bind.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

class RatioCollector(private val fragment: ShareByImageFragment) {
    suspend operator fun invoke(ratio: String) {
        fragment.bind(RatioBindAction(fragment, ratio))
    }
}
