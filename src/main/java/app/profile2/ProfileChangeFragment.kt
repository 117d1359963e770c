/*
 * Shows a bottom sheet where the user picks a new profile picture from the camera, the photo album
 * or a preset, and redraws its panels as the view model's LiveData changes. onViewCreated
 * registers the sheet in the host fragment's permission callbacks, sends a preset paging request
 * and attaches every observer; onDestroyView removes that registration and drops the binding. The
 * permission checks call launchCrop directly when checkPermissions returns true, and the host can
 * later call onPermissionSuccess or onPermissionFail. The crop result launchers write uploadFile
 * and selectedProfileType, and the observers then switch panels and load the chosen image.
 */
package app.profile2

import com.bumptech.glide.GenericTransitionOptions
import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ImageTextBinding7
import app.detail4.PresetCallback
import app.detail4.ProfileViewModel
import app.dialog.CommonDialog
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfilePresetPaging
import app.navigation.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change.ProfileAlbumCropActivity
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change.ProfileCameraCropActivity
import logging.AppLogger
import java.io.File

/**
 * context supplies the strings, colors and dialogs used throughout, and fragment owns the
 * permission callback list and the checkPermissions call that the sheet relies on.
 */
class ProfileChangeFragment(
    private val context: Context,
    private val fragment: BaseFragment,
) : BottomSheetDialogFragment(), PermissionCallback {


    /**
     * viewModels() scopes this view model to the sheet, and the click, result and state helpers
     * reach the same instance through profileViewModel().
     */
    val viewModel: ProfileViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses assume a live view, while
     * the observers use binding?. so a late update after teardown changes nothing.
     */
    var binding: ImageTextBinding7? = null
    var listener: ProfileCallback? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is inflated without attaching it to container, because the dialog fragment adds
        // it to the sheet itself.
        binding = ImageTextBinding7.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here, before the binding is cleared, stops the host from delivering
        // permission results to a sheet whose views are gone.
        fragment.permissionCallbacks.remove(this)
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives data binding in the layout the view's lifecycle, so bound LiveData is observed
        // only while the view exists.
        binding!!.lifecycleOwner = viewLifecycleOwner

        (fragment as BaseFragment).permissionCallbacks.add(this)

        with(viewModel) {
            // Only a user who already has a preset starts from the default profile type
            if (Common.userInfo?.preset_id != null) {
                // postValue queues the change on the main thread, so this DEFAULT value reaches
                // the selectedProfileType observer only after this method has attached it below.
                currentProfileType.postValue(Common.ProfileType.DEFAULT)
            }


            APIProfilePresetPaging.Request().run {
                // Sends a preset paging request with the arguments 20, newer order and 1, and
                // hands the response to a PresetCallback built on this view model.
                send(20, Common.OrderType.newer, 1, viewModel, PresetCallback(this@with))
            }


            // A non-null event shows a dialog about a refused permission, with texts chosen by
            // cropType at that moment; the dialog's YES button opens this app's system settings
            // page.
            permissionEvent.observe(viewLifecycleOwner, object : Observer<Any?> {
                override fun onChanged(it: Any?) {
                    try {
                        if (it == null) {
                            // Null values are ignored, so resetting the event shows no dialog.
                            return
                        }
                        // The !! throws when no crop type is set, and the surrounding catch logs
                        // that instead of letting it crash the sheet.
                        val result: Common.CropType = viewModel.cropType.value!!
                        var title: String?
                        var content: String?
                        when (result) {
                            Common.CropType.CAMERA -> {
                                title = context.getString(R.string.permission_camera_error_title)
                                content = context.getString(R.string.permission_camera_error_contents)
                            }

                            Common.CropType.ALBUM -> {
                                title = context.getString(R.string.permission_error_title)
                                content = context.getString(R.string.permission_error_contents)
                            }

                            else -> return
                        }
                        // The cast requires the sheet to be created with a WelaaaBaseActivity as
                        // its context; any other context throws ClassCastException here, which the
                        // outer catch logs.
                        CommonDialog(context as WelaaaBaseActivity).apply {
                            setup(
                                Common.Mode.LightMode, title,
                                content, context.getString(R.string.dialog_title_cancel),
                                context.getString(R.string.dialog_title_ok),
                                null, null, null, null,
                                (Common.SelectCallback {
                                    try {
                                        if (it == Common.Result.YES) {
                                            val intent = Intent()
                                            // fromParts builds a package: URI for this app, which
                                            // ACTION_APPLICATION_DETAILS_SETTINGS uses to open the
                                            // app's own settings screen, where the user can grant
                                            // the permission.
                                            val uri =
                                                Uri.fromParts("package", context.packageName, null)
                                            intent.data = uri
                                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                            startActivity(intent)
                                        }
                                    } catch (ex: java.lang.Exception) {
                                        logging.AppLogger.exception(ex)
                                    }
                                })
                            )
                            show(true)
                        }
                    } catch (ex: java.lang.Exception) {
                        logging.AppLogger.exception(ex)
                    }
                }
            })

            // Each branch except DEFAULT sets the visibility of all three panels itself, so the
            // result does not depend on which type was shown before.
            selectedProfileType.observe(viewLifecycleOwner, object : Observer<Common.ProfileType?> {
                override fun onChanged(type: Common.ProfileType?) {
                    // CAMERA shows the camera panel and subTitleText2; ALBUM shows the album panel
                    // and subTitleText.
                    when (type) {
                        Common.ProfileType.CAMERA -> {
                            binding?.run {
                                inCameraViewProfile.root.visibility = View.VISIBLE
                                inAlbumViewProfile.root.visibility = View.GONE
                                inPresetViewProfile.root.visibility = View.GONE
                                subTitleText2.visibility = View.VISIBLE

                                // The CAMERA and ALBUM branches rewrite both subtitles and the
                                // button texts, which replaces the preset_select text that the
                                // PRESET branch puts into subTitleText2.
                                subTitleText2.text = context.getString(R.string.profile_change_subtitle2)
                                subTitleText.text = context.getString(R.string.profile_change_subtitle)
                                textViewDefaultImage.text = context.getString(R.string.profile_change_title)
                                textViewOk.text = context.getString(R.string.ok)
                                // Choosing a camera or album source turns the OK button
                                // theme-colored and enabled.
                                textViewOk.setTextColor(ContextCompat.getColor(context, R.color.theme))
                                textViewOk.isEnabled = true
                            }
                        }

                        // Mirrors the CAMERA branch but shows the album panel and makes
                        // subTitleText visible instead of subTitleText2.
                        Common.ProfileType.ALBUM -> {
                            binding?.run {
                                inCameraViewProfile.root.visibility = View.GONE
                                inAlbumViewProfile.root.visibility = View.VISIBLE
                                inPresetViewProfile.root.visibility = View.GONE
                                subTitleText.visibility = View.VISIBLE

                                subTitleText2.text = context.getString(R.string.profile_change_subtitle2)
                                subTitleText.text = context.getString(R.string.profile_change_subtitle)
                                textViewDefaultImage.text = context.getString(R.string.profile_change_title)
                                textViewOk.text = context.getString(R.string.ok)
                                textViewOk.setTextColor(ContextCompat.getColor(context, R.color.theme))
                                textViewOk.isEnabled = true
                            }
                        }

                        Common.ProfileType.DEFAULT -> {
                            // showDefaultState leaves the panel visibility untouched, so DEFAULT
                            // keeps whichever source panel was last shown.
                            showDefaultState()
                        }

                        Common.ProfileType.PRESET -> {
                            // showDefaultState first makes the default area visible with a gray,
                            // clickable button; this branch then adds the preset panel and its
                            // texts on top of it.
                            showDefaultState()
                            binding?.run {
                                subTitleText.visibility = View.VISIBLE
                                subTitleText.text = context.getString(R.string.profile_change_subtitle)
                                subTitleText2.visibility = View.VISIBLE
                                subTitleText2.text = context.getString(R.string.preset_select)

                                textViewDefaultImage.text = context.getString(R.string.profile_change_title)

                                inPresetViewProfile.root.visibility = View.VISIBLE
                                inAlbumViewProfile.root.visibility = View.GONE
                                inCameraViewProfile.root.visibility = View.GONE
                            }
                        }

                        else -> {}
                    }
                }
            })

            // A preset applied or an image uploaded reloads the host's profile and closes the sheet
            nicknameState.observe(viewLifecycleOwner, app.profile.ProfileObserverAdapter(0, ProfileStateObserver(this@ProfileChangeFragment, 2)))
            // Uses the same adapter and observer pair as nicknameState, with 3 as the second
            // argument instead of 2.
            imageUploadState.observe(viewLifecycleOwner, app.profile.ProfileObserverAdapter(0, ProfileStateObserver(this@ProfileChangeFragment, 3)))

            profileState.observe(viewLifecycleOwner, object : Observer<Common.ProfileType?> {
                override fun onChanged(it: Common.ProfileType?) {
                    // Only UNKNOWN redraws anything; other values, including the ALBUM that both
                    // result launchers write, leave the views unchanged here.
                    if (it == Common.ProfileType.UNKNOWN) {
                        showDefaultState()
                    }
                }
            })

            // Switches to the panel for the chosen image source and, when uploadFile names a file
            // that exists, hides the hint texts, shows the delete button, enables OK and loads the
            // image into rightIcon.
            imageType.observe(viewLifecycleOwner, object : Observer<Common.ProfileType?> {
                override fun onChanged(type: Common.ProfileType?) {
                    when (type) {
                        Common.ProfileType.CAMERA -> {
                            if (imageType.value != Common.ProfileType.CAMERA) return

                            binding?.run {
                                inPresetViewProfile.root.visibility = View.GONE
                                inAlbumViewProfile.root.visibility = View.GONE
                                inCameraViewProfile.root.visibility = View.VISIBLE

                                // When uploadFile or its path is null, only the panel switch above
                                // takes effect.
                                viewModel.uploadFile.value?.const_file?.let { filePath ->
                                    val file = File(filePath)
                                    // A path whose file no longer exists keeps the hint texts and
                                    // the OK state as they were.
                                    if (file.exists()) {
                                        txtProfileCameraTxtFirst.visibility = View.GONE
                                        txtProfileCameraTxtSecond.visibility = View.GONE
                                        subTitleText2.visibility = View.GONE
                                        btnProfileCameraDelete.visibility = View.VISIBLE
                                        textViewOk.isEnabled = true
                                        // Writing selectedProfileType from inside this observer
                                        // also runs the selectedProfileType observer, which keeps
                                        // the camera panel shown.
                                        viewModel.selectedProfileType.value = Common.ProfileType.CAMERA
                                        loadImage(file)
                                    } else {
                                        val colors = GenericTransitionOptions.with<Any>(R.drawable.noimg_default_profile_drawable)
                                        // Stores the placeholder transition as a tag on rightIcon
                                        // under the R.id.profile key.
                                        rightIcon.setTag(R.id.profile, colors)
                                    }
                                }
                            }
                        }

                        Common.ProfileType.ALBUM -> {
                            if (imageType.value != Common.ProfileType.ALBUM) return
                            binding?.run {
                                inCameraViewProfile.root.visibility = View.GONE
                                inPresetViewProfile.root.visibility = View.GONE
                                inAlbumViewProfile.root.visibility = View.VISIBLE

                                // Same flow as the camera branch, applied to the album panel's
                                // hints, delete button and subTitleText.
                                viewModel.uploadFile.value?.const_file?.let {
                                    val file = File(it)
                                    if (file.exists()) {
                                        txtProfileAlbumTxtFirst.visibility = View.GONE
                                        txtProfileAlbumTxtSecond.visibility = View.GONE
                                        subTitleText.visibility = View.GONE
                                        btnProfileAlbumDelete.visibility = View.VISIBLE
                                        textViewOk.isEnabled = true
                                        // As with the camera case, this write triggers the
                                        // selectedProfileType observer, which keeps the album
                                        // panel shown.
                                        viewModel.selectedProfileType.value = Common.ProfileType.ALBUM

                                        loadImage(file)
                                    } else {
                                        val colors = GenericTransitionOptions.with<Any>(R.drawable.noimg_default_profile_drawable)
                                        rightIcon.setTag(R.id.profile, colors)
                                    }
                                }
                            }
                        }

                        Common.ProfileType.PRESET -> {
                            binding?.run {
                                inCameraViewProfile.root.visibility = View.GONE
                                inAlbumViewProfile.root.visibility = View.GONE
                                // PRESET only switches panels; the preset texts come from the
                                // selectedProfileType observer.
                                inPresetViewProfile.root.visibility = View.VISIBLE
                            }
                        }

                        // DEFAULT changes nothing here; the default area is drawn by the
                        // selectedProfileType and profileState observers.
                        Common.ProfileType.DEFAULT -> {}
                        else -> {}
                    }
                }
            })
        }

        with(binding!!) {
            // Each button gets a ProfileButtonClickListener bound to this sheet and one
            // ProfileCallback.Type, so in this class the buttons differ only by that type.
            textViewOpenCamera.setOnClickListener(ProfileButtonClickListener(this@ProfileChangeFragment, ProfileCallback.Type.CAMERA))
            textViewOpenAlbum.setOnClickListener(ProfileButtonClickListener(this@ProfileChangeFragment, ProfileCallback.Type.ALBUM))
            textViewDefaultImage.setOnClickListener(ProfileButtonClickListener(this@ProfileChangeFragment, ProfileCallback.Type.PRESET))
            imageViewCancel.setOnClickListener(ProfileButtonClickListener(this@ProfileChangeFragment, ProfileCallback.Type.CLOSE))
            textViewOk.setOnClickListener(ProfileButtonClickListener(this@ProfileChangeFragment, ProfileCallback.Type.OK))
            // Registers each clickable view with AccessibilityHelper, passing a string resource as
            // its label.
            AccessibilityHelper.run {
                initAccessibilityTypeButton(imageViewCancel, getString(R.string.cancel))
                initAccessibilityTypeButton(textViewOpenCamera, getString(R.string.open_camera))
                initAccessibilityTypeButton(textViewOpenAlbum, getString(R.string.open_album))
                initAccessibilityTypeButton(textViewDefaultImage, getString(R.string.use_default_image))
                initAccessibilityTypeButton(textViewOk, getString(R.string.ok))
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Logs the dismissal before the base class finishes closing the dialog.
        AppLogger.log("dismiss")
        super.onDismiss(dialog)
    }

    /**
     * Receives the result of the camera crop screen launched in launchCrop.
     */
    private val cameraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // The crop screen returns the resulting file as the intent's data URI, and its path is
            // stored as an absolute path in a new UploadFile.
            viewModel.uploadFile.value = UploadFile().apply {
                const_file = File(result.data?.data?.path).absolutePath
            }

            // This write lets the selectedProfileType observer show the camera panel; the
            // profileState write has no visible effect in this class, since that observer reacts
            // only to UNKNOWN.
            viewModel.selectedProfileType.value = Common.ProfileType.CAMERA
            viewModel.profileState.value = Common.ProfileType.ALBUM
        }
    }

    /**
     * Registered in a property initializer, like cameraResultLauncher, because
     * registerForActivityResult must run before the fragment is started; this launcher handles
     * album crops and marks the selection as ALBUM.
     */
    private val albumResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.uploadFile.value = UploadFile().apply {
                const_file = File(result.data?.data?.path).absolutePath
            }

            viewModel.selectedProfileType.value = Common.ProfileType.ALBUM
            viewModel.profileState.value = Common.ProfileType.ALBUM
        }
    }


    /**
     * Makes the default-image area visible and its button gray and clickable, without hiding any
     * source panel; it must run while the view exists, since binding!! throws otherwise.
     */
    fun showDefaultState() {
        binding!!.run {
            viewDefault.visibility = View.VISIBLE
            textViewDefaultImage.visibility = View.VISIBLE

            with(ContextCompat.getColor(requireContext(), R.color.gray_default)) {
                textViewDefaultImage.setTextColor(this)
            }
            textViewDefaultImage.isClickable = true
        }
    }

    /**
     * The when expression has no else branch, so it covers every CropType value and always yields
     * an Intent for the matching crop activity.
     */
    fun launchCrop(cropType: Common.CropType) {
        with(
            when (cropType) {
                Common.CropType.CAMERA -> Intent(context, ProfileCameraCropActivity::class.java)
                Common.CropType.ALBUM -> Intent(context, ProfileAlbumCropActivity::class.java)
            }
        ) {
            // Each crop type goes through its own result launcher.
            if (cropType == Common.CropType.CAMERA) cameraResultLauncher.launch(this) else albumResultLauncher.launch(this)
        }
    }

    /**
     * Called by the host when a requested permission is refused; any cropType other than CAMERA,
     * null included, gets the storage-permission texts.
     */
    override fun onPermissionFail() {
        val title: String
        val description: String

        if (viewModel.cropType.value == Common.CropType.CAMERA) {
            title = context.getString(R.string.permission_camera_error_title)
            description = context.getString(R.string.permission_camera_error_contents)
        } else {
            title = context.getString(R.string.permission_error_title)
            description = context.getString(R.string.permission_error_contents)
        }

        CommonDialog(context as WelaaaBaseActivity).apply {
            setup(
                Common.Mode.LightMode,
                title,
                description,
                context.getString(R.string.dialog_title_cancel),
                context.getString(R.string.dialog_title_ok),
                null,
                null,
                null,
                null,
                Common.SelectCallback {
                    // Only YES opens the app's settings page; the other choice closes the dialog
                    // without further action.
                    if (it == Common.Result.YES) {
                        startActivity(
                            Intent().apply {
                                data = Uri.fromParts("package", context.packageName, null)
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            }
                        )
                    }
                }
            )
            show(true)
        }
    }


    /**
     * Opens the camera crop at once when checkPermissions returns true for CAMERA; when it returns
     * false, this method does nothing more.
     */
    fun checkCameraPermission() {
        with(arrayOf(Manifest.permission.CAMERA)) {
            if ((fragment as BaseFragment).checkPermissions(this, requireActivity())) {
                launchCrop(Common.CropType.CAMERA)
            }
        }
    }

    fun checkAlbumPermission() {
        // Above Android 10 (API 29) the album crop opens without a storage check: on API 30 it
        // launches at once, while on API 29 READ_EXTERNAL_STORAGE must pass checkPermissions
        // first.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            launchCrop(Common.CropType.ALBUM)
        } else {
            with(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (fragment.checkPermissions(this, requireActivity())) {
                    launchCrop(Common.CropType.ALBUM)
                }
            }

        }
    }

    /**
     * Relaunches by cropType: CAMERA opens the camera crop, and any other value, null included,
     * opens the album crop.
     */
    override fun onPermissionSuccess() {
        with(viewModel.cropType.value) {
            if (this == Common.CropType.CAMERA) {
                launchCrop(Common.CropType.CAMERA)
            } else {
                launchCrop(Common.CropType.ALBUM)
            }
        }
    }

    /**
     * Accepts anything Glide can load, such as the File passed by the imageType observer; the
     * image is loaded as a drawable bound to this fragment's lifecycle.
     */
    fun loadImage(data: Comparable<*>?) {
        val loadImageFile = Glide.with(this)
            .asDrawable()
            .load(data)

        // Shows the image circle-cropped with a fade-in animation in rightIcon, which requires a
        // live binding.
        loadImageFile.circleCrop()
            .transition(GenericTransitionOptions.with(R.anim.fade_in))
            .into(binding!!.rightIcon)
    }

    /** The sheet's view model, as its click, result and state helpers reach it. */
    fun profileViewModel() = viewModel

    /** The Context the sheet was created with. */
    val mContext: Context
        get() = context
}
