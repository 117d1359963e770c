/*
 * Resolves the host activity's ViewModelStore on each call, so ViewModels obtained through it are
 * kept at activity scope.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.Function0

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
