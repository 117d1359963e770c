/*
 * Builds the e-book viewer's look-settings panel, where the reader picks a background colour set,
 * a font, a font size and a screen brightness, and can add or delete font files. Every control
 * writes its choice to the fragment-scoped view model. The view model's flows then come back
 * through `observeState` into the `bind*` methods, which set checked circles, seek-bar progress
 * and the system-brightness switch. Brightness can either stay inside the app or drive the global
 * `SCREEN_BRIGHTNESS` setting. The second mode needs the write-settings permission, so `onResume`
 * compares the current permission with the stored history and corrects the switch. Listeners are
 * installed in `onViewCreated` before the flows are collected, so the first values emitted already
 * pass through them.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EpubSettingsFullBinding as EpubLookSettingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFontSize
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubFontAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration.SpaceDecoration
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubFontManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubFontBoxUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubValueControllerUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Beige
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Black
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Chalk
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.White
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubLookSettingFragmentViewModel
import kr.co.quasanex.youngkangapp.R
class EpubLookSettingFragment : Fragment(), EpubFontAdapter.OnEpubFontAdapterListener {

    /**
     * With `ownerProducer` set to this fragment, the view model is scoped to this fragment
     * instance and survives configuration changes. Creation is handed to
     * `EpubLookSettingViewModelFactory` for whatever class the delegate asks for.
     */
    val epubLookSettingFragmentViewModel: EpubLookSettingFragmentViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return EpubLookSettingViewModelFactory().create(modelClass)
                }
            }
        }
    )
    private var _binding: EpubLookSettingBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`. Reading it outside that window
     * throws, because `_binding` is null there.
     */
    val binding get() = _binding!!

    /**
     * The adapter is created once per fragment, so it outlives a recreated view. Its listener is
     * detached in `onDestroyView` and attached again in `bindRecyclerViewFontBox`.
     */
    val fontAdapter: EpubFontAdapter by lazy { EpubFontAdapter() }

    /**
     * Receives the file picked through the system content picker. A cancelled pick gives a null
     * uri and returns without any dialog.
     */
    private val resultPermission = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri == null) {
            return@registerForActivityResult
        }
        val fileName: String = epubLookSettingFragmentViewModel.getFileName(uri)
        // The suffix test is an exact match. For example, "a.ttf" and "b.otf" pass, while "c.TTF"
        // goes to the unsupported-extension dialog.
        if (!fileName.endsWith(".ttf") && !fileName.endsWith(".otf")) {
            showNotSupportExtensions()
        } else if (epubLookSettingFragmentViewModel.isFontExist(uri, EpubFontManager.FILE_PATH)) {
            showDuplicateFontDialog()
        } else {
            // After saving, the font list is reloaded so that the `fonts` flow collected in
            // `bindRecyclerViewFontBox` pushes the new entry to the adapter.
            epubLookSettingFragmentViewModel.saveFontFile(uri, EpubFontManager.FILE_PATH)
            epubLookSettingFragmentViewModel.getEpubFonts()
        }
    }

    /**
     * Runs `block` with the binding as receiver. It inherits the same lifetime rule as `binding`.
     */
    fun bind(block: EpubLookSettingBinding.() -> Unit) {
        block(binding)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with DataBindingUtil so the layout's binding variables, such as the colour set,
        // can be set later.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epub_look_setting, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind {
            // Lets binding expressions follow the view's lifecycle rather than the fragment's,
            // which can outlive its view.
            lifecycleOwner = viewLifecycleOwner
        }

        // The order matters. The seek-bar and switch listeners are installed before
        // `observeViewLifecycle` starts collecting, so the first emitted values already pass
        // through those listeners. The circle drawables are also set before the `colorSet`
        // collector reads their states.
        setCircleViewClickListener()
        setOrientation()
        bindInitializeButtonBackgroundColor()
        bindRecyclerViewFontBox()
        bindFontEdit()
        bindBrightnessController()
        bindSystemBrightSwitch()
        bindFontController()
        observeViewLifecycle()
    }

    override fun onResume() {
        super.onResume()
        // Runs again after the user returns from the system write-settings screen opened by
        // `showSystemDialog`, so a newly granted or revoked permission is applied here.
        updateDeviceFlag()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clears the adapter's reference to this fragment, because the lazily created adapter
        // lives longer than the destroyed view.
        fontAdapter.setOnEpubFontAdapterListener(null)
    }

    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted from the
            // flows' current values when it is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeState()
            }
        }
    }

    /**
     * Starts four sibling collectors in the `repeatOnLifecycle` scope, one per setting.
     * `collectLatest` abandons an unfinished bind when a newer value arrives.
     */
    private fun CoroutineScope.observeState() {
        with(epubLookSettingFragmentViewModel) {
            launch {
                colorSet.collectLatest { newState -> bindBackgroundColor(newState) }
            }

            launch {
                fontSize.collectLatest { newState -> bindFontSize(newState) }
            }

            launch {
                deviceBrightnessFlag.collectLatest { newState -> bindSystemBrightnessSwitch(newState) }
            }

            launch {
                brightness.collectLatest { newState ->
                    val isDeviceBright = settingManager.deviceBrightnessFlag.value
                    bindBrightness(isDeviceBright, newState.brightness)
                }
            }
        }
    }

    /**
     * Handles four cases. If no permission was stored and it is now granted, the grant is recorded
     * and the switch is checked. If none was stored and there is still none, the switch is
     * unchecked. If one was stored but is now revoked, false is recorded and the switch is left as
     * it is. If one was stored and is still granted, nothing changes.
     */
    private fun updateDeviceFlag() {
        val canWrite = Settings.System.canWrite(requireContext())
        val beforeCanWrite = epubLookSettingFragmentViewModel.settingManager.canWriteHistory.value

        if (!beforeCanWrite) {
            if (canWrite) {
                epubLookSettingFragmentViewModel.setCanWriteHistory(canWrite)
            }
            // Changing `isChecked` fires the switch listener in `bindSystemBrightSwitch`, which
            // stores the device flag and brightness. After the user cancels the permission dialog,
            // this is where the switch is turned back off.
            binding.switchSystemBright.isChecked = canWrite
        } else if (!canWrite) {
            epubLookSettingFragmentViewModel.setCanWriteHistory(canWrite)
        }

    }

    private fun bindFontController() {
        binding.fontSizeController.apply {
            contentDescription = getString(R.string.font_size_label) + ", " + getString(R.string.adjust_slider_hint)
            setState(
                EpubValueControllerUiState(
                    minusUiState = ViewerCircleUiState(drawableRes = R.drawable.ic_minus),
                    plusUiState = ViewerCircleUiState(drawableRes = R.drawable.ic_plus),
                    seekBarBackground = R.drawable.seekbar_progress
                )
            )
            // Range 0..20. Each progress value becomes a size key, so for example 7 gives
            // `EpubFontSize("textSize7", 7)`.
            setMin(0)
            setMax(20)

            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress set in code, including by `bindFontSize`, is forwarded to the view
                    // model at once. During a drag only the label changes, and the chosen size is
                    // committed once in `onStopTrackingTouch`.
                    if (!fromUser) {
                        epubLookSettingFragmentViewModel.setFontSize(
                            EpubFontSize("textSize$progress", progress)
                        )
                    }
                    binding.textViewFontSize.text = progress.toString()
                    // The accessibility description is rebuilt on every change, so screen readers
                    // announce the current number.
                    binding.fontSizeValueLayout.contentDescription = getString(R.string.font_size_value_label) + ", " + progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                // A null seek bar falls back to size 0, which gives `EpubFontSize("textSize0",
                // 0)`.
                override fun onStopTrackingTouch(bar: SeekBar?) {
                    epubLookSettingFragmentViewModel.setFontSize(
                        EpubFontSize("textSize${bar?.progress ?: 0}", bar?.progress ?: 0)
                    )
                }
            })
        }
    }

    private fun bindBrightnessController() {

        val contentDescription =
            getString(R.string.brightness_label) + "," + getString(R.string.adjust_slider_hint) + " "
        binding.brightnessController.apply {
            this.contentDescription = contentDescription
            setState(
                EpubValueControllerUiState(
                    minusUiState = ViewerCircleUiState(drawableRes = R.drawable.ic_minus),
                    plusUiState = ViewerCircleUiState(drawableRes = R.drawable.ic_plus),
                    seekBarBackground = R.drawable.seekbar_progress
                )
            )
            // Range 1..255 follows the 0..255 scale of `SCREEN_BRIGHTNESS`. The lowest window
            // value it can produce is 1 / 255 ≈ 0.004.
            setMin(1)
            setMax(255)

            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, brightness: Int, fromUser: Boolean) {
                    // While the system brightness switch is on, dragging also writes the global
                    // SCREEN_BRIGHTNESS setting when permitted. It then scales the current window to the 0..1
                    // range. For example, 128 gives 128 / 255.0 ≈ 0.502. The value is stored in
                    // the view model in both branches.
                    if (binding.switchSystemBright.isChecked) {
                        if (Settings.System.canWrite(requireContext())) {
                            Settings.System.putInt(requireContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness)
                        }

                        // The window comes from `ActivityManager.shared.currentActivity`. If no
                        // activity is recorded there, the null-safe chain skips the window update,
                        // and the brightness is still stored.
                        val view = ActivityManager.shared.currentActivity?.window
                        val layoutParams = view?.attributes
                        layoutParams?.screenBrightness = brightness / 255.0f
                        // The attributes object is assigned back because the window applies
                        // brightness changes only when its attributes are set again.
                        view?.attributes = layoutParams

                        epubLookSettingFragmentViewModel.setBrightness(brightness)
                    } else {
                        epubLookSettingFragmentViewModel.setBrightness(brightness)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
        }
    }

    private fun bindFontEdit() {
        bind {
            linearLayoutAddFont.setOnClickListener {
                // The picker accepts any MIME type. The `.ttf`/`.otf` filter is applied
                // afterwards, in the `resultPermission` callback.
                resultPermission.launch("*/*")
            }

            // Entering edit mode hides the add and edit rows, shows the cancel/delete row and
            // tells the view model to let font items be marked for deletion.
            linearLayoutEditFont.setOnClickListener {
                linearLayoutCancelDelete.visibility = View.VISIBLE
                linearLayoutAddFont.visibility = View.GONE
                linearLayoutEditFont.visibility = View.GONE
                epubLookSettingFragmentViewModel.setFontEditable(true)
            }

            cancelDeleteButton.setOnClickListener {
                linearLayoutCancelDelete.visibility = View.GONE
                linearLayoutAddFont.visibility = View.VISIBLE
                linearLayoutEditFont.visibility = View.VISIBLE
                epubLookSettingFragmentViewModel.setFontEditable(false)
            }

            deleteFontButton.setOnClickListener {
                // Takes a snapshot of the list at tap time. Only items whose `isDeleted` mark is
                // set are passed on, as their `font` values.
                val itemList = epubLookSettingFragmentViewModel.fonts.value
                val deleteItems = itemList.filter { it.isDeleted }

                // Runs in the view's lifecycle scope, so it is cancelled with the view. The layout
                // reset and the exit from edit mode run only after `deleteFonts` and
                // `getEpubFonts` return.
                viewLifecycleOwner.lifecycleScope.launch {
                    epubLookSettingFragmentViewModel.deleteFonts(deleteItems.map { it.font })
                    epubLookSettingFragmentViewModel.getEpubFonts()

                    linearLayoutCancelDelete.visibility = View.GONE
                    linearLayoutAddFont.visibility = View.VISIBLE
                    linearLayoutEditFont.visibility = View.VISIBLE
                    epubLookSettingFragmentViewModel.setFontEditable(false)
                }
            }
        }
    }

    /**
     * Gives each of the four circles its drawable, all unchecked. `resetBackgroundColor` later
     * copies these states, so it keeps the drawables and clears only the check.
     */
    private fun bindInitializeButtonBackgroundColor() {
        bind {
            viewerCircleWhite.setState(ViewerCircleUiState(isChecked = false, drawableRes = R.drawable.circle_white))
            viewerCircleBlack.setState(ViewerCircleUiState(isChecked = false, drawableRes = R.drawable.circle_black))
            viewerCircleBeige.setState(ViewerCircleUiState(isChecked = false, drawableRes = R.drawable.circle_beige))
            viewerCircleChalk.setState(ViewerCircleUiState(isChecked = false, drawableRes = R.drawable.circle_chalk))
        }
    }

    /**
     * Clears all four checks first and then checks only the circle matching `colorSet`, so exactly
     * one circle ends up checked for these four values.
     */
    private fun bindInitializeButtonBackgroundColor(colorSet: ViewerColorSetUiState) {
        resetBackgroundColor()
        when (colorSet) {
            White -> binding.viewerCircleWhite.changeViewerCircleUiState { it.copy(isChecked = true) }
            Black -> binding.viewerCircleBlack.changeViewerCircleUiState { it.copy(isChecked = true) }
            Chalk -> binding.viewerCircleChalk.changeViewerCircleUiState { it.copy(isChecked = true) }
            Beige -> binding.viewerCircleBeige.changeViewerCircleUiState { it.copy(isChecked = true) }
        }
    }

    private fun resetBackgroundColor() {
        bind {
            viewerCircleWhite.setState(viewerCircleWhite.getState().copy(isChecked = false))
            viewerCircleChalk.setState(viewerCircleChalk.getState().copy(isChecked = false))
            viewerCircleBeige.setState(viewerCircleBeige.getState().copy(isChecked = false))
            viewerCircleBlack.setState(viewerCircleBlack.getState().copy(isChecked = false))
        }
    }

    private fun bindSystemBrightSwitch() {
        binding.switchSystemBright.setOnCheckedChangeListener { _, isChecked ->
            binding.switchSystemBright.contentDescription = when (isChecked) {
                true -> getString(R.string.system_brightness_on)
                false -> getString(R.string.system_brightness_off)
            }

            val darkMode = context?.isDarkMode() ?: false

            // When the switch is turned on without permission, it stays checked on screen but
            // nothing is stored. The dialog can open the system screen, and `updateDeviceFlag` in
            // `onResume` then keeps or clears the check.
            if (isChecked && !Settings.System.canWrite(requireContext())) {
                val totalDialogUtil = TotalDialogUtil(requireActivity())
                val mode = when (darkMode) {
                    true -> Common.Mode.DarkMode
                    false -> Common.Mode.LightMode
                }

                totalDialogUtil
                    .twoButtonTitleTextDialog(
                        mode = mode,
                        title = getString(R.string.write_settings_permission_title),
                        message = getString(R.string.write_settings_permission_message),
                        okTitle = getString(R.string.confirm),
                        cancelTitle = getString(R.string.cancel),
                        listener = object : TotalDialogUtil.DialogClickListener {
                            override fun okClick() {
                                showSystemDialog()
                            }

                            override fun cancelClick() {}
                        }
                    )
                    .show(true)
            } else {
                // This branch covers every uncheck, and any check made while the permission is
                // held.
                epubLookSettingFragmentViewModel.setDeviceBrightFlag(isChecked)

                // When the switch is on, the stored `systemBrightness` is used. When it is off,
                // the app's own `brightness` is used. Either way the value is saved through
                // `setBrightness`, and the `brightness` collector then moves the slider.
                val brightness = with(epubLookSettingFragmentViewModel.settingManager) {
                    if (isChecked) {
                        this.brightness.value.systemBrightness
                    } else {
                        this.brightness.value.brightness
                    }
                }

                if (Settings.System.canWrite(requireContext()) && !isChecked) {
                    // Hand window brightness back to the system setting
                    activity?.window?.attributes = activity?.window?.attributes?.apply {
                        // -1 is the window value meaning "no override".
                        screenBrightness = -1f
                    }
                }

                epubLookSettingFragmentViewModel.setBrightness(brightness)
            }
        }
    }

    private fun bindRecyclerViewFontBox() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A separate STARTED-scoped collector feeds every font-list emission to the
                // adapter, including reloads after adding or deleting fonts.
                epubLookSettingFragmentViewModel.fonts.collectLatest { fonts ->
                    fontAdapter.submitList(fonts)
                }
            }
        }

        bind {
            recyclerViewFontBox.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                // Item taps come back to `onClick` below.
                fontAdapter.setOnEpubFontAdapterListener(this@EpubLookSettingFragment)
                adapter = fontAdapter
                addItemDecoration(
                    SpaceDecoration(
                        left = 16f,
                        top = 4f,
                        right = 8f,
                        bottom = 4f
                    )
                )
                stateListAnimator = null
                // Removing the item animator means list updates, such as a selection change, are
                // redrawn without change animations.
                itemAnimator = null
            }
        }
    }

    private fun setCircleViewClickListener() {
        getProperties(epubLookSettingFragmentViewModel.contentItem)
        bind {
            viewerCircleWhite.setOnViewerCircleViewListener {
                // The taps only send the choice to the view model. The checked mark appears when
                // `colorSet` emits and `bindBackgroundColor` runs.
                epubLookSettingFragmentViewModel.setColorSet(ViewerColorSet.White)
            }

            viewerCircleBeige.setOnViewerCircleViewListener {
                epubLookSettingFragmentViewModel.setColorSet(ViewerColorSet.Beige)
            }

            viewerCircleBlack.setOnViewerCircleViewListener {
                epubLookSettingFragmentViewModel.setColorSet(ViewerColorSet.Black)
            }

            viewerCircleChalk.setOnViewerCircleViewListener {
                epubLookSettingFragmentViewModel.setColorSet(ViewerColorSet.Chalk)
            }
        }
    }

    /**
     * Selects the tapped font and then logs it. Every event carries a "font" property. A
     * `RemoteFont` also adds its file name as "userfont", and a `LocalFont` adds nothing more.
     */
    override fun onClick(state: EpubFontBoxUiState) {
        val data = getProperties(epubLookSettingFragmentViewModel.contentItem)
        epubLookSettingFragmentViewModel.selectFont(state)

        data.put("font", state.font.convertEpubFontToAmplitudeEventName())
        when (val font = state.font) {
            is EpubFont.LocalFont -> { }
            is EpubFont.RemoteFont -> data.put("userfont", font.fileName)
        }

        TrackingLogic.logAnalyticsLogEvent("Viewer_style_detail_click", data)
    }

    private fun setOrientation() {
        // The cast assumes the parent is a LinearLayout. Any other parent layout would throw
        // `ClassCastException` here.
        val params = binding.constraintLayoutFontSize.layoutParams as LinearLayout.LayoutParams
        // The bottom margin is 132 dp in landscape and 64 dp otherwise. The pixel value is
        // truncated by `toInt`.
        params.bottomMargin =
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                DPIUtil.shared.dp2px(132f).toInt()
            } else {
                DPIUtil.shared.dp2px(64f).toInt()
            }
        // Assigning the params back makes the view request a new layout with the margin.
        binding.constraintLayoutFontSize.layoutParams = params
    }

    /**
     * Sets the layout's `colorSet` binding variable and then moves the checked circle to match.
     */
    fun bindBackgroundColor(colorSet: ViewerColorSetUiState) {
        binding.run {
            setColorSet(colorSet)
            bindInitializeButtonBackgroundColor(colorSet)
        }
    }

    fun bindFontSize(fontSize: EpubFontSize) {
        // For size 0 the label is written directly. Other sizes reach the label through the
        // controller's `onProgressChanged`.
        if(fontSize.progress == 0){
            binding.textViewFontSize.text = fontSize.progress.toString()
        }
        binding.fontSizeController.setProgress(fontSize.progress)
    }

    fun bindSystemBrightnessSwitch(deviceBrightnessFlag: Boolean) {
        // If this changes the checked state, the switch listener runs and stores the flag and
        // brightness again.
        binding.switchSystemBright.isChecked = deviceBrightnessFlag
    }

    fun bindBrightness(deviceBrightnessFlag: Boolean, brightness: Int) {
        val brightnessValue = when (deviceBrightnessFlag) {
            true -> {
                // When device brightness is on, the slider shows the live global setting rather
                // than the stored value. `Settings.System.getInt` without a default throws
                // `SettingNotFoundException` if the setting is absent.
                Settings.System.getInt(
                    requireContext().contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
            }
            false -> brightness
        }
        binding.brightnessController.setProgress(brightnessValue)
    }

    /**
     * Shows a one-button notice in the theme that matches the current dark mode. There is no
     * listener, so confirming only closes it.
     */
    private fun showNotSupportExtensions() {
        val darkMode = context?.isDarkMode() ?: false
        val totalDialogUtil = TotalDialogUtil(activity)
        val mode = when (darkMode) {
            true -> Common.Mode.DarkMode
            false -> Common.Mode.LightMode
        }

        totalDialogUtil
            .oneButtonTitleTextDialog(
                mode = mode,
                title = getString(R.string.notice_title),
                message = getString(R.string.unsupported_font_extension_message),
                okTitle = getString(R.string.confirm),
                listener = null
            )
            .show(true)
    }

    /**
     * Uses the same one-button notice pattern for a font file that already exists.
     */
    private fun showDuplicateFontDialog() {
        val darkMode = context?.isDarkMode() ?: false
        val totalDialogUtil = TotalDialogUtil(activity)
        val mode = when (darkMode) {
            true -> Common.Mode.DarkMode
            false -> Common.Mode.LightMode
        }
        totalDialogUtil
            .oneButtonTitleTextDialog(
                mode = mode,
                title = getString(R.string.notice_title),
                message = getString(R.string.duplicate_font_message),
                okTitle = getString(R.string.confirm),
                listener = null
            )
            .show(true)
    }

    /**
     * Opens the system write-settings page for this app's package. The result is not returned to
     * this fragment; it is read in `onResume` through `updateDeviceFlag`.
     */
    fun showSystemDialog() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /** The screen's view model, under the name the shared seek-bar listener reads. */
    val viewModel get() = epubLookSettingFragmentViewModel
}
