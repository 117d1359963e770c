/*
 * Builds the viewer settings panel: three seek bars for font size, margin and line spacing, a
 * vertical writing toggle, and two align icons. Each control gets a listener tagged with a small
 * int that tells it which setting it drives. The view model is scoped to the activity, so other
 * screens of the same activity share its settings state. Once the view exists, a collector is
 * started for each STARTED period of the view lifecycle.
 */
package app.badge

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.R
import app.databinding.EpubSettingsBaseBinding
import app.epub.annotation.EpubSettingViewModel
import app.epub.viewer.OptionToggleListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubValueControllerUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class EpubSettingsFragment : Fragment() {
    /**
     * The view model is owned by the activity, so it outlives this fragment; the factory only runs
     * when none exists yet, passing the EpubSettingManager singleton.
     */
    val viewModel: EpubSettingViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory { initializer { EpubSettingViewModel(EpubSettingManager.getInstance()) } } }
    )

    /**
     * The binding is non-null only between onCreateView and onDestroyView, so each binding!! in
     * this class depends on running inside that window.
     */
    var binding: EpubSettingsBaseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EpubSettingsBaseBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding the destroyed view tree.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This lets bound expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding!!.lifecycleOwner = viewLifecycleOwner

        // constraintLayoutSort marginBottom
        binding!!.container.let { lay ->
            val param : ConstraintLayout.LayoutParams = lay.layoutParams as ConstraintLayout.LayoutParams
            // Landscape lifts the container 132 dp off the bottom; any other orientation uses 64
            // dp.
            param.bottomMargin = when(resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    DPIUtil.shared.dp2px(132F).toInt()
                }
                else -> {
                    DPIUtil.shared.dp2px(64F).toInt()
                }
            }
            lay.layoutParams = param
        }


        // 글씨 크기
        getString(R.string.text_font_size).let { title ->
            binding!!.fontSizeView.apply {
                // The screen reader hears the setting title followed by the shared seek bar label.
                contentDescription = "$title, ${getString(R.string.zoom_setting_accessibility_label_seekbar)}"
                // Both circle buttons start disabled.
                state = EpubValueControllerUiState(
                    minusUiState = ViewerCircleUiState(
                        enabled = false,
                        drawableRes = R.drawable.minus,
                    ),
                    plusUiState = ViewerCircleUiState(
                        enabled = false,
                        drawableRes = R.drawable.plus,
                    ),
                    seekBarBackground = R.drawable.value_controller_thumb
                )
                min = 0
                // Font size moves in steps from 0 to 20; margin and line spacing below use 0 to
                // 11.
                max = 20
                // The listener tags do not follow view order: font size is 0, line spacing 1 and
                // margin 2.
                setOnSeekBarChangeListener(SettingSeekBarListener(this@EpubSettingsFragment, 0))
            }
        }
        // 여백
        getString(R.string.viewer_setting_margin).let { title ->
            binding!!.marginView.apply {
                contentDescription = "$title, ${getString(R.string.zoom_setting_accessibility_label_seekbar)}"
                state = EpubValueControllerUiState(
                    minusUiState = ViewerCircleUiState(
                        enabled = false,
                        drawableRes = R.drawable.minus,
                    ),
                    plusUiState = ViewerCircleUiState(
                        enabled = false,
                        drawableRes = R.drawable.plus,
                    ),
                    seekBarBackground = R.drawable.value_controller_thumb
                )
                min = 0
                max = 11
                setOnSeekBarChangeListener(SettingSeekBarListener(this@EpubSettingsFragment, 2))
            }
        }
        // 줄 간격
        getString(R.string.viewer_setting_line_height).let { title ->
            binding!!.lineSpaceView.apply {
                contentDescription = "$title, ${getString(R.string.zoom_setting_accessibility_label_seekbar)}"
                state = EpubValueControllerUiState(
                    minusUiState = ViewerCircleUiState(
                        enabled = false,
                        drawableRes = R.drawable.minus,
                    ),
                    plusUiState = ViewerCircleUiState(
                        enabled = false,
                        drawableRes = R.drawable.plus,
                    ),
                    seekBarBackground = R.drawable.value_controller_thumb
                )
                min = 0
                max = 11
                setOnSeekBarChangeListener(SettingSeekBarListener(this@EpubSettingsFragment, 1))
            }
        }
        // 세로쓰기
        binding!!.let {
            // The description is chosen once, from the toggle's checked state at setup, and names
            // the opposite option (horizontal when checked).
            val contentDesc: String =
                if (it.toggle.isChecked) {
                    getString(R.string.viewer_setting_option_horizontal)
                } else {
                    getString(R.string.viewer_setting_option_vertical)
                }
            it.toggle.contentDescription = contentDesc
            // The toggle's listener uses tag 3 and gets the whole binding.
            it.toggle.setOnCheckedChangeListener(
                OptionToggleListener(
                    3,
                    this@EpubSettingsFragment,
                    it
                )
            )
        }
        // 좌우
        binding!!.rightIcon.setOnClickListener(AlignOptionClickListener(this@EpubSettingsFragment, 1))
        // The left icon aligns left (option 0) and the right icon justifies, as AlignSelectionCoroutine marks them.
        binding!!.leftIcon.setOnClickListener(AlignOptionClickListener(this@EpubSettingsFragment, 0))

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts the collector each time the view reaches STARTED and
            // cancels it when the view drops below STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, MemoStartedCollector(this@EpubSettingsFragment, null, this@EpubSettingsFragment) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
    }
}
