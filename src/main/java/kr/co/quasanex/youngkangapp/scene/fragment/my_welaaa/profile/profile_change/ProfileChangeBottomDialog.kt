/*
 * Lets the user replace their profile picture with a cropped camera or album image, or go back to
 * a preset default image, and then uploads that choice. A button click sets the crop type, passes
 * through a permission check on the host fragment, and launches a crop activity for a result. That
 * result is written into view-model state: crop type, uri, profile type and an update flag. The OK
 * button reads this state to upload a compressed temp file, restore the default image, or just
 * close. The view model's success flags notify the listener and dismiss the sheet. The sheet
 * registers as a permission callback on the host fragment when its view is created and unregisters
 * when the view is destroyed.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.DetailBindingImpl as FragmentProfileChangeBinding
import java.io.File
import java.io.InputStream
import logging.Logger
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.viewModel.ProfileChangeDialogViewModel

/**
 * mContext is later cast to WelaaaBaseActivity to build the settings dialog and read the package
 * name, so callers must pass that activity type.
 */
class ProfileChangeBottomDialog(private val fragment: WelaaaBaseFragment, private val mContext: Context) :
    BottomSheetDialogFragment(), PermissionCallback {
    private var _binding: FragmentProfileChangeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!
    private val vm by viewModels<ProfileChangeDialogViewModel>()
    private var _listener: ProfileChangeListener? = null

    //설정 화면에서 돌아온 뒤 카메라 또는 앨범 권한 재확인
    private val resultPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A null crop type falls through to the album permission.
        if (vm.cropType.value == Common.CropType.CAMERA) {
            requestCameraPermission()
        } else {
            requestReadPermission()
        }
    }

    //앨범, 카메라 크랍 이미지 리절트
    private val resultCropImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled crop leaves all view-model state unchanged.
        if (it.resultCode == Activity.RESULT_OK) {
            //데이터가 넘어오면 그값 set, 넘어오지 않다면 다시 on앨범 or 카메라 실행
            if (it.data?.data == null) {
                // When the crop returns OK but no uri, the same crop screen is launched again; a
                // null crop type defaults to the album screen.
                moveToCropActivity(vm.cropType.value ?: Common.CropType.ALBUM)
            } else {
                // These three values together make OK upload a custom image, and CUSTOM also
                // re-enables the default button through the profileType observer.
                vm._uri.value = it.data?.data
                vm._isUpdateProfile.value = true
                vm._profileType.value = Common.ProfileType.CUSTOM
                setImageUI(it.data?.data)
            }
        }
    }
    /**
     * Stays null until the sheet has been shown, because it is only assigned in the show listener.
     */
    protected var behaviour: BottomSheetBehavior<View>? = null
        private set
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The bottom sheet view can only be found once the dialog is showing, so the behaviour is
        // set up here instead of in onCreateDialog.
        dialog.setOnShowListener { it ->
            val dialog = it as BottomSheetDialog
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                behaviour = (BottomSheetBehavior.from(it))
                // Back press hides the sheet instead of dismissing it, so the sheet animates out
                // and the STATE_HIDDEN callback below performs the dismiss.
                dialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        behaviour?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                })
                behaviour?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })
                // Making the peek height equal to the full sheet height means a collapsed state
                // still shows all the content.
                behaviour?.peekHeight = it.height
                behaviour?.state = BottomSheetBehavior.STATE_EXPANDED

            }
        }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            FragmentProfileChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // After this, the host fragment can deliver onPermissionSuccess and onPermissionFail to
        // this sheet.
        fragment.also { it.addPermissionCallback(this) }
        /*프로필 변경 다이얼로그 함수 init*/
        if (Common.userInfo?.preset_id != null) vm._profileType.value = Common.ProfileType.DEFAULT
        else Common.ProfileType.DEFAULT

        initLoad()
        initObserve()
        setClickListener()
        setupAccessibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragment.removePermissionCallback(this)
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        Logger.log("dismiss")
        super.onDismiss(dialog)
    }

    //프로필 프리셋 불러오기
    private fun initLoad() {
        vm.loadProfilePreset()
    }

    private fun initObserve() {
        // Each preset load refreshes the avatar and the default button.
        vm.profilePreset.observe(viewLifecycleOwner) {
            bindUI()
        }

        // A custom image makes reverting possible, so the default button is enabled; DEFAULT greys
        // it out; any other value leaves the button as it is.
        vm.profileType.observe(viewLifecycleOwner) {
            when(it) {
                Common.ProfileType.CUSTOM -> {
                    activateDefaultButton()
                }
                Common.ProfileType.DEFAULT -> {
                    disableDefaultButton()
                }
                else -> {}
            }
        }

        // The view model raises these flags after a successful update, so the listener refreshes
        // before the sheet closes.
        vm.profileImage.observe(viewLifecycleOwner) {
            if (it == true) {
                _listener?.update()
                this.dismiss()
            }
        }

        vm.profileDefaultImage.observe(viewLifecycleOwner) {
            if (it == true) {
                _listener?.update()
                this.dismiss()
            }
        }
    }

    private fun activateDefaultButton() {
        binding.viewDefault.visibility = View.VISIBLE
        binding.textViewDefaultImage.visibility = View.VISIBLE
        binding.textViewDefaultImage.setTextColor(Color.parseColor("#0d1c2e"))
        binding.textViewDefaultImage.isClickable = true
    }

    private fun disableDefaultButton() {
        binding.viewDefault.visibility = View.VISIBLE
        binding.textViewDefaultImage.visibility = View.VISIBLE
        binding.textViewDefaultImage.setTextColor(Color.parseColor("#cccccc"))
        binding.textViewDefaultImage.isClickable = false
    }

    private fun goneDefaultButton() {
        binding.viewDefault.visibility = View.GONE
        binding.textViewDefaultImage.visibility = View.GONE
    }

    private fun bindUI() {
        // The user's own thumbnail wins, and a null or empty one falls back to the preset
        // thumbnail.
        if (Common.userInfo?.thumbnail_image_url.isNullOrEmpty()) setImageUI(vm.profilePreset.value?.thumbnail_image_url)
        else setImageUI(Common.userInfo?.thumbnail_image_url)

        // A user with a preset id gets no default button at first, but choosing a custom image
        // later makes it visible again through activateDefaultButton.
        if (Common.userInfo?.preset_id != null) goneDefaultButton()
        else activateDefaultButton()
    }

    /**
     * Accepts either a content Uri or a URL string, since Glide loads both, and shows it cropped
     * to a circle.
     */
    private fun setImageUI(image: Any?) {
        Glide.with(this)
            .load(image)
            .circleCrop()
            .transition(GenericTransitionOptions.with(R.anim.anim_scale_in))
            .into(binding.imageViewProfile)
    }

    //앨범, 카메라 뷰클릭이벤트 리스너
    private fun setClickListener() {
        // The crop type is stored before the permission request so that the permission callbacks
        // and the settings result know which crop screen to open.
        binding.textViewOpenCamera.setOnClickListener {
            vm._cropType.value = Common.CropType.CAMERA
            requestCameraPermission()
        }
        binding.textViewOpenAlbum.setOnClickListener {
            vm._cropType.value = Common.CropType.ALBUM
            requestReadPermission()
        }
        binding.textViewDefaultImage.setOnClickListener { // 기본 이미지 설정을 데이터 바인딩형식으로 변경필요
            // Clicks are ignored until the preset has loaded.
            if (vm.profilePreset.value != null) {
                vm._isUpdateProfile.value = true
                vm._profileType.value = Common.ProfileType.DEFAULT
                setImageUI(vm.profilePreset.value?.thumbnail_image_url)
            }
        }
        binding.imageViewCancel.setOnClickListener { this.dismiss() }
        binding.textViewOk.setOnClickListener {
            // With no pending change, OK only closes the sheet.
            if (vm.isUpdateProfile.value == true) {
                if (vm.profileType.value == Common.ProfileType.CUSTOM) {
                    // CUSTOM is only set together with a non-null uri in resultCropImage, which
                    // this assertion relies on.
                    vm.uri.value!!.let { uri ->
                        createTmpFileFromUri(
                            mContext,
                            uri, "temp_profile.jpg"
                        )?.also { photoFile ->
                            BindingUtils.imageOptimize(photoFile)?.let { optimize ->
                                val file = BindingUtils.saveFile(optimize, mContext, "temp_profile.jpg")
                                // The uri is copied to a cache file, optimized, and saved; if any
                                // of these steps returns null, updateProfile receives File("")
                                // instead.
                                file?.let {
                                    vm.updateProfile(it)
                                } ?: vm.updateProfile(File(""))
                            } ?: vm.updateProfile(File(""))
                        } ?: vm.updateProfile(File(""))
                    }
                } else {
                    vm.updateProfileDefault()
                }
            } else {
                this.dismiss()
            }
        }
    }

    //앨범, 카메라 크랍액티비티 이동 메소드
    private fun moveToCropActivity(type: Common.CropType) {
        // The when is used as an expression with no else, so each CropType value has to map to a
        // crop activity here.
        val intent = when(type) {
            Common.CropType.CAMERA -> {
                Intent(mContext, ProfileCameraCropActivity::class.java)
            } Common.CropType.ALBUM -> {
                Intent(mContext, ProfileAlbumCropActivity::class.java)
            }
        }
        resultCropImage.launch(intent)
    }

    //카메라 권한 체크
    private fun requestCameraPermission() {
        // The crop screen is opened here only when the call returns true; other outcomes are left
        // to the permission callbacks below.
        if (fragment.requestPermission(true, arrayOf(Manifest.permission.CAMERA), 0, requireActivity())) {
            moveToCropActivity(Common.CropType.CAMERA)
        }
    }

    //앨범 권한 체크
    private fun requestReadPermission() {
        // Above Android 10 (API 29) the album is opened without checking READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            moveToCropActivity(Common.CropType.ALBUM)
        } else {
            if (fragment.requestPermission(true, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0, requireActivity())) {
                moveToCropActivity(Common.CropType.ALBUM)
            }
        }
    }

    /**
     * uri 의 내용을 캐시 디렉토리의 임시 파일로 복사한다. 실패하면 null.
     */
    fun createTmpFileFromUri(context: Context, uri: Uri, fileName: String): File? {
        // The input stream is closed whether or not copying succeeds; an exception returns null.
        return try {
            // openInputStream may return null, and in that case an empty temp file is still
            // returned.
            val iStream : InputStream? = context.contentResolver.openInputStream(uri)
            try {
                // fileName is the prefix and the suffix is empty, so the file comes out named like
                // "temp_profile.jpg" followed by generated digits in the cache directory.
                val temp = File.createTempFile(fileName, "", context.cacheDir)

                iStream?.let { input ->
                    BindingUtils.toFile(input, temp.absolutePath)
                }

                temp
            } finally {
                iStream?.close()
            }
        } catch (e: java.lang.Exception) {
            // Any exception, including one from createTempFile or the copy, makes the method
            // return null.
            e.printStackTrace()
            null
        }
    }

    /**
     * Each control is announced to accessibility services as a button with its matching label.
     */
    private fun setupAccessibility() {
        binding.apply {
            AccessibilityHelper.initAccessibilityTypeButton(imageViewCancel, getString(R.string.cancel))
            AccessibilityHelper.initAccessibilityTypeButton(textViewOpenCamera, getString(R.string.profile_camera))
            AccessibilityHelper.initAccessibilityTypeButton(textViewOpenAlbum, getString(R.string.profile_gallary))
            AccessibilityHelper.initAccessibilityTypeButton(textViewDefaultImage, getString(R.string.profile_default))
            AccessibilityHelper.initAccessibilityTypeButton(textViewOk, getString(R.string.done))
        }
    }

    override fun onPermissionSuccess() {
        // The permission path for both buttons ends here, and a null crop type opens the album.
        when (vm.cropType.value) {
            Common.CropType.CAMERA -> moveToCropActivity(Common.CropType.CAMERA)
            else -> moveToCropActivity(Common.CropType.ALBUM)
        }
    }

    /**
     * A refused permission shows a dialog that offers the app settings screen.
     */
    override fun onPermissionFail() {
        showPermissionSettings()
    }

    private fun showPermissionSettings() {
        // The title and body describe the camera when the crop type is CAMERA, and the album in
        // every other case.
        val title = if (vm.cropType.value == Common.CropType.CAMERA) mContext.getString(R.string.no_permission_camera) else mContext.getString(R.string.no_permission_album_read)
        val body = if (vm.cropType.value == Common.CropType.CAMERA) mContext.getString(R.string.no_accessible_camera) else mContext.getString(R.string.no_accessible_album_read)

        TotalDialogUtil(mContext as WelaaaBaseActivity).twoButtonTitleTextDialog(
            Common.Mode.LightMode,
            title,
            body,
            mContext.getString(R.string.setting),
            mContext.getString(R.string.close),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    Intent().apply {
                        // The app's settings page is opened through resultPermission, so coming
                        // back re-runs the permission check for the stored crop type.
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", (mContext as WelaaaBaseActivity).packageName, null)
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    }.run(resultPermission::launch)
                }

                // Closing only dismisses this dialog and leaves the sheet open.
                override fun cancelClick() {}

            }
        ).show(true)
    }

    /**
     * The listener must be set before an update succeeds, because the observers call it with a
     * safe call and skip it when it is null.
     */
    fun setChangeListener(listener: ProfileChangeListener) {
        this._listener = listener
    }
}
