/*
 * Shows a challenge badge in a bottom-sheet dialog. It requests the challenge detail and hands the
 * binding and the view model's contents, error and status updates to BadgeDetailBinder instances.
 * BadgeSwipeListener flips between the front and back faces. Sharing draws the front face into a
 * PNG in the shared image store and opens a send chooser, with share styling applied only while
 * the image is made.
 */
package app.challenge.badge

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.AbstractChallengeBinding
import app.databinding.ProgressCardBinding3 as BadgeItem
import app.detail4.BadgeCallback
import app.challenge.badge.BadgeDetailBinder
import app.detail4.ContentViewModel
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeType
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeDetail
import logging.AppLogger
import app.main.ClickCallback
import app.navigation.BlurBottomSheetDialog
import app.navigation.FragmentStackActivity
import app.navigation.PermissionCallback
import app.util.AppUtil
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ChallengeBadgeDialog(val challengeId: Long) : BlurBottomSheetDialog(R.layout.fragment_challenge_detail), PermissionCallback {
	val clickCallback = ClickCallback(this, 26)

	/**
	 * Fragment-scoped; the swipe listeners read its contents through this dialog to check for
	 * FIRST_PLAY.
	 */
	val viewModel: ContentViewModel by viewModels()

	override fun isFullWidth(): Boolean = false
	override fun dialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		APIChallengeDetail.Request().send(viewModel, challengeId, BadgeCallback(viewModel))
		with(binding as AbstractChallengeBinding) {
			// The BadgeItem overload makes the front listener kind 0; the back face uses the other
			// overload, kind 1.
			layoutChallengeBadgeFront.root.setOnTouchListener(BadgeSwipeListener(this@ChallengeBadgeDialog, layoutChallengeBadgeFront, requireContext()))
			layoutChallengeBadgeBack.root.setOnTouchListener(BadgeSwipeListener(this@ChallengeBadgeDialog, layoutChallengeBadgeBack, requireContext()))
		}

		// Binder 3 is applied once to the binding, while kinds 4 to 6 run on each new contents,
		// error and status value for the lifetime of the view.
		BadgeDetailBinder(this, 3).invoke(binding!!)
		val onContents = BadgeDetailBinder(this, 4)
		viewModel.contents.observe(viewLifecycleOwner) { onContents.invoke(it) }
		val onError = BadgeDetailBinder(this, 5)
		viewModel.error.observe(viewLifecycleOwner) { onError.invoke(it) }
		val onStatus = BadgeDetailBinder(this, 6)
		viewModel.status.observe(viewLifecycleOwner) { onStatus.invoke(it) }
	}

	/**
	 * Does nothing, not even dismiss, when the host is not a FragmentStackActivity or has no
	 * fragment stack. With a ChallengeDetailFragment on top it only dismisses; otherwise, an empty
	 * stack included, it also pushes a new ChallengeDetailFragment.
	 */
	fun showNextOrDismiss() {
		(activity as? FragmentStackActivity)?.let { fsa ->
			fsa.fragmentStack?.let {
				val f = it.lastOrNull()
				if (f is ChallengeDetailFragment) {
					dismiss()
				} else {
					// The activity is read before dismiss(), as a detaching dialog may no longer
					// return it.
					val act = activity
					val stackActivity = if (act is FragmentStackActivity) act else null
					dismiss()
					stackActivity?.pushFragment(ChallengeDetailFragment())
				}
			}
		}
	}

	fun withFrontLayout(callback: (BadgeItem) -> Any?) {
		(binding as AbstractChallengeBinding).run {
			callback(layoutChallengeBadgeFront)
		}
	}

	fun shareBadgeImage() {
		AppLogger.debug("onShare")
		setShareMode(true)
		val viewForCapture = (binding as AbstractChallengeBinding).layoutChallengeBadgeFront.root
		// Bitmap.createBitmap rejects a zero width or height, so the front face must already be
		// laid out.
		viewForCapture.let { view ->
			val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
			val canvas = Canvas(bitmap)
			view.draw(canvas)

			// Joins AppUtil.md5Base64 of the wall-clock millis with the thread's CPU time. The
			// name has no extension; the MIME type gives the format.
			val fileName = "${AppUtil.md5Base64(System.currentTimeMillis().toString())}${SystemClock.currentThreadTimeMillis()}"
			val contentValues = ContentValues()
			contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
			contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// On Android 10 and later the entry stays pending, hidden from other apps, until
				// the flag is cleared after the write.
				contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
			}

			val resolver = context?.contentResolver
			val insertedUri = resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
			try {
				val image = resolver?.openFileDescriptor(insertedUri!!, "w", null)
				image?.use {
					FileOutputStream(image.fileDescriptor).use { out ->
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
					}
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						contentValues.clear()
						contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
						resolver?.update(insertedUri!!, contentValues, null, null)
					}
				}
			} catch (e: FileNotFoundException) {
				e.printStackTrace()
				// return@let leaves only the let block, so the chooser is skipped but share mode
				// is still reset below.
				return@let
			} catch (e: IOException) {
				e.printStackTrace()
				return@let
			}
			// The chooser opens only when writing did not fail with an IO error.
			val sendIntent = Intent(Intent.ACTION_SEND).apply {
				type = "image/*"
				putExtra(Intent.EXTRA_STREAM, insertedUri)
			}
			startActivity(Intent.createChooser(sendIntent, "공유하기"))
		}
		setShareMode(false)
	}

	fun setShareMode(share: Boolean) {
		if (share) {
			withFrontLayout { binding ->
				binding.imageViewInfo.visibility = View.GONE
				binding.imageViewLogo.visibility = View.VISIBLE
				binding.layout.setBackgroundResource(R.drawable.day7_bg)
			}
		} else {
			withFrontLayout { binding ->
				val isStart = (viewModel.contents.value as Badge?)?.type == BadgeType.FIRST_PLAY
				// Restoring keeps the info icon hidden for a FIRST_PLAY badge.
				binding.imageViewInfo.visibility = if (isStart) View.GONE else View.VISIBLE
				binding.imageViewLogo.visibility = View.GONE
				binding.layout.setBackgroundResource(R.drawable.trophy_bg)
			}
		}
	}

	/**
	 * Sharing starts once the requested permission is granted; a refusal does nothing.
	 */
	override fun onPermissionSuccess() {
		shareBadgeImage()
	}

	override fun onPermissionFail() {}

	/**
	 * Scale of the badge against a 320dp base width: a badge measured at 320dp gives 1.0. It reads
	 * the measured width, so before the first measure it is 0.
	 */
	fun uiScale(): Float {
		val dpBaseWidth = 320f
		// A front root measured at twice the pixels of 320dp gives 2.0, and at half gives 0.5.
		return (binding as AbstractChallengeBinding).layoutChallengeBadgeFront.root.measuredWidth / DPIUtil.shared.dp2px(dpBaseWidth)
	}

	companion object {
		/**
		 * The type argument is logged under challenge_name, next to challenge_id.
		 */
		fun logChallengeEvent(name: String, type: String, challengeId: Long) {
			TrackingLogic.logAnalyticsLogEvent(name, mapOf("challenge_id" to challengeId, "challenge_name" to type))
		}
	}
}
