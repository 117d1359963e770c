/*
 * Wraps one fixed Fragment as a no-argument function that returns that same fragment on each call.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

internal class FragmentProducer(private val viewModels: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = viewModels
}
