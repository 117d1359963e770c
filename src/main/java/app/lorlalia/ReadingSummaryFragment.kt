/*
 * Bottom sheet showing a reading summary card that the user can save or share as an image.
 * onViewCreated binds the summary and loads the cover twice, once plain and once as a blurred
 * background. It shows the user's own rating only when it is non-zero and shifts the cover to
 * match. Save and share both draw the card into a bitmap with captureCardBitmap and write it
 * through InstaShareManager. The sheet adds itself to the host fragment's permission callbacks in
 * onViewCreated and removes itself in onDestroyView. A failed permission leads to a dialog
 * offering the app's settings screen.
 */
package app.lorlalia

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.ReadingSummaryBinding3
import app.dialog.CommonDialog
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo
import app.navigation.BaseDialogFragment
import app.navigation.BaseFragment
import app.navigation.PermissionCallback
import app.navigation.FragmentStackActivity

class ReadingSummaryFragment(
    private val summary: ReadingSummaryResponse,
    private val ratingInfo: ReviewRatingInfo,
    private val detailData: APIDetailContent.DetailData,
    private val fragment: BaseFragment
) : BaseDialogFragment<ReadingSummaryBinding3>(R.layout.bottom_sheet_reading_record_share), PermissionCallback {
    lateinit var text: String

    override fun getDialogWidth(): Int {
            return if (Common.isTablet(requireContext())) {
                DPIUtil.shared.dp2px(480f).toInt()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

    fun requestStoragePermission(): Boolean {
        // From API 33 (TIRAMISU) upward this returns true without asking. Below that it returns
        // whatever requestPermissionsFor reports.
        return if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val fragmentActivity = requireActivity()
            // The cast assumes the host activity is a FragmentStackActivity; any other host throws
            // ClassCastException.
            if (activity != null) {
                (activity as FragmentStackActivity).requestPermissionsFor(permissions, fragmentActivity)
            } else {
                false
            }
        } else {
            true
        }
    }

    /**
     * This does not call requestStoragePermission itself. The image name is the current time in
     * milliseconds, and the snackbar text falls back to an empty string when no context is
     * attached.
     */
    fun saveCardToGallery() {
        val bitmap = captureCardBitmap()

        InstaShareManager(fragment).saveImage(System.currentTimeMillis().toString(), bitmap)

        WelaaaSnackBar.make(getContext()?.getString(R.string.save_img) ?: "", binding.root.rootView).show()
    }

    fun shareCard() {
        val bitmap = captureCardBitmap()

        // The Uri returned by saveImage is what the receiving app gets as EXTRA_STREAM.
        val uri = InstaShareManager(fragment).saveImage(System.currentTimeMillis().toString(), bitmap)

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // The chooser title is a fixed literal rather than a string resource.
        startActivity(Intent.createChooser(intent, "공유하기"))
    }

    /**
     * Copies the card's current on-screen drawing at its laid-out size. The card must have been
     * measured, because Bitmap.createBitmap throws for a zero width or height. At ARGB_8888 each
     * pixel takes 4 bytes, so a 1080 by 1500 card needs 6,480,000 bytes.
     */
    fun captureCardBitmap(): Bitmap {
        val cardView = binding.cardViewPrivaDex

        val bitmap = Bitmap.createBitmap(
            cardView.width,
            cardView.height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        cardView.draw(canvas)

        return bitmap
    }

    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    fun logSummaryEvent(status: String) {
        // The status property comes from summary.activity?.is_finished, while the argument is used
        // only as the event name. With no context, statusStr is null and toString() stores the
        // text "null".
        val statusStr = if (summary.activity?.is_finished == true) getContext()?.getString(R.string.read_completed) else getContext()?.getString(R.string.ing_read)

        val properties: HashMap<String, Any?> = TrackingLogic.getContentsProperties(detailData)
        properties["status"] = statusStr.toString()

        TrackingLogic.logAnalyticsLogEvent(status, properties)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.summary = summary

        // This is paired with removePermissionCallback in onDestroyView, so the host stops calling
        // into this sheet once its view is gone.
        fragment.permissionCallbacks.add(this)

        binding.layoutSaveImage.setOnClickListener {
            saveCardToGallery()
        }

        binding.layoutShareImage.setOnClickListener {
            shareCard()
        }

        binding.imgClose.setOnClickListener {
            dismiss()
        }

        binding.cardViewPrivaDex.run {
            // The cast requires the card to sit in a ConstraintLayout. Both side margins become 80
            // dp on tablets and 20 dp elsewhere, and reassigning layoutParams applies them.
            val cardLayoutParams: ViewGroup.MarginLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            val margin = if (Common.isTablet(requireContext())) 80f else 20f
            cardLayoutParams.marginStart = DPIUtil.shared.dp2px(margin).toInt()
            cardLayoutParams.marginEnd = DPIUtil.shared.dp2px(margin).toInt()
            layoutParams = cardLayoutParams
        }


        binding.containerLayout.post {

        }


        // The dark background layer is shown only while the context is in dark mode.
        binding.viewDarkModeBackground.visibility = if(requireContext().isDarkMode()) View.VISIBLE else View.GONE

        val context = getContext() ?: requireContext()
        Glide.with(context).load(summary.cover_image_url).into(binding.imageViewCover)

        val context2 = getContext() ?: requireContext()
        // The transforms run in order: center crop, then 12 dp rounded corners, then a blur with
        // radius 10 and sampling 9.
        Glide.with(context2).load(summary.cover_image_url)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()), jp.wasabeef.glide.transformations.BlurTransformation(10, 9))
            .into(binding.imgCoverBg)
        // 별점 설정
        val myRating = ratingInfo.my_rating?.toInt() ?: 0

        // A null rating becomes 0, and 0 hides the small rating bar.
        val isHideRating = myRating == 0
        binding.ratingBarSmallRating.isVisible = !isHideRating

        (binding.imageViewCover.layoutParams as ConstraintLayout.LayoutParams).run {
            // The cover drops to a 48 dp top margin when the bar is hidden and uses 24 dp when it
            // shows.
            topMargin = DPIUtil.shared.dp2px(if (isHideRating) 48f else 24f).toInt()
            binding.imageViewCover.layoutParams = this
        }

        // The margin and visibility above must be set before this early return, so a hidden rating
        // still gets its layout. Only the bar's value is skipped.
        if (myRating == 0)
            return

        binding.ratingBarSmallRating.run {
            // For example, a rating of 4 shows as 4.0 on the bar.
            rating = myRating.toFloat()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the registration made in onViewCreated.
        fragment.removePermissionCallback(this)
    }

    override fun onPermissionSuccess() {

    }

    override fun onPermissionFail() {
        // Assumes the context is a FragmentStackActivity; the settings action sits on the cancel
        // button and "cancel" on the ok button.
        with(context as FragmentStackActivity) {
            // The dialog explains the storage permission. Its callback opens this app's details
            // page in system settings, using a package: Uri built from the activity's package
            // name.
            val dialog = CommonDialog(this)
            dialog.showDetailedDialog(
                mode = Common.Mode.LightMode,
                title = this@ReadingSummaryFragment.getString(R.string.request_write_external_storage_permission_comment),
                message = this@ReadingSummaryFragment.getString(R.string.request_read_write_external_storage_permission_desc),
                btnOkTitle = requireContext().getString(R.string.cancel),
                btnCancelTitle = requireContext().getString(R.string.setting),
                onDialogCallback = {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:$packageName")
                    )

                    this@ReadingSummaryFragment.startActivity(intent)
                }
            )
            dialog.show(true)
        }
    }
}
