/*
 * Handles clicks on the highlight-image editor buttons, choosing what to do from the action code
 * given at construction. Action 0 saves the captured preview bitmap, 1 only calls the fragment's
 * back check, and any other value saves the bitmap and then opens a share chooser. The save path
 * and the share path follow the same steps: mark the permission type, check storage permission on
 * older Android, capture and save the bitmap, log an analytics event unless offline, then record
 * the action through the view model when membership info is present. All inputs are read from the
 * ViewerFragment passed in.
 */
package app.epub.viewer

import android.content.Intent
import android.os.Build
import android.view.View
import app.util.AppUtil.isOfflineMode
import app.util.AppUtil.md5Base64
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class ImageSaveShareClickListener(
    private val fragment: ViewerFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.permissionType = "share"
                // Below Android 13 (TIRAMISU), saving needs WRITE_EXTERNAL_STORAGE. From 13 on,
                // the check is skipped and treated as granted. When it is not granted, the click
                // does nothing further.
                val granted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    fragment.checkPermissions(
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        fragment.requireActivity()
                    )
                } else {
                    true
                }
                if (granted) {
                    val bitmap = fragment.captureBitmap()
                    val shareManager = InstaShareManager(fragment)
                    // The file name is "img" plus an MD5 Base64 of the current time in
                    // milliseconds, so the name changes from one millisecond to the next. The
                    // returned URI is not needed on this path.
                    shareManager.saveImage("img" + md5Base64("${System.currentTimeMillis()}"), bitmap)

                    if (!isOfflineMode()) {
                        val baseParams = fragment.getProperties(fragment.viewModel.contentData ?: ContentData())

                        // A which value of "detail_e" or "detail_e_list" selects the
                        // popular-highlight event name. Any other value, null included, gets the
                        // plain highlight event.
                        val event = if (fragment.which == "detail_e" || fragment.which == "detail_e_list") "Popular_highlight_image_edit_download_click"
                        else "Highlight_image_edit_download_click"

                        // Share parameters are added after the content properties, so they
                        // overwrite any shared key; text is set last and overrides both.
                        baseParams.putAll(fragment.buildShareParams())
                        baseParams["text"] = fragment.shareText

                        TrackingLogic.logAnalyticsLogEvent(event, baseParams)
                    }

                    WelaaaSnackBar.make(fragment.getString(kr.co.quasanex.youngkangapp.R.string.image_saved_message)).show()
                    // The server-side record is sent only when membership info exists. The
                    // snackbar above shows either way.
                    Common.membershipInfo?.membership_info?.let {
                        fragment.viewModel.shareHighlight(
                            it,
                            "IMAGE_SAVE",
                            fragment.chapterTitle,
                            fragment.contentType,
                            System.currentTimeMillis(),
                            fragment.shareText,
                            fragment.label ?: ""
                        )
                    }
                }
            }

            1 -> {
                // The result of isBackAllowed is discarded; this click only triggers whatever that
                // call does.
                fragment.isBackAllowed()
            }

            else -> {
                fragment.permissionType = "share"
                val granted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    fragment.checkPermissions(
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        fragment.requireActivity()
                    )
                } else {
                    true
                }
                if (granted) {
                    val bitmap = fragment.captureBitmap()
                    val shareManager = InstaShareManager(fragment)
                    // Here the URI returned by saveImage is kept, because the share intent
                    // attaches it as EXTRA_STREAM.
                    val uri = shareManager.saveImage(
                        "img" + md5Base64("${System.currentTimeMillis()}"),
                        bitmap
                    )

                    if (!isOfflineMode()) {
                        val baseParams = fragment.getProperties(fragment.viewModel.contentData ?: ContentData())

                        val event = if (fragment.which == "detail_e" || fragment.which == "detail_e_list") "Popular_highlight_image_edit_share_click"
                        else "Highlight_image_edit_share_click"

                        baseParams.putAll(fragment.buildShareParams())
                        baseParams["text"] = fragment.shareText
                        // Unlike the save path, the share event also records contentType as
                        // text_index.
                        baseParams["text_index"] = fragment.contentType

                        TrackingLogic.logAnalyticsLogEvent(event, baseParams)
                    }

                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, uri)
                    }
                    // The record below is sent right after the chooser is launched, not after the
                    // user completes a share.
                    fragment.startActivity(Intent.createChooser(shareIntent, "공유하기"))

                    Common.membershipInfo?.membership_info?.let {
                        fragment.viewModel.shareHighlight(
                            it,
                            "IMAGE_SHARE",
                            fragment.chapterTitle,
                            fragment.contentType,
                            System.currentTimeMillis(),
                            fragment.shareText,
                            fragment.label ?: ""
                        )
                    }
                }
            }
        }
    }
}
