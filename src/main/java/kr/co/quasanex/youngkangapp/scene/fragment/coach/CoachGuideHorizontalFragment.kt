package kr.co.quasanex.youngkangapp.scene.fragment.coach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.LottieTextBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideUiState

/**
 * One page of the landscape coach sheets (CoachGuideHorizontalBottomSheetDialog and, through its
 * title/content/image constructor, CoachHorizontalBottomSheetDialog): the title, the text and the
 * image side by side, the animation hidden.
 */
class CoachGuideHorizontalFragment(private val uiState: CoachGuideUiState) : Fragment() {

    constructor(title: String, subTitle: String, resId: Int) : this(CoachGuideUiState.Image(title, subTitle, resId))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LottieTextBinding>(inflater, R.layout.cell_coach_guide_text_horizontal, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout's binding takes its two text views crosswise: its "subtitle" field is the
        // title line and its "title" field the text below it (as in the app layer's GuideFragment).
        binding.subtitle.text = uiState.title
        binding.title.text = uiState.subTitle
        when (uiState) {
            is CoachGuideUiState.Image -> {
                binding.icon.setImageResource(uiState.resId)
                binding.icon.visibility = View.VISIBLE
                binding.animation.visibility = View.GONE
            }
        }
        return binding.root
    }
}
