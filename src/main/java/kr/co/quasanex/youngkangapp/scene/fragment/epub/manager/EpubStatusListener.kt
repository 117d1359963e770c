/*
 * Callback receiving a progress percentage together with a subtitle string.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.manager

interface EpubStatusListener {
    fun onTick(percent: Float, subTitle: String)
}
