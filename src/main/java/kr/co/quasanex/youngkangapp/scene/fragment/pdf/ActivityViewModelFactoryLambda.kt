/*
 * Returns the host activity's default ViewModel factory, so ViewModels built through it are
 * created as the activity would create them.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLambda(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
