/*
 * Builds the share-by-image screen. onCreateView inflates the layout and keeps its binding.
 * onViewCreated gives shareText to the view model, wires switches, tabs and buttons, and launches
 * state collectors on the view lifecycle scope. Listener callbacks save font and background
 * choices in ShareSettingsStoreProvider. The binding exists only from onCreateView to
 * onDestroyView, and permissionType links onCameraClick to the later permission callbacks.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import app.navigation.FragmentStackActivity
import app.navigation.BaseFragment
import app.navigation.PermissionCallback
import app.databinding.EpubViewerBinding as EpubViewerBaseBinding
import app.epub.annotation.ShareHighlightViewModel
import app.playback.ShareSettingsStoreProvider
import epub.ui.state.EpubFontBoxUiState
import app.popular.FontListAdapter
import app.popular.FontListListener
import app.popular.BackgroundOption
import app.epub.viewer.ViewBinder
import app.popular.FlagKeys
import app.popular.ShareByImageBackgroundTypeUiState
import app.popular.SettingsAdapter
import app.epub.share.SettingsListener
import app.dialog.CommonDialog
import app.dialog.BindingAction
import app.dispatch.TaggedDispatcher
import app.dispatch3.ActionCallback
import app.review.util.ViewTouchListener
import app.dispatch.ActivityProvider

/**
 * For detail_e, detail_e_list and main_recommend, onViewCreated hides the bottom navigation and
 * isBackAllowed shows it again; onDismiss runs on every navigateBack.
 */
class ViewerFragment(
    val shareText: String,
    val which: String = "viewer",
    val chapterTitle: String,
    val contentType: Int,
    val contentData: ContentData?,
    val label: String?,
    val onDismiss: () -> Any? = ActivityProvider(3)
) : BaseFragment(), SettingsListener, FontListListener, FlagKeys, PermissionCallback {

    /**
     * Non-null only between onCreateView and onDestroyView; reach views through withBinding or a
     * safe call so late callbacks do nothing.
     */
    var binding: EpubViewerBaseBinding? = null

    /**
     * Destroyed and cleared in onDestroyView; the WebView listeners in onViewCreated attach only
     * if this is already set by then.
     */
    var webView: WebView? = null

    val viewModel: ShareHighlightViewModel by viewModels(factoryProducer = LazyViewModelSupplier(this, 0) as () -> androidx.lifecycle.ViewModelProvider.Factory)

    val presetValue by lazy(ActivityProvider(8))
    val fontAdapterLazy = lazy { FontListAdapter() }
    val backgroundAdapterLazy = lazy(LazyViewModelSupplier(this, 2) as () -> SettingsAdapter)

    // permission
    var permissionType = ""
    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as the Activity Result API requires; only the "camera" permission path launches it, for any
     * image type.
     */
    val imagePicker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent(), TaggedDispatcher(this, 27) as androidx.activity.result.ActivityResultCallback<android.net.Uri?>)

    /**
     * Both branches navigate back; the three listed values also restore the navigation and return
     * false, while any other value returns true.
     */
    override fun isBackAllowed(): Boolean {
        if (which != "detail_e" && which != "detail_e_list" && which != "main_recommend") {
            navigateBack()
            return true
        }
        (activity as? FragmentStackActivity)?.setNavigationVisible(true)
        navigateBack()
        return false
    }

    /**
     * onDismiss runs first in every case; inside EpubTabletDialogActivity nothing is popped,
     * otherwise the host must be a FragmentStackActivity or the cast throws.
     */
    override fun navigateBack() {
        onDismiss()
        if (ActivityManager.shared.currentActivity is EpubTabletDialogActivity) return
        (requireActivity() as FragmentStackActivity).popFragment(this, true)
    }

    override fun initViews() {}

    /**
     * binding이 유효한 상태에서만 block 실행 (null/destroyed view 안전 접근).
     */
    fun withBinding(block: (EpubViewerBaseBinding) -> Any?) {
        binding?.let { block(it) }
    }

    /**
     * The on or off label appended to switch content descriptions.
     */
    fun getToggleDescription(checked: Boolean) = getString(if (checked) R.string.on else R.string.off)

    /**
     * 현재 공유 이미지 설정을 Amplitude 이벤트 속성으로 만든다.
     */
    fun buildShareParams(): Map<String, Any> {
        // A ShareImage URL under the stock highlight-share path is cut to its file stem, e.g. a
        // stock file wave.png gives wave; a null URL gives an empty string, and any other state
        // type counts as user.
        val bgType = when (viewModel.imageState.value) {
            is app.popular.ShareBackground -> "bookcover"
            is app.popular.ShareImage -> viewModel.imageState.value.url?.removePrefix("https://static.sharecdn.example/static/highlight_share/")?.removeSuffix(".jpg")?.removeSuffix(".png") ?: ""
            else -> "user"
        }
        // Throws NoSuchElementException unless some font is selected; ratio is square only for
        // exactly 1:1, and both switches read false once the view is gone.
        return mapOf(
            "bg" to bgType,
            "ratio" to if (viewModel.ratioState.value == "1:1") "square" else "portrait",
            "font" to viewModel.fontListState.value.first { it.isSelected }.font.convertEpubFontToAmplitudeEventName(),
            "font_color" to viewModel.textColorState.value.first,
            "font_size" to viewModel.fontSizeState.value.toInt(),
            "alignment" to viewModel.alignmentState.value,
            "date" to viewModel.pageState.value,
            "location" to which,
            "line_break" to (binding?.lineBreakSwitch?.isChecked ?: false),
            "logo" to (binding?.logoSwitch?.isChecked ?: false),
            "vertical_alignment" to viewModel.selectedFrameStyle.value
        )
    }


    /**
     * Draws middlePanel at its current size into a new ARGB_8888 bitmap, or returns null without a
     * view; the panel must be laid out, since createBitmap throws on a zero width or height.
     */
    fun captureBitmap(): Bitmap? {
        return binding?.middlePanel?.let { view ->
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the removal in onDestroy, so permission results reach this fragment only
        // while it exists.
        permissionCallbacks.add(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val inflated: EpubViewerBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_by_image, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroy() {
        super.onDestroy()
        removePermissionCallback(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding first turns any later withBinding call into a no-op.
        binding = null
        webView?.destroy()
        webView = null
    }

    override fun onPermissionSuccess() {
        // Any other permissionType is ignored.
        when (permissionType) {
            "camera" -> {
                imagePicker.launch("image/*")
            }
        }
    }
    override fun onPermissionFail() {
        val msg = when (permissionType) {
            "camera" -> getString(R.string.camera_permission_fail_msg)
            else -> getString(R.string.permission_fail_msg)
        }
        // Shown in light mode with OK and cancel buttons.
        CommonDialog(activity).apply {
            showDetailedDialog(
                mode = Common.Mode.LightMode,
                title = getString(R.string.permission_fail_title),
                message = msg,
                btnOkTitle = getString(R.string.ok),
                btnCancelTitle = getString(R.string.cancel),
                onDialogCallback = TaggedDispatcher(this@ViewerFragment, 12)
            )
            show(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Launched again on every resume in the view lifecycle scope, so it is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { StartedObserverLaunchAlt() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any binder runs, so the layout's data-bound expressions follow the view's
        // lifecycle.
        binding?.lifecycleOwner = viewLifecycleOwner
        // The text reaches the view model before the binders and collectors below read it.
        viewModel.setText(shareText)
        withBinding(ViewBinder(this, 6))

        webView?.setOnLongClickListener(ConsumeLongClickListener())
        webView?.setOnTouchListener(PlaySpeedTouchListener(1))
        webView?.addOnLayoutChangeListener(LayoutChangeSwitch(this, 1))

        withBinding(ViewBinder(this, 3))

        if (which == "detail_e" || which == "detail_e_list" || which == "main_recommend") {
            (activity as? FragmentStackActivity)?.setNavigationVisible(false)
        }

        withBinding(ViewBinder(this, 1))

        binding?.let { b ->
            val contentDesc = getString(R.string.share_route) + ", " + getString(R.string.done)
            // The description joins the share-route and done labels, as "route, done", for screen
            // readers.
            b.doneButton.apply {
                this.contentDescription = contentDesc
                setOnClickListener(ImageSaveShareClickListener(this@ViewerFragment, 2))
            }
        }

        // lifecycleScope runs on Dispatchers.Main.immediate, so each launch here starts at once
        // and runs to its first suspension before the next line; the interleaved binders and
        // collectors therefore run in written order.
        viewLifecycleOwner.lifecycleScope.launch(block = ActivityCallbackCollector(this, null) as suspend CoroutineScope.() -> Unit)
        viewLifecycleOwner.lifecycleScope.launch { LifecycleStartedCollector(this@ViewerFragment, this@ViewerFragment) }

        binding?.let { b ->
            b.primaryTabButton.setOnClickListener(ViewerMenuClickListener(this, b, 0))
            // Both tabs get the same listener type with the binding, differing only in the index
            // passed.
            b.secondaryTabButton.setOnClickListener(ViewerMenuClickListener(this, b, 1))
        }

        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleCollector2(this, this))
        withBinding(ViewBinder(this, 7))
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleCollectJob(this, this))
        withBinding(ViewBinder(this, 2))
        withBinding(BindingAction(13))
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleStartCollector(this, this))
        withBinding(ViewBinder(this, 4))
        viewLifecycleOwner.lifecycleScope.launch { collectWhenStarted() }
        withBinding(ViewBinder(this, 5))
        viewLifecycleOwner.lifecycleScope.launch(block = StartedLifecycleCollector(this, this))
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleStartedCoroutine3(this, this))
        withBinding(ViewBinder(this, 0))
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleStateCollector(this, this))

        binding?.let { b ->
            val desc = getString(R.string.extra_option)
            val switch = b.extraOptionSwitch
            // Set once from the switch's state at this moment, e.g. "label, on".
            switch.contentDescription = desc + ", " + getToggleDescription(switch.isChecked)
            switch.setOnCheckedChangeListener(OptionToggleListener(0, b, this))
        }
        binding?.let { b ->
            b.headerButton.setOnClickListener(ImageSaveShareClickListener(this, 0))
        }
        binding?.let { b ->
            val desc = getString(R.string.line_break)
            val switch = b.lineBreakSwitch
            switch.contentDescription = desc + ", " + getToggleDescription(switch.isChecked)
            switch.setOnCheckedChangeListener(OptionToggleListener(this, b))
        }
        binding?.let { b ->
            val desc = getString(R.string.logo)
            val switch = b.logoSwitch
            switch.contentDescription = desc + ", " + getToggleDescription(switch.isChecked)
            switch.setOnCheckedChangeListener(OptionToggleListener(2, b, this))
        }

        // Plain Dispatchers.Main posts this block instead of running it at once, so it starts only
        // after onViewCreated returns.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { StartedObserverLaunchAlt() }

        binding?.let { b ->
            b.feedBackFlipper.setOnTouchListener(ViewTouchListener(b, 3))
        }
    }

    /**
     * Without a view the binding step is skipped, but the font is still saved to the store.
     */
    override fun onSettingsChanged(state: EpubFontBoxUiState) {
        withBinding(ActionCallback(11, state, this))
        ShareSettingsStoreProvider.setFont(state)
    }

    // A tap on a cell of the font list (fontAdapterLazy's FontListAdapter) is the font choice.
    override fun onClick(state: EpubFontBoxUiState) = onSettingsChanged(state)

    // A picked background becomes the share image's background.
    override fun onClick(type: ShareByImageBackgroundTypeUiState.Background) {
        ShareSettingsStoreProvider.selectBackground(type)
        ShareSettingsStoreProvider.applyBackground(type)
    }

    // The photo picker opens at once when the photo permission is held, otherwise once it is
    // granted (onPermissionSuccess).
    override fun onCameraClick() {
        // Set before the check so a later permission callback knows which request finished.
        permissionType = "camera"
        // From Android 13 (TIRAMISU, API 33) image reads need READ_MEDIA_IMAGES; older versions
        // use READ_EXTERNAL_STORAGE.
        val permission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_IMAGES else android.Manifest.permission.READ_EXTERNAL_STORAGE
        if (checkPermissions(arrayOf(permission), null)) onPermissionSuccess()
    }

    /** The share screen's view model, under the name its state collectors use. */
    val bookViewModel get() = viewModel
}
