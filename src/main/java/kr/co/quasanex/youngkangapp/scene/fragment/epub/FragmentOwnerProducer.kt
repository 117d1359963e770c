/*
 * Wraps a fragment as a no-argument function that always returns it.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import kotlin.Function0

class FragmentOwnerProducer(
    private val f: Fragment
) : Function0<Fragment> { override fun invoke(): Fragment = f }
