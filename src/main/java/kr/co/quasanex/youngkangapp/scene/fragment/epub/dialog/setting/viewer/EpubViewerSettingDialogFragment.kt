/*
 * Shows the EPUB viewer's settings sheet. It reads current values from the setting manager of the
 * activity-scoped viewer view model and writes changes through a view model scoped to this
 * fragment. onViewCreated wires each control in turn: each switch gets its current value before
 * its listener is attached, and most handlers forward the new value and log an analytics event.
 * Collectors tied to the view lifecycle keep the saved-preset list, the page-turning selection and
 * the bottom-info label in step with their flows. Every dismissal saves the settings through the
 * viewer view model and then runs the caller's onDismiss callback.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import kr.co.quasanex.youngkangapp.R
import app.databinding.SettingsBinding2 as EpubViewerSettingBinding

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.launch

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.repeatOnViewLifecycle
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.eventName
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.MyViewerSettingView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.BottomInfoTypeDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerSettingFragmentViewModel
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerViewModel
import epubcheck.EpubCheckManager

/**
 * Both constructor arguments have defaults, so the fragment can be created with none;
 * onKeyDownListener receives forwarded volume and back keys, and onDismiss runs after every
 * dismissal.
 */
class EpubViewerSettingDialogFragment(
    private val onKeyDownListener: OnKeyDownListener? = null,
    private val onDismiss: () -> Unit = {}
) : WelaaaExpandTabletDialogFragment<EpubViewerSettingBinding>(R.layout.fragment_epub_setting_viewer) {
    // Shared with the host activity, so it is the same instance the viewer itself uses; its
    // settingManager holds the current values as flows.
    internal val epubViewerViewModel: EpubViewerViewModel by activityViewModels()
    // Scoped to this fragment and built through EpubViewerSettingViewModelFactory, so it is
    // discarded with this fragment while epubViewerViewModel lives on with the activity.
    internal val epubViewerSettingFragmentViewModel: EpubViewerSettingFragmentViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EpubViewerSettingViewModelFactory().create(modelClass)
            }
        }
    }

    // Tablets get a fixed 480dp-wide sheet; phones fill the width.
    override fun width(): Int {
        return if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f)
            .toInt() else ViewGroup.LayoutParams.MATCH_PARENT
    }

    // On tablets the sheet takes half the screen height, truncated, e.g. heightPixels 2001 gives
    // 1000; on phones it takes the full heightPixels.
    override fun height(): Int {
        return if (Common.isTablet(requireContext())) (DPIUtil.shared.heightPixels * 0.5).toInt() else DPIUtil.shared.heightPixels
    }

    // Installs a key listener on the dialog built by the base class and returns that same dialog.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).let {
            it.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && (event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || event.keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
                    // With no listener the result is false, leaving the event to the dialog's
                    // default handling.
                    onKeyDownListener?.onKeyDown(keyCode, event) ?: false
                } else if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    onKeyDownListener?.onKeyDown(keyCode, event) ?: false
                } else {
                    // Any other key is reported as handled, so it never reaches the dialog's
                    // default key processing.
                    true
                }
            }
            it
        }
    }

    // Runs on every dismissal path, so settings are saved and the caller notified even when the
    // sheet is closed without the close button.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        epubViewerViewModel.saveSetting()
        onDismiss.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Lightens the background dim each time the fragment resumes.
        dialog?.window?.setDimAmount(0.2f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stretches the sheet's root to full screen height on phones before the rest of the view
        // is bound.
        setFullHeight()
        bindClose()
        bindButtonSave()
        bindReport()
        bindPageTuringMethod()
        bindSwitchTouchBlock()
        bindSwitchAlwaysLightOn()
        bindBothSideInLandScape()
        bindVolumeToPageMove()
        bindUpDownGesture()
        bindPageOverAnimation()
        bindLaboratory()
        bindCaptureMode()
        bindBottomInfoType()
        // Puts the bottom margin on the section that bindLaboratory leaves visible: the laboratory
        // block when online, the bottom section when offline.
        setOrientation()
        // isDraggable = false is applied to the dialog's behavior here, after the views are bound and the
        // orientation margin is set.
        setBehavior {
            it.isDraggable = false
        }

        // Starts the collectors for the saved-preset list and the page-turning method.
        observeViewLifecycle()
        // The dim overlay is set once from the current brightness; when device brightness is in
        // use the overlay is left unchanged here.
        epubViewerViewModel.settingManager.brightness.value.let {
            if (!it.isDeviceBright) {
                internalViewerBrightnessChange(it.brightness)
            }
        }
    }

    // Keeps the bottom-info label in step with the setting manager's flow and opens a picker
    // dialog when the label or its row is tapped.
    private fun bindBottomInfoType() {
        repeatOnViewLifecycle(Lifecycle.State.CREATED) {
            epubViewerViewModel.settingManager.bottomInfoType.collect { type ->
                binding.textViewBottomInfoType.text = type.eventName
            }
        }

        bind {
            // One handler is shared by the label and its row, so both taps behave the same. The
            // picker starts from the current value; on a choice it writes the new type to the
            // setting manager and, when online, logs the option's eventName.
            val onBottomUIInfo: (View) -> Unit = {
                BottomInfoTypeDialogFragment(epubViewerViewModel.settingManager.bottomInfoType.value).apply {
                    setOnBottomInfoTypeDialogFragmentListener {
                        epubViewerViewModel.settingManager.setBottomInfoType(it)
                        if (!Utils.isOffLineMode()) {
                            val properties = TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem)
                            properties["file"] = "epub"
                            properties["option"] = it.eventName
                            TrackingLogic.logAnalyticsLogEvent(
                                "Viewer_bottom_info_option_save",
                                properties
                            )
                        }
                    }
                }.show(childFragmentManager, "dialog_bottom_info")
                if (!Utils.isOffLineMode()) {
                    // The popup-view event is logged right after show is called, whether or not a
                    // choice is made later.
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_bottom_info_popup_view",
                        TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem)
                    )
                }
            }
            it.textViewBottomInfoType.setOnClickListener(onBottomUIInfo)
            it.layoutBottomInfoType.setOnClickListener(onBottomUIInfo)
        }
    }

    // Sets a bottom margin of 132dp in landscape and 100dp otherwise on the last section of the
    // sheet; the layout-params cast requires that section's parent to be a LinearLayout.
    private fun setOrientation() {
        val layout = if (Utils.isOffLineMode()) {
            binding.layoutBottomSection
        } else {
            binding.constraintLayoutLaboratory
        }
        val lp = layout.layoutParams as LinearLayout.LayoutParams
        val toBottomMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DPIUtil.shared.dp2px(132f)
        } else {
            DPIUtil.shared.dp2px(100f)
        }.toInt()
        lp.bottomMargin = toBottomMargin
        // Reassigning layoutParams is what makes the new margin take effect in layout.
        layout.layoutParams = lp
    }

    private fun setFullHeight() {
        if (!Common.isTablet(requireContext())) {
            // Phones only; if the dialog or the viewer_setting view is missing, the safe calls
            // make this a no-op.
            val layout = dialog?.findViewById<View>(R.id.viewer_setting)
            layout?.layoutParams?.height = DPIUtil.shared.heightPixels
        }
    }

    private fun bindClose() {
        // Saves, then dismisses, which in turn runs onDismiss and the caller's callback.
        binding.buttonClose.setOnClickListener {
            epubViewerViewModel.saveSetting()
            dismiss()
        }
    }

    // Stores the current CSS and brightness settings as a new saved preset, unless three presets
    // already exist or an identical one is already saved.
    private fun bindButtonSave() {
        binding.buttonSave.setOnClickListener {
            // Read from the flow's value at tap time, so it reflects the most recently emitted
            // list.
            val viewerSettingList = epubViewerSettingFragmentViewModel.mySettings.value
            //save 3개 이하
            if (viewerSettingList.size >= 3) {
                // The snack bar's colour mode follows system dark mode and falls back to light
                // when the fragment has no context.
                val isDarkMode = context?.isDarkMode() ?: false
                WelaaaSnackBar.make(
                    getString(R.string.viewer_snack_bar_max_save),
                    binding.root.rootView
                )
                    .show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
                return@setOnClickListener
            }
            // 기존 백그라운드, 뷰설정 저장값들이 일치하는것이 있으면 저장하지 않고 함수 종료
            val matchList = mutableListOf<MyViewerSettingData>()
            // Both sides are encoded the same way: brightness goes to JSON, CSS goes through
            // toOriginData and then JSON, and each result passes through Utils.toBase64. A preset
            // matches only when both of its strings equal the current ones.
            viewerSettingList.forEach {
                // The current values are re-read for each preset, although nothing changes them
                // between iterations.
                val epubCssSetting = EpubSettingManager.instance.setting.cssSetting.toOriginData()
                val bright =
                    EpubSettingManager.instance.setting.brightness.copy()
                val itBg = Utils.toBase64(it.brightness.toJson())
                val bg = Utils.toBase64(bright.toJson())

                val itEpubCss = Utils.toBase64(it.cssSetting.toOriginData().toJson())
                val cssBase = Utils.toBase64(epubCssSetting.toJson())
                if (itBg == bg && itEpubCss == cssBase) {
                    matchList.add(it)
                }
            }
            // Any match ends the handler silently, with no snack bar and no analytics event.
            if (matchList.size > 0) return@setOnClickListener
            // The new preset gets the placeholder title string and starts enabled; its title can
            // be changed later through onSave in bindMySettings.
            val add = MyViewerSettingData(
                title = getString(R.string.viewer_setting_dummy),
                cssSetting = EpubSettingManager.instance.setting.cssSetting,
                isEnabled = true,
                brightness = EpubSettingManager.instance.setting.brightness
            )
            //리스트 추가하여 ui바인딩
            epubViewerSettingFragmentViewModel.addMySetting(add)
            // Logged only after a successful add, and sent whether or not the app is offline.
            val properties = getProperties(epubViewerViewModel.contentItem)
            properties["settings"] = "save"
            TrackingLogic.logAnalyticsLogEvent(
                "Viewer_mysettings_click",
                properties
            )

        }
    }

    private fun bindReport() {
        // Offline, the error report is refused with a snack bar; online, the click is logged and
        // onQna opens the inquiry page.
        binding.buttonReport.setOnClickListener {
            if (Utils.isOffLineMode()) {
                //오프라인 인경우 오류신고 불가
                val isDarkMode = context?.isDarkMode() ?: false
                WelaaaSnackBar.make(
                    getString(R.string.viewer_snack_bar_error),
                    binding.root.rootView
                )
                    .show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
                return@setOnClickListener
            }

            TrackingLogic.logAnalyticsLogEvent(
                "Viewer_contents_error_report_click",
                getProperties(epubViewerViewModel.contentItem)
            )
            onQna()
        }
    }

    private fun bindPageTuringMethod() {
        // Both buttons follow the same steps: ignore a tap on the method already active, select
        // the button at once, store the method, log it, then run the expand or collapse animation.
        binding.textViewPageTurningPage.setOnClickListener {
            // Checked against the manager's current value, so repeated taps on the active option
            // do nothing, not even the animation.
            if (epubViewerViewModel.settingManager.pageTuringMethod.value is ViewerPageTurningMethod.Page) {
                return@setOnClickListener
            }
            val method = ViewerPageTurningMethod.Page
            // Selection is updated directly instead of waiting for the pageTuringMethod collector,
            // which sets the same state when the flow emits.
            bindPageTuringMethod(method)
            epubViewerSettingFragmentViewModel.setPageTurningMethod(method)
            val properties = getProperties(epubViewerViewModel.contentItem)
            properties["viewpage"] = "page"
            TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)
            // Page expands linearLayoutPageAttr from 0 to full height.
            startExpandCollapseAnimation(method)
        }
        binding.textViewPageTurningScroll.setOnClickListener {
            if (epubViewerViewModel.settingManager.pageTuringMethod.value is ViewerPageTurningMethod.Scroll) {
                return@setOnClickListener
            }
            val method = ViewerPageTurningMethod.Scroll
            bindPageTuringMethod(method)
            epubViewerSettingFragmentViewModel.setPageTurningMethod(method)
            val properties = getProperties(epubViewerViewModel.contentItem)
            properties["viewpage"] = "scroll"
            TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)
            // Scroll collapses the same block back to 0.
            startExpandCollapseAnimation(method)
        }
    }

    private fun bindSwitchTouchBlock() {
        bind {
            // The checked state is set before the listener is attached, so setting the starting
            // value neither writes back to the view model nor logs an event; every switch binding
            // below uses the same order.
            it.switchTouchBlock.isChecked = epubViewerViewModel.settingManager.touchBlock.value
            it.switchTouchBlock.setOnCheckedChangeListener { _, isChecked ->
                binding.switchTouchBlock.contentDescription = if (isChecked) getString(R.string.label_on) else getString(R.string.label_off)
                epubViewerSettingFragmentViewModel.setTouchBlock(isChecked)
                val properties = getProperties(epubViewerViewModel.contentItem)
                // Logged whether or not the app is offline, unlike the volume, brightness-gesture
                // and capture-mode switches.
                properties["touchlocked"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)
            }
        }
    }

    private fun bindSwitchAlwaysLightOn() {
        bind {
            it.switchAlwaysLightOn.isChecked = epubViewerViewModel.settingManager.keepScreenOn.value
            it.switchAlwaysLightOn.setOnCheckedChangeListener { _, isChecked ->
                binding.switchAlwaysLightOn.contentDescription = if (isChecked) getString(R.string.label_on) else getString(R.string.label_off)
                epubViewerSettingFragmentViewModel.setKeepLightOn(isChecked)
                val properties = getProperties(epubViewerViewModel.contentItem)
                properties["alwayson"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)
            }
        }
    }

    private fun bindBothSideInLandScape() {
        bind {
            it.switchBothSide.isChecked = epubViewerViewModel.settingManager.bothSide.value
            it.switchBothSide.setOnCheckedChangeListener { _, isChecked ->
                binding.switchBothSide.contentDescription = if (isChecked) getString(R.string.label_on) else getString(R.string.label_off)
                // Here analytics is logged before the view model call, the reverse of the other
                // switches.
                val properties = getProperties(epubViewerViewModel.contentItem)
                properties["twopages"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)
                epubViewerSettingFragmentViewModel.setBothSide(isChecked)
            }
        }
    }

    private fun bindPageOverAnimation() {
        bind {
            it.switchPageOverAnimation.isChecked = epubViewerViewModel.settingManager.pageOverAnimation.value
            it.switchPageOverAnimation.setOnCheckedChangeListener { _, isChecked ->
                epubViewerSettingFragmentViewModel.setPageOverAnimation(isChecked)
                // Content properties come from EpubCheckManager's current content, or an empty
                // ContentData when there is none, rather than from contentItem.
                val properties = TrackingLogic.getContentsProperties(EpubCheckManager.currentContent() ?: ContentData())
                properties["slide"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)
            }
        }
    }

    private fun bindVolumeToPageMove() {
        bind {
            it.switchVolumeToPageMove.isChecked = epubViewerViewModel.settingManager.volumeToPageMove.value
            it.switchVolumeToPageMove.setOnCheckedChangeListener { _, isChecked ->
                epubViewerSettingFragmentViewModel.setVolumeToPageMove(isChecked)
                if (!Utils.isOffLineMode()) {
                    val properties = getProperties(epubViewerViewModel.contentItem)
                    properties["volume"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        properties
                    )
                }
            }
        }
    }

    private fun bindUpDownGesture() {
        bind {
            // Bound to controlBrightnessGesture in the setting manager.
            it.switchUpDownGesture.isChecked = epubViewerViewModel.settingManager.controlBrightnessGesture.value
            it.switchUpDownGesture.setOnCheckedChangeListener { _, isChecked ->
                epubViewerSettingFragmentViewModel.setControlBrightnessGesture(isChecked)
                if (!Utils.isOffLineMode()) {
                    val properties = TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem)
                    properties["brightness_gesture"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        properties
                    )
                }
            }
        }
    }

    private fun bindLaboratory() {


        bind {
            // The whole laboratory block is hidden offline; the hot-highlight switch only updates
            // the view model and logs nothing.
            it.constraintLayoutLaboratory.isGone = Utils.isOffLineMode()
            it.switchMarkHotHighlight.isChecked = epubViewerViewModel.settingManager.markHotHighlightInBook.value
            it.switchMarkHotHighlight.setOnCheckedChangeListener { _, isCheck ->
                epubViewerSettingFragmentViewModel.setMarkHotHighlightToBook(isCheck)
            }
            // Dismisses first, then pushes the feedback web page onto the current activity;
            // nothing is pushed if that activity is not of the base activity type.
            it.buttonLaboratoryFeedback.setOnClickListener {
                dismiss()
                val darkMode = context?.isDarkMode() ?: false

                // Header colours follow dark mode: a dark background with light text, or a
                // transparent background with dark text.
                val headerBackgroundRes =
                    if (darkMode) R.color.color_333333 else android.R.color.transparent
                val headerTextColorRes =
                    if (darkMode) R.color.color_F0F0F0 else R.color.color_333333


                (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.pushFragment(
                    WebViewFragment().apply {
                        setHeaderViewBackground(headerBackgroundRes)
                        setHeaderViewButtonColor(headerTextColorRes)
                        // The title is passed through Uri.encode, so spaces or reserved characters
                        // cannot break the query string.
                        originUrl = Common.WEB_URL + "cs/qna?qnatype=17&content_type=ebook&show_tab=false&content_title=" + Uri.encode(epubViewerViewModel.contentItem.title)
                        title = ""
                    }
                )
            }
        }
    }

    private fun bindCaptureMode() {
        bind {
            it.switchCaptureMode.isChecked = epubViewerViewModel.settingManager.captureMode.value
            it.switchCaptureMode.setOnCheckedChangeListener { _, isCheck ->
                epubViewerSettingFragmentViewModel.setCaptureMode(isCheck)

                if (!Utils.isOffLineMode()) {
                    val properties = TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem)
                    properties["capture_mode"] = isCheck
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        properties
                    )
                }
            }
        }
    }


    // Dismisses the sheet, then after a 150ms delay on the main thread shows the system bars and
    // pushes the inquiry web page.
    private fun onQna() {
        dismiss()
        val contentType = "eBook".lowercase()
        val contentTitle = epubViewerViewModel.contentItem.title
        // Dark mode, title and colours are read before the delay, so the delayed block only uses
        // captured values and reads nothing from the fragment.
        val darkMode = context?.isDarkMode() ?: false
        val headerBackgroundRes =
            if (darkMode) R.color.color_333333 else android.R.color.transparent
        val headerTextColorRes =
            if (darkMode) R.color.color_F0F0F0 else R.color.color_333333
        WelaaaScope.onMainDelay(durationMillis = 150) {
            (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.showSystemBar()
            (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.pushFragment(
                WebViewFragment().apply {
                    setHeaderViewBackground(headerBackgroundRes)
                    setHeaderViewButtonColor(headerTextColorRes)
                    // The expressions evaluate to qnatype=15 and show_tab=false, giving a query
                    // such as qnatype=15&show_tab=false&content_type=ebook&content_title= followed
                    // by the encoded title.
                    originUrl = Common.WEB_URL + "cs/qna?qnatype=${14 + 1}&show_tab=${false}&content_type=$contentType&content_title=${Uri.encode(contentTitle)}"
                    title = ""
                }
            )
        }
    }


    // Rebuilds the saved-preset row from scratch on every emission: all views are removed and one
    // MyViewerSettingView is added per entry.
    internal fun bindMySettings(mySettings: List<MyViewerSettingData>) {
        binding.linearLayoutMySettings.removeAllViews()
        // Each listener captures its entry's index at build time; modifyMySettings and
        // updateMySetting use that index, while removeMySetting goes by the data object. Indices
        // match the list only as long as the flow emits after each change and triggers a rebuild.
        mySettings.forEachIndexed { index, data ->
            binding.linearLayoutMySettings.addView(MyViewerSettingView(requireContext()).apply {
                setMyViewerSettingData(data)
                setOnMyViewerSettingViewListener(object :
                    MyViewerSettingView.OnMyViewerSettingViewListener {
                    override fun onClick(data: MyViewerSettingData) {
                        epubViewerSettingFragmentViewModel.modifyMySettings(data, index)
                    }

                    override fun onDelete(data: MyViewerSettingData) {
                        val properties = TrackingLogic.getContentsProperties(EpubCheckManager.currentContent() ?: ContentData())
                        properties["settings"] = "delete"
                        TrackingLogic.logAnalyticsLogEvent(
                            "Viewer_mysettings_click",
                            properties
                        )
                        epubViewerSettingFragmentViewModel.removeMySetting(data)
                        // Dark mode is read from the row view's own context, not the fragment's.
                        val isDarkMode = this@apply.context.isDarkMode()
                        // The snack bar text is formatted with the deleted entry's title.
                        WelaaaSnackBar.make(
                            getString(R.string.viewer_snack_bar_delete, data.title),
                            binding.root.rootView
                        ).show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
                    }

                    override fun onSave(data: MyViewerSettingData, title: String) {
                        epubViewerSettingFragmentViewModel.updateMySetting(data, index, title)

                    }

                })

            })
        }
    }


    private fun observeViewLifecycle() {
        // Two child coroutines run side by side under the view lifecycle, so neither collector
        // blocks the other.
        repeatOnViewLifecycle {
            launch {
                epubViewerSettingFragmentViewModel.mySettings.collect { bindMySettings(it) }
            }
            launch {
                epubViewerViewModel.settingManager.pageTuringMethod.collect { bindPageTuringMethod(it) }
            }
        }
    }

    /**
     * 내부뷰어 밝기 변경
     */
    internal fun internalViewerBrightnessChange(value: Int) {
        // Maps brightness to overlay opacity: 255 gives 0, 128 gives 127/255 ≈ 0.5, and 0 gives
        // 1.0, which is capped at 0.9 so the sheet never goes fully dark; values above 255 give a
        // negative alpha that is raised to 0.
        val alpha = ((255 - value) / 255.0f).coerceIn(0f, 0.9f)
        binding.viewBrightnessDim.alpha = alpha
    }


    // Animates the height, alpha and bottom margin of linearLayoutPageAttr over 500ms, opening for
    // Page and closing for Scroll. maxSize is three times the sum of 21dp scaled by fontScale and
    // twice 15dp; e.g. if dp2px gives 42 and 30 pixels and fontScale is 1.0, then (42 + 60) × 3 =
    // 306.
    private fun startExpandCollapseAnimation(method: ViewerPageTurningMethod) {
        // 최대 크기
        val maxSize = ((DPIUtil.shared.dp2px(21f).toInt() * requireContext().resources.configuration.fontScale
                + DPIUtil.shared.dp2px(15f).toInt() * 2).toInt()) * 3
        // ValueAnimator 생성
        val animator = when (method) {
            is ViewerPageTurningMethod.Page -> ValueAnimator.ofInt(0, maxSize)
            is ViewerPageTurningMethod.Scroll -> ValueAnimator.ofInt(maxSize, 0)
        }
        animator.addUpdateListener {
            // On each frame the fraction value/maxSize drives the alpha, and the bottom margin
            // reaches 8dp at full size; e.g. at 153 of 306 the alpha is 0.5 and the margin is
            // dp2px(4).
            val value = it.animatedValue as Int
            bind {
                it.linearLayoutPageAttr.alpha = value / maxSize.toFloat()
                // Reassigning the params object is needed for the height change to be laid out;
                // the cast requires linearLayoutPageAttr to sit inside a LinearLayout.
                it.linearLayoutPageAttr.layoutParams = (it.linearLayoutPageAttr.layoutParams as LinearLayout.LayoutParams).apply {
                    height = value
                    bottomMargin = DPIUtil.shared.dp2px(value / maxSize.toFloat() * 8).toInt()
                }
            }
        }

        animator.duration = 500L // 애니메이션 시간 설정 (500ms)
        animator.start()
    }

    internal fun bindBackground(viewerColorSetUiState: ViewerColorSetUiState) {
        // Executing pending bindings applies the new colour state right away instead of on the
        // next frame.
        binding.state = viewerColorSetUiState
        binding.executePendingBindings()
    }

    internal fun bindPageTuringMethod(method: ViewerPageTurningMethod) {
        // Keeps exactly one of the two buttons selected; called both from the click handlers and
        // from the pageTuringMethod collector.
        when (method) {
            is ViewerPageTurningMethod.Page -> {
                binding.textViewPageTurningPage.isSelected = true
                binding.textViewPageTurningScroll.isSelected = false
            }

            is ViewerPageTurningMethod.Scroll -> {
                binding.textViewPageTurningScroll.isSelected = true
                binding.textViewPageTurningPage.isSelected = false
            }
        }
    }
}
