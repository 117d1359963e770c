/*
 * A bottom-sheet style dialog lets the user change PDF viewer options and keeps each switch and
 * button in sync with the state flows held by the view model's settingManager. Each bind function
 * seeds its control from the current flow value, installs a listener that writes the change back
 * through the view model and logs an analytics event, and some listeners also animate the
 * page-attribute block. Two lifecycle-bound collectors apply the page-turning method once per
 * start and keep the bottom-info label current. When the dialog is dismissed, the settings are
 * saved first and then the caller's onDismiss callback runs.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf.dialog

import epubcheck.EpubCheckManager
import androidx.annotation.IdRes
import app.databinding.SettingsBinding5 as PdfViewerSettingBinding
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import android.animation.Animator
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

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import java.util.Locale

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.eventName
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.BottomInfoTypeDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.BottomInfoTypeUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubMySettingLoadManager
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfSettingManager
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerSettingFragmentViewModel

/**
 * The optional onKeyDownListener receives volume-key releases and back-key events from the dialog.
 * onDismiss runs after the settings have been saved.
 */
class PdfViewerSettingDialogFragment (
    private val onKeyDownListener: OnKeyDownListener? = null,
    private val onDismiss: () -> Unit = {}
): WelaaaExpandTabletDialogFragment<PdfViewerSettingBinding>(R.layout.fragment_pdf_setting_viewer) {

    // The factory passes the three manager singletons into the view model. It ignores modelClass
    // and casts the result to T, so it can only serve requests for
    // PdfViewerSettingFragmentViewModel.
    val pdfViewerSettingFragmentViewModel by viewModels<PdfViewerSettingFragmentViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PdfViewerSettingFragmentViewModel(
                    checkManager = EpubCheckManager,
                    pdfSettingManager = PdfSettingManager,
                    epubMySettingLoadManager = EpubMySettingLoadManager
                ) as T
            }
        }
    }

    // On tablets the dialog is a fixed 480dp wide, so at density 2 that is 960px. Everywhere else
    // it fills the parent.
    override fun width(): Int
    = if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480F).toInt() else ViewGroup.LayoutParams.MATCH_PARENT


    // On tablets the dialog takes half the screen height, so a 2000px screen gives 1000. Phones
    // use MATCH_PARENT and also get setFullHeight.
    override fun height(): Int
    = if (Common.isTablet(requireContext())) (DPIUtil.shared.heightPixels * 0.5).toInt() else ViewGroup.LayoutParams.MATCH_PARENT


    /**
     * OnKeyListener on Dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Returning true consumes the key. Volume ACTION_DOWN events are not volume releases and
        // not back, so they reach the final branch and are swallowed. As a result, only the
        // release of a volume key is forwarded to the listener.
        dialog.setOnKeyListener { di, i, event ->
            if (event.action == KeyEvent.ACTION_UP && (event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || event.keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
                // With no listener attached, false is returned and the system handles the key as
                // usual.
                onKeyDownListener?.onKeyDown(i, event) ?: false
            } else {
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    onKeyDownListener?.onKeyDown(i, event) ?: false
                } else {
                    // Every key other than back and volume releases is consumed here and never
                    // reaches the host.
                    true
                }
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The settings are saved before the caller's callback runs, so the callback already sees
        // persisted values.
        pdfViewerSettingFragmentViewModel.settingManager.saveSetting()
        onDismiss()
    }

    // The layout tweaks run before the bind calls, and the observers start last. By then the
    // switches have their initial values and listeners.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOrientation()
        setFullHeight()

        // Each bind sets isChecked before it attaches its listener, so the initial value neither
        // writes back to the view model nor logs an event.
        bindSwitchAlwaysLightOn()
        bindPagingTurningMethod()
        bindBothSide() //양면보기
        bindClose()
        bindReport()
        bindVolumeToPageMove()
        bindFirstVisiblePage() //첫페이지처리
        bindPageOverAnimation()
        bindControlBrightnessGesture()
        bindCaptureMode()
        bindBottomInfoType()

        // Dragging is turned off, so the sheet can only be closed with the close button, back
        // handling or dismiss calls.
        setBehavior {
            isDraggable = false
        }

        observeViewLifecycle()
    }
    // Applies the stored page-turning method to the buttons and layout once each time the fragment
    // reaches STARTED.
    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch{
            // repeatOnLifecycle is tied to the fragment's own lifecycle, and the coroutine is
            // launched in the view lifecycle scope. Moving to the background and back restarts the
            // block.
            this@PdfViewerSettingDialogFragment.repeatOnLifecycle(Lifecycle.State.STARTED){
                launch {
                    // For Scroll, the page-attribute block is collapsed at once without animation.
                    // This matches the end state of the Scroll animation in
                    // startExpandCollapseAnimation(target).
                    pdfViewerSettingFragmentViewModel.settingManager.method.collectLatest {
                        bindPageTuringMethod(it)
                        if (it is ViewerPageTurningMethod.Scroll) {
                            binding.linearLayoutPageAttr.updateLayoutParams<LinearLayout.LayoutParams> {
                                height = 0
                                bottomMargin  = 0
                            }
                        }

                        // This cancels the enclosing launch, so only the first emitted value is
                        // handled per STARTED cycle. Later changes are applied by the button
                        // handlers instead.
                        cancel()
                    }
                }
            }
        }
    }

    // The capture-mode switch writes its change through the view model. The change is logged only
    // when the app is online.
    private fun bindCaptureMode() {
        bind {
            switchCaptureMode.isChecked = pdfViewerSettingFragmentViewModel.settingManager.captureMode.value
            switchCaptureMode.setOnCheckedChangeListener { _, isChecked ->
                pdfViewerSettingFragmentViewModel.setCaptureMode(isChecked)

                // In offline mode the setting still changes, but no analytics event is sent.
                if (!Utils.isOffLineMode()) {
                    val property = TrackingLogic.getContentsProperties(pdfViewerSettingFragmentViewModel.contentItem)
                    property["capture_mode"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", property)
                }
            }
        }
    }

    private fun bindControlBrightnessGesture() {
        bind {
            switchControlBrightnessGesture.isChecked = pdfViewerSettingFragmentViewModel.settingManager.controlBrightnessGesture.value
            switchControlBrightnessGesture.setOnCheckedChangeListener { _, isChecked ->
                pdfViewerSettingFragmentViewModel.setControlBrightnessGesture(isChecked)

                if (!Utils.isOffLineMode()) {
                    val property = TrackingLogic.getContentsProperties(pdfViewerSettingFragmentViewModel.contentItem)
                    property["brightness_gesture"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", property)
                }
            }
        }

    }



    // Unlike the other switches, this event is logged without an offline check.
    private fun bindPageOverAnimation() {
        bind {
            switchPageOverAnimation.isChecked = pdfViewerSettingFragmentViewModel.settingManager.pageOverAnimation.value
            switchPageOverAnimation.setOnCheckedChangeListener { _, isChecked ->
                pdfViewerSettingFragmentViewModel.setPageOverAnimation(isChecked)

                // When EpubCheckManager has no content data, a default ContentData supplies the
                // tracking properties.
                val property = TrackingLogic.getContentsProperties(EpubCheckManager.getContentData() ?: ContentData())
                property["slide"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", property)

            }
        }
    }

    // The first-page switch is shown only while both-side mode is on. Later visibility changes
    // come from startExpandCollapseAnimation(Boolean).
    private fun bindFirstVisiblePage() {

        bind {
            val boolean = pdfViewerSettingFragmentViewModel.settingManager.bothSide.value
            constraintLayoutFirstVisiblePage.isVisible = boolean
            switchFirstVisiblePage.isChecked = pdfViewerSettingFragmentViewModel.settingManager.isFirstVisiblePage.value
            switchFirstVisiblePage.setOnCheckedChangeListener { _, isChecked ->
                pdfViewerSettingFragmentViewModel.setFirstVisiblePage(isChecked)

                val property = TrackingLogic.getContentsProperties(EpubCheckManager.getContentData() ?: ContentData())
                property["separatecover"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", property)
            }
        }

    }



    // When volume-to-page-move is set, the volume-key releases forwarded from onCreateDialog are
    // what the host listener receives.
    private fun bindVolumeToPageMove() {
        bind {
            switchVolumeToPageMove.isChecked = pdfViewerSettingFragmentViewModel.settingManager.volumeToPageMove.value
            switchVolumeToPageMove.setOnCheckedChangeListener { _, isChecked ->
                pdfViewerSettingFragmentViewModel.setVolumeToPageMove(isChecked)

                if (!Utils.isOffLineMode()) {
                    val property = getProperties(pdfViewerSettingFragmentViewModel.contentItem)
                    property["volume"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", property)
                }
            }
        }
    }

    // The report entry opens the Q&A web page. Offline it shows only a snackbar and logs nothing.
    private fun bindReport() {
        binding.layoutReport.setOnClickListener {
            if (Utils.isOffLineMode()) {
                WelaaaSnackBar.make(
                    getString(R.string.MSG_002_0180),
                    binding.root.rootView
                ).show()
                return@setOnClickListener
            }
            TrackingLogic.logAnalyticsLogEvent(
                "Viewer_contents_error_report_click",
                getProperties(pdfViewerSettingFragmentViewModel.contentItem)
            )
            onQna()

        }

    }

    private fun bindClose() {
        binding.buttonClose.setOnClickListener { dismiss() }
    }

    // Toggling both-side mode updates the accessibility description, logs "twopages", stores the
    // flag and then grows or shrinks the block by two rows.
    private fun bindBothSide() {

        bind {
            switchBothSide.isChecked = pdfViewerSettingFragmentViewModel.settingManager.bothSide.value

            switchBothSide.setOnCheckedChangeListener { _, isChecked ->

                binding.switchBothSide.contentDescription = getString(when(isChecked){
                    true ->  R.string.ACC_TOGGLE_ACT_ON
                    false -> R.string.ACC_TOGGLE_ACT_OFF
                })

                val infoData = pdfViewerSettingFragmentViewModel.contentItem
                val property: HashMap<String, Any> = getProperties(infoData)

                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", property.apply {
                    put("twopages", isChecked)
                })
                // The flag is stored before the animation starts, so the view model already holds
                // the new value while the rows move.
                pdfViewerSettingFragmentViewModel.setBothSide(isChecked)
                startExpandCollapseAnimation(isChecked)
            }

        }
    }

    // Two 200ms animations run together. One changes the height of the page-attribute block
    // between three and five rows. The other fades and resizes the first-page row between zero and
    // two rows.
    private fun startExpandCollapseAnimation(isChecked: Boolean) {
        val v21 = DPIUtil.shared.dp2px(21F).toInt() * requireContext().resources.configuration.fontScale
        val v15 = DPIUtil.shared.dp2px(15F).toInt() * 2
        // One row is the 21dp text line scaled by fontScale plus 15dp padding above and below. At
        // density 2 and fontScale 1.0 that is 42 + 60 = 102px, so height is 306.
        val itemH = (v21 + v15).toInt()
        val height = itemH * 3

        /**
         * bothSide 크기값 변경
         */
        startAnimation(
            when(isChecked) {
                // When checked, the block grows from 306 to 510px in the example. When unchecked,
                // it shrinks back the same way.
                true -> ValueAnimator.ofInt(height, height + (itemH * 2))
                false -> ValueAnimator.ofInt(height + (itemH * 2), height)
            },
            duration = 200L
        ) {

            val value = it.animatedValue as Int

            bind {
                linearLayoutPageAttr.updateLayoutParams<LinearLayout.LayoutParams> {
                    this.height = value
                }
            }
        }
        /**
         * bothSide 보이기
         */
        val animator = when(isChecked) {
            // The first-page row animates between 0 and itemH * 2, which is 204px in the example.
            true -> {
                ValueAnimator.ofInt(0, itemH * 2)
            }
            false -> {
                ValueAnimator.ofInt(itemH * 2, 0)
            }
        }
        // The row is shown when either direction starts. Without this, a collapse would animate a
        // row that is already hidden.
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                bind {
                    binding.constraintLayoutFirstVisiblePage.isVisible = true
                }
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // At the end the row is left visible only when both-side mode is on.
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                bind {
                    binding.constraintLayoutFirstVisiblePage.isVisible = isChecked
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        startAnimation(
            animator,
            duration = 200L,
        ) {

            val value = it.animatedValue as Int

            bind {
                // The fraction is computed in floating point because v21 is a Float. In the
                // example, 102 / 204 gives an alpha of 0.5.
                constraintLayoutFirstVisiblePage.alpha = value / (2 * (v21 + v15))
                constraintLayoutFirstVisiblePage.updateLayoutParams<LinearLayout.LayoutParams> {
                    this.height = value
                }
            }
        }


    }

    // Keep-screen-on is stored through setKeepLightOn, the accessibility text changes to match,
    // and "alwayson" is logged.
    private fun bindSwitchAlwaysLightOn() {

        bind {

            switchAlwaysLightOn.isChecked = pdfViewerSettingFragmentViewModel.settingManager.keepScreenOn.value

            switchAlwaysLightOn.setOnCheckedChangeListener { _, isChecked ->

                pdfViewerSettingFragmentViewModel.setKeepLightOn(isChecked)
                binding.switchAlwaysLightOn.contentDescription = getString(when(isChecked){
                    true ->  R.string.ACC_TOGGLE_ACT_ON
                    false -> R.string.ACC_TOGGLE_ACT_OFF
                })

                getProperties(pdfViewerSettingFragmentViewModel.contentItem)
                    .also {
                        TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", it.apply { put("alwayson", isChecked) })
                    }
            }

        }
    }

    // The Page and Scroll buttons share one local handler, and both use the same properties map.
    private fun bindPagingTurningMethod() {

        // Selects the target button, stores the method, logs "viewpage" and animates the block in
        // or out.
        fun updateItem(target: ViewerPageTurningMethod, properties: HashMap<String, Any>) {

            // Clicking the method that is already active does nothing, so repeated taps neither
            // log nor animate again.
            if (pdfViewerSettingFragmentViewModel.settingManager.method.value == target){
                return
            }

            bindPageTuringMethod(target)
            pdfViewerSettingFragmentViewModel.setPageTurningMethod(target)
            TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties.apply {
                put("viewpage", when(target) {
                    is ViewerPageTurningMethod.Page -> "page"
                    is ViewerPageTurningMethod.Scroll -> "scroll"
                })
            })

            startExpandCollapseAnimation(target)
        }

        // The map is built once at bind time. Each click overwrites its "viewpage" key, and
        // because apply changes the map in place, the same instance is logged every time.
        val properties: HashMap<String, Any> = getProperties(pdfViewerSettingFragmentViewModel.contentItem)

        binding.buttonPage.setOnClickListener {
            updateItem(ViewerPageTurningMethod.Page, properties)
        }

        binding.buttonScroll.setOnClickListener {
            updateItem(ViewerPageTurningMethod.Scroll, properties)

        }
    }
    // Page expands the page-attribute block from zero, and Scroll collapses it to zero. Height,
    // alpha and bottom margin all move together.
    private fun startExpandCollapseAnimation(target: ViewerPageTurningMethod) {
        val v21 = DPIUtil.shared.dp2px(21F).toInt() * requireContext().resources.configuration.fontScale
        val v15 = DPIUtil.shared.dp2px(15F).toInt() * 2
        val itemH = (v21 + v15).toInt()

        // The full height counts five rows when the first-page row is showing and three otherwise.
        // With itemH 102 that gives 510 or 306.
        val height = itemH * when(binding.constraintLayoutFirstVisiblePage.isVisible){
            true -> 5
            false -> 3
        }

        /**
         * bothSide 크기값 변경
         */
        startAnimation(
            when(target) {
                is ViewerPageTurningMethod.Page -> {
                    ValueAnimator.ofInt(0,height)
                }
                is ViewerPageTurningMethod.Scroll -> {
                    ValueAnimator.ofInt(height,0)
                }
            },
            duration = 200L,
        ) {
            val value = it.animatedValue as Int

            bind {
                // Alpha and margin follow the same fraction. Halfway through a 510px animation, at
                // 255, alpha is 0.5 and the margin is dp2px(4).
                linearLayoutPageAttr.alpha = value / height.toFloat()
                linearLayoutPageAttr.updateLayoutParams<LinearLayout.LayoutParams> {
                    this.height = value
                    this.bottomMargin = DPIUtil.shared.dp2px(value / height.toFloat() * 8).toInt()
                }
            }
        }
    }

    // Attaches the update listener, sets the duration and starts the animator. Every caller passes
    // a fresh animator, so listeners never pile up.
    private fun startAnimation(
        animator: ValueAnimator,
        duration: Long,
        onUpdateListener: ValueAnimator.AnimatorUpdateListener
    ) {
        animator.addUpdateListener(onUpdateListener)
        animator.duration = duration
        animator.start()
    }


    // Opens the Q&A web page inside the host activity with the content type and title, then closes
    // this dialog.
    private fun onQna() {
        val contentType = "eBook".lowercase(Locale.ROOT)
        val contentTitle = pdfViewerSettingFragmentViewModel.contentItem.title
        val isDarkMode = context?.isDarkMode() ?: false

        val bgColor = if (isDarkMode.not()) android.R.color.transparent else R.color.black
        val btnColor = if (isDarkMode.not()) R.color.black else R.color.white

        // The cast throws if the host activity is missing or is not a WelaaaBaseActivity.
        val activity = (this.activity as WelaaaBaseActivity)

        val webViewFragment = WebViewFragment().apply {
            setHeaderViewBackground(bgColor)
            setHeaderViewButtonColor(btnColor)
            // The title is URI-encoded so that spaces and non-ASCII characters are safe as a query
            // value.
            setOriginUrl(Common.WEB_URL+"cs/qna?qnatype=15&show_tab=false&content_type=$contentType&content_title=${Uri.encode(contentTitle)}")
            setTitle("")
        }

        activity.pushFragment(webViewFragment)
        // dismiss() runs onDismiss, so the settings are saved and the callback fires after the web
        // page is pushed.
        dismiss()
    }

    /**
     * pdf Dialog full height setting
     */
    private fun setFullHeight() {
        // On phones the bottom-sheet container is stretched to the full screen height in pixels.
        // Tablets keep the size from height().
        if (Common.isTablet(requireContext()).not()) {
            this.dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height =
                DPIUtil.shared.heightPixels
        }
    }

    // The capture-mode row gets a 177dp bottom margin in landscape and 90dp otherwise. The margin
    // is computed only when the view is created.
    private fun setOrientation() {
        binding.constraintLayoutCaptureMode.updateLayoutParams<LinearLayout.LayoutParams> {
            this.bottomMargin = (when(resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> { DPIUtil.shared.dp2px(177F).toInt() }
                else -> { DPIUtil.shared.dp2px(90F).toInt() }
            }).toInt()
        }
    }

    // Exactly one of the two buttons is selected at a time. This is called both from the flow
    // observer and from the button handler.
    fun bindPageTuringMethod(target: ViewerPageTurningMethod) {
        binding.run {
            when(target){
                is ViewerPageTurningMethod.Page -> {
                    buttonPage.isSelected = true
                    buttonScroll.isSelected = false
                }
                is ViewerPageTurningMethod.Scroll -> {
                    buttonScroll.isSelected = true
                    buttonPage.isSelected = false
                }
            }
        }

    }
    // The label follows the bottomInfoType flow, and tapping the label or its row opens a picker
    // dialog.
    private fun bindBottomInfoType(){

        viewLifecycleOwner.lifecycleScope.launch {
            // The collector runs while the fragment is at least CREATED, so the label also updates
            // while the picker is covering the dialog.
            this@PdfViewerSettingDialogFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    pdfViewerSettingFragmentViewModel.settingManager.bottomInfoType.collectLatest { bottomInfoType ->
                        val uiState = BottomInfoTypeUiState(bottomInfoType)
                        bind {
                            textViewBottomInfoType.text = uiState.typeText
                        }
                    }
                }
            }
        }

        bind {
            // The same lambda serves as the click listener for both views. It opens the picker
            // preset to the current type.
            val showBottomInfoDialogFragement: (View) -> Unit = {
                BottomInfoTypeDialogFragment(
                    type = pdfViewerSettingFragmentViewModel.settingManager.bottomInfoType.value
                ).apply {
                    // Setting the type on settingManager emits through the flow collected above,
                    // which in turn refreshes the label.
                    setOnBottomInfoTypeDialogFragmentListener { bottomInfoType ->
                        pdfViewerSettingFragmentViewModel.settingManager.setBottomInfoType(bottomInfoType)

                        if(Utils.isOffLineMode().not()) {
                            val properties: HashMap<String, Any?> = TrackingLogic.getContentsProperties(pdfViewerSettingFragmentViewModel.contentItem)
                                .apply {
                                    put("file", "pdf")
                                    put("option", bottomInfoType.eventName)
                                }
                            TrackingLogic.logAnalyticsLogEvent("Viewer_bottom_info_option_save", properties)
                        }
                    }
                }.show(childFragmentManager, "dialog_bottom_info")

                if(Utils.isOffLineMode().not()) {
                    // Opening the popup is logged only online, in the same way as the save event.
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_bottom_info_popup_view",
                        TrackingLogic.getContentsProperties(pdfViewerSettingFragmentViewModel.contentItem)
                    )
                }
            }

            textViewBottomInfoType.setOnClickListener(showBottomInfoDialogFragement)
            layoutBottomInfoType.setOnClickListener(showBottomInfoDialogFragement)
        }
    }

}
