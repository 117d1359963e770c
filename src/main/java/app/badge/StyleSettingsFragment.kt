/*
 * Runs the viewer's style settings page. Each control of the inflated binding is wired to a
 * listener object whose number chooses its behaviour. While the view is at least STARTED, the page
 * watches the settings manager's colour set and further settings. The view model comes from a
 * custom factory built on the shared EpubSettingManager and a font loader over asset and internal
 * fonts. The binding exists only between onCreateView and onDestroyView, and bindUi runs work only
 * while its binding is still the current one.
 */
package app.badge

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.EpubSettingsFullBinding
import app.epub.annotation.EpubFontViewModel
import app.epub.viewer.SeekBarChangeListener
import app.epub.viewer2.EpubFontLoader
import app.popular.FontListAdapter
import app.popular.FontListListener
import app.ui.callbacks.DispatchingFunction
import epub.ui.state.EpubFontBoxUiState
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetAssetFonts
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetInternalFonts
import review.ui.ViewerToggleListener

/**
 * The style tab of the viewer settings dialog: background colour set, brightness, and the font
 * list with its add/edit/delete controls.
 */
class StyleSettingsFragment : Fragment(), FontListListener {

    /**
     * The factory ignores modelClass and always builds an EpubFontViewModel. The unchecked cast
     * holds because this delegate requests only that type.
     */
    val viewModel: EpubFontViewModel by viewModels(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    EpubFontViewModel(EpubSettingManager.getInstance(), EpubFontLoader(GetAssetFonts(), GetInternalFonts())) as T
            }
        }
    )

    /**
     * Null before onCreateView and after onDestroyView. The !! reads in onCreateView and
     * onViewCreated rely on that call order.
     */
    var binding: EpubSettingsFullBinding? = null

    /** The font list adapter, built on first use. */
    val listenerHolder: Lazy<FontListAdapter> = lazy { FontListAdapter() }
    /**
     * The first read creates the adapter through listenerHolder, and later reads return that same
     * instance.
     */
    val fontListAdapter: FontListAdapter get() = listenerHolder.value

    /**
     * Registered in the property initialiser because activity-result launchers must be registered
     * before the fragment is created. The index -1 sets this ColorSetPickerListener apart from the
     * four circle listeners, which use 0 to 3.
     */
    @Suppress("UNCHECKED_CAST")
    private val fontPicker = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        ColorSetPickerListener(this, -1) as ActivityResultCallback<Uri?>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epub_setting_look, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.lifecycleOwner = viewLifecycleOwner
        // Circles: first Beige, second Black, third Chalk, fourth White (ColorSetPickerListener's
        // index order and colorSetCollector's marks).
        binding.circleViewFirst.setOnViewerCircleViewListener(ColorSetPickerListener(this, 0))
        binding.circleViewSecond.setOnViewerCircleViewListener(ColorSetPickerListener(this, 1))
        binding.circleViewThird.setOnViewerCircleViewListener(ColorSetPickerListener(this, 2))
        binding.circleViewFourth.setOnViewerCircleViewListener(ColorSetPickerListener(this, 3))
        binding.brightnessController.setOnSeekBarChangeListener(BrightnessListener(this))
        // The maximum is set before the stored progress, so the value read from the font size is
        // applied against the 0 to 20 range.
        binding.fontSizeController.setMax(20)
        binding.fontSizeController.setOnSeekBarChangeListener(SeekBarChangeListener(this, 2))
        binding.fontSizeController.setProgress(viewModel.settingManager.fontSize.value.progress)
        binding.switchView.setOnCheckedChangeListener(ViewerToggleListener(this, 1))
        DispatchingFunction(this, 12).invoke(binding)
        // Opens the system content picker for any MIME type, and the chosen Uri goes to
        // fontPicker's callback.
        binding.linearLayoutAddFont.setOnClickListener { fontPicker.launch("*/*") }
        binding.linearLayoutEditFont.setOnClickListener(FontListClickListener(binding, this, 0))
        binding.cancelDeleteButton.setOnClickListener(FontListClickListener(binding, this, 1))
        binding.deleteFontButton.setOnClickListener(FontListClickListener(binding, this, 2))

        // Collection stops when the view drops below STARTED and restarts when it returns. It ends
        // with the view lifecycle, so neither collector runs after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.settingManager.colorSet.collect(colorSetCollector(this@StyleSettingsFragment)) }
                launch { settingsCollectJob(this@StyleSettingsFragment) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field makes bindUi skip work queued for this view, because its binding no
        // longer matches.
        binding = null
    }

    /** A tap marks a font for deletion while editing, otherwise applies it. */
    override fun onClick(state: EpubFontBoxUiState) {
        // An editable box belongs to delete mode, so a tap flips its delete mark instead of
        // switching the reading font.
        if (state.editable) {
            viewModel.toggleDeleted(state)
        } else {
            viewModel.settingManager.setFont(state.font)
        }
    }
}

/** Runs block on the binding while the fragment still has its view. */
internal fun EpubSettingsFullBinding.bindUi(fragment: StyleSettingsFragment, block: EpubSettingsFullBinding.() -> Unit) {
    // Identity check: a binding from an earlier view, or a null field after onDestroyView, never
    // matches, so block is skipped.
    if (fragment.binding === this) block()
}

/** The delete button is enabled only while some font is marked for deletion. */
internal fun EpubSettingsFullBinding.setFontState(state: List<EpubFontBoxUiState>, fragment: StyleSettingsFragment) {
    // Enabled when at least one box is marked, and an empty list disables it. The fragment
    // argument is not read.
    deleteFontButton.isEnabled = state.any { it.isDeleted }
}
