package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import androidx.fragment.app.Fragment
import kotlin.Function0 as DismissCallback

class FragmentProducer(private val fragment: Fragment) :
    DismissCallback<Fragment> {
    /**
     * Always returns the same fragment given at construction.
     */
    override fun invoke(): Fragment = fragment
}
