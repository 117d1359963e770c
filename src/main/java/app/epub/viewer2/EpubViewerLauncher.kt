/*
 * Opens the EPUB viewer for a file code on top of the current activity, passing the resolved
 * internal file path and the caller's options as intent extras.
 */
package app.epub.viewer2

import android.app.Activity
import android.content.Intent
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity

object EpubViewerLauncher {
    fun openViewer(fileCode: String, which: String, deepLink: String, isPreviewMode: Boolean) {
        // With no current activity, nothing is launched.
        val currentActivity: Activity = ActivityManager.shared.currentActivity ?: return
        val filePath: String = EpubFilePathManager.getInternalEpubFilePath(currentActivity, fileCode)
        val intent = Intent(currentActivity, ViewerMainActivity::class.java)
        intent.putExtra("key_viewer_initialize_open", true)
        intent.putExtra("key_file_path", filePath)
        intent.putExtra("key_which", which)
        intent.putExtra("key_preview_mode", isPreviewMode)
        // Brings an existing ViewerMainActivity forward instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("key_deep_link", deepLink)
        currentActivity.startActivity(intent)
    }
}
