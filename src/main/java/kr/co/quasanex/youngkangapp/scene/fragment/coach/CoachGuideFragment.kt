/*
 * Inflates cell_coach_guide through data binding and shows the image from the state passed to the
 * constructor; the state's other fields are not used on this page.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.coach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.AbstractLottieBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideUiState

/**
 * One page of CoachGuideBottomSheetDialog: the state's image only; the sheet shows the title and
 * subtitle above the pager itself.
 */
class CoachGuideFragment(private val uiState: CoachGuideUiState) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AbstractLottieBinding>(inflater, R.layout.cell_coach_guide, container, false)
        // Tied to the view's lifecycle, so the binding stops observing when the page's view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Only the Image case sets anything: its resId becomes the image view's picture.
        when (uiState) {
            is CoachGuideUiState.Image -> binding.imageView.setImageResource(uiState.resId)
        }
        return binding.root
    }
}
