/*
 * Yields the host activity's ViewModelStore, so a ViewModel fetched through it is shared with the
 * activity.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
