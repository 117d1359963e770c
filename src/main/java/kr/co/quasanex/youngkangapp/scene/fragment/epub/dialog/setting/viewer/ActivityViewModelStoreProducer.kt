package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.Function0 as DismissCallback

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    DismissCallback<ViewModelStore> {
    /**
     * Shares view models with the hosting activity; throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
