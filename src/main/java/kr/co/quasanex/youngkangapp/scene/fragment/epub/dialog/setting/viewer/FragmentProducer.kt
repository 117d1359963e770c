/*
 * Wraps a fixed fragment as a no-argument producer that always returns that same instance.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import androidx.fragment.app.Fragment
import kotlin.Function0

class FragmentProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
