/*
 * Shows a card summarizing a reading record, with the cover, a blurred cover background and the
 * user's rating, and lets the user save that card as an image or share it. A save or share click
 * stores the requested action in actionType, checks storage permission on pre-Android 13 devices,
 * runs the action right away only when that check returns true, and logs an analytics event. While
 * its view exists, the dialog is registered as a PermissionCallback on the host fragment. If
 * permission fails, a dialog leads to the app's system settings page, and when that page returns,
 * resultPermission replays the stored action. Both actions draw cardViewPrivaDex into a bitmap and
 * pass it to InstaShareManager.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.reading_record

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.databinding.ReadingSummaryBinding3 as ReadingRecordShareDialogBinding
import jp.wasabeef.glide.transformations.BlurTransformation as CoverBackgroundTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.R
class PrivaDexShareDialog(
    private val readingSummary: ReadingSummaryResponse,
    private val rating: ReviewRatingInfo,
    private val contentData: APIDetailContent.DetailData,
    private val fragment: WelaaaBaseFragment
) : WelaaaExpandTabletDialogFragment<ReadingRecordShareDialogBinding>(R.layout.bottom_sheet_reading_record_share),
    PermissionCallback {

    /**
     * Holds the last requested action so resultPermission can repeat it after the settings screen
     * closes; it stays null until a save or share click.
     */
    private var actionType: String? = null

    /**
     * On tablets the sheet is a fixed 480dp converted to pixels; otherwise it fills the parent's
     * width.
     */
    override fun width(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. The result code is ignored and the pending action is retried
     * directly, with no second permission check.
     */
    private val resultPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (actionType == ACTION_TYPE_SAVE) { // SAVE
            onSave()
        } else if (actionType == ACTION_TYPE_SHARE) { // SHARE
            onShare()
        }
    }

    /**
     * readingSummary is bound before the layout tweaks run; the callback registered here is
     * removed again in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.readingSummary = readingSummary
        fragment.addPermissionCallback(this)
        setupListener()
        setupLayout()

        // book image
        bindCoverImage()

        // rate
        bindRate(rating.my_rating?.toInt() ?: 0)
    }

    private fun setupListener() = with(binding) {
        imgClose.setOnClickListener {
            dismiss()
        }

        layoutSaveImage.setOnClickListener {
            actionType = ACTION_TYPE_SAVE
            // The event is logged whether or not the permission check passes. The name depends on
            // bookType: EBOOK content gets the "Detail_e_" variant.
            if (checkPermissionStorage()) onSave()
            sendEvent(
                    if (contentData.bookType == Common.BookType.EBOOK) "Detail_e_play_history_image_download_click"
                    else "Detail_play_history_image_download_click"
            )
        }

        layoutShareImage.setOnClickListener {
            actionType = ACTION_TYPE_SHARE
            if (checkPermissionStorage()) onShare()
            sendEvent(
                if (contentData.bookType == Common.BookType.EBOOK) "Detail_e_play_history_image_share_click"
                else "Detail_play_history_image_share_click"
            )
        }
    }

    /**
     * Left empty, so a grant does not by itself start the save or share.
     */
    override fun onPermissionSuccess() {
    }

    override fun onPermissionFail() {
        showPermissionSettings()
    }

    /**
     * Undoes the registration from onViewCreated so the host fragment stops calling back into a
     * dialog whose view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fragment.removePermissionCallback(this)
    }

    /**
     * From TIRAMISU (Android 13) on, WRITE_EXTERNAL_STORAGE is not requested and the method
     * returns true; below that, the activity's requestPermission result decides.
     */
    private fun checkPermissionStorage(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requireActivity())
        }
        return true
    }

    /**
     * The filename is the current epoch time in milliseconds as a decimal string. The snackbar
     * text falls back to an empty string when the dialog has no context.
     */
    private fun onSave() {
        val bitmap = screenViewCapture()
        val instaShareManager = InstaShareManager(fragment)
        val filename = System.currentTimeMillis().toString()
        instaShareManager.saveImage(filename, bitmap)
        WelaaaSnackBar.make(
                context?.getString(R.string.imageSaved) ?: "",
                binding.root.rootView
        ).show()
    }

    /**
     * Saves the card the same way onSave does, then offers the returned Uri through a system
     * chooser to apps that accept ACTION_SEND with an image MIME type.
     */
    private fun onShare() {
        val bitmap = screenViewCapture()
        val instaShareManager = InstaShareManager(fragment)
        val filename = System.currentTimeMillis().toString()
        val imgUri = instaShareManager.saveImage(filename, bitmap)

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, imgUri)
        }

        val shareIntent = Intent.createChooser(sendIntent, "공유하기")
        startActivity(shareIntent)
    }

    /**
     * Casts the host activity to WelaaaBaseActivity and forwards the flag true, request code 0 and
     * the caller object; returns false when no activity is attached.
     */
    private fun requestPermission(permissions: Array<String>, o: Any): Boolean {
        return activity?.let {
            (it as WelaaaBaseActivity).requestPermission(true, permissions, 0, o)
        } ?: false
    }

    /**
     * Uses the card's current laid-out size, so it must run after layout, because
     * Bitmap.createBitmap throws when the width or height is zero.
     */
    private fun screenViewCapture(): Bitmap {
        var screenView: View = binding.cardViewPrivaDex
        val bitmap = Bitmap.createBitmap(screenView.width, screenView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screenView.draw(canvas)
        return bitmap
    }

    /**
     * Loads the same cover URL twice: plainly into imageViewCover, and as a bitmap that is
     * center-cropped, given 12dp rounded corners and blurred with (10, 9) into imgCoverBg. Each
     * null-context fallback calls requireContext, which throws if the fragment is detached.
     */
    private fun bindCoverImage() = with(binding) {
        context?.let {
            Glide.with(it).load(readingSummary.cover_image_url).into(imageViewCover)
        } ?: Glide.with(requireContext()).load(readingSummary.cover_image_url).into(imageViewCover)

        context?.let {
            Glide.with(it)
                    .asBitmap()
                    .load(readingSummary.cover_image_url)
                    .transform(
                            CenterCrop(),
                            RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()),
                            CoverBackgroundTransformation(10, 9)
                    )
                    .into(imgCoverBg)
        } ?: Glide.with(requireContext())
                .asBitmap()
                .load(readingSummary.cover_image_url)
                .transform(
                        CenterCrop(),
                        RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()),
                        CoverBackgroundTransformation(10, 9)
                )
                .into(imgCoverBg)
    }

    /**
     * Zero means no rating: the bar is hidden and the cover gets a 48dp top margin. Any other
     * value shows the bar with a 24dp margin; for example, my_rating 3.7 becomes 3 through toInt
     * and the bar shows 3.
     */
    private fun bindRate(rate: Int) {
        binding.ratingBarSmallRating.visibility = if (rate != 0) View.VISIBLE else View.GONE
        val cl = binding.imageViewCover.layoutParams as ConstraintLayout.LayoutParams
        cl.topMargin = if (rate == 0) DPIUtil.shared.dp2px(48f).toInt() else DPIUtil.shared.dp2px(24f).toInt()
        binding.imageViewCover.layoutParams = cl
        if (rate == 0) return
        binding.ratingBarSmallRating.rating = rate.toFloat()
    }

    /**
     * The card's side margins are 80dp on tablets and 20dp on phones, applied by reassigning
     * layoutParams.
     */
    private fun setupLayout() {
        val layoutParam = binding.cardViewPrivaDex.layoutParams as ConstraintLayout.LayoutParams
        if (Common.isTablet(requireContext())) {
            layoutParam.apply {
                marginStart = DPIUtil.shared.dp2px(80f).toInt()
                marginEnd = DPIUtil.shared.dp2px(80f).toInt()
            }
        } else {
            layoutParam.apply {
                marginStart = DPIUtil.shared.dp2px(20f).toInt()
                marginEnd = DPIUtil.shared.dp2px(20f).toInt()
            }
        }
        binding.cardViewPrivaDex.layoutParams = layoutParam

        // Posted so it runs after the pending layout pass; the label and guide then copy
        // tvNumberOfTimes's pixel text size, so all three texts match.
        binding.tvNumberOfTimes.post{
            binding.tvNumberOfTimesLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.tvNumberOfTimes.textSize)
            binding.tvNumberOfTimesGuide.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.tvNumberOfTimes.textSize)
        }
    }

    private fun showPermissionSettings() {

        // Casts the context to WelaaaBaseActivity. Confirm opens the app settings page and cancel
        // does nothing.
        val dlg = TotalDialogUtil(context as WelaaaBaseActivity)
        val title = getString(R.string.permissionSettingsTitle)
        val desc = getString(R.string.permissionSettingsMessage)
        val confirm = requireContext().getString(R.string.confirm)
        val cancel = requireContext().getString(R.string.cancel)
        dlg.twoButtonTitleTextDialog(
                Common.Mode.LightMode,
                title,
                desc,
                okTitle = confirm,
                cancelTitle = cancel,
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        sendPermissionSettings()
                    }

                    override fun cancelClick() {

                    }
                }
        ).show(true)
    }

    private fun sendEvent(evt: String) {
        // When the dialog has no context, status is null, and toString stores the literal "null"
        // as the "status" property.
        val status = if (readingSummary.activity?.is_finished == true) context?.getString(R.string.readingStatusFinished) else context?.getString(R.string.readingStatusInProgress)
        val prop = TrackingLogic.getContentsProperties(contentData)
        prop["status"] = status.toString()
        TrackingLogic.logAnalyticsLogEvent(evt, prop)
    }

    /**
     * Opens this app's details page in system settings through resultPermission, so coming back
     * from it triggers the retry of the pending action.
     */
    private fun sendPermissionSettings() {
        val uri = Uri.fromParts("package", requireContext().getPackageName(), null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = uri
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        resultPermission.launch(intent)
    }

    /**
     * The only two values actionType is set to.
     */
    companion object {
        const val ACTION_TYPE_SAVE = "SAVE_IMAGE"
        const val ACTION_TYPE_SHARE = "SHARE_IMAGE"
    }
}
