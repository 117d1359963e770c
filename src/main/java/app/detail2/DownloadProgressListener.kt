/*
 * Reacts to download callbacks for the content that ContentDetailAdapter2 shows. Progress on the
 * shown file swaps the avatar for a playing download animation. An error or a cancel resets
 * preview mode, refreshes the play button and clears the animation.
 */
package app.detail2

import android.view.View
import app.playback.ProgressListener
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents

class DownloadProgressListener(private val owner: ContentDetailAdapter2) : ProgressListener {
    override fun onProgress(progress: Float, fileCode: String, isPdf: Boolean) {
        // A null binding skips this check, and the null-safe calls below then change nothing.
        owner.binding?.let { binding ->
            if (binding.loadingAnimation?.isAnimating == true) {
                // already animating
                return
            }
        }

        if (fileCode == owner.detailData?.code) {
            owner.binding?.loadingAnimation?.setAnimation("download_ebook.json")
            owner.binding?.avatarImage?.visibility = View.GONE
            owner.binding?.loadingAnimation?.visibility = View.VISIBLE
            owner.binding?.loadingAnimation?.playAnimation()
        }
    }

    override fun onContentsReady(contents: Contents) {
    }

    override fun onError(fileCode: String) {
        // Preview mode turns on only when the failed file is the clip named by
        // required_update_clip.
        owner.previewMode = owner.permissionData?.required_update_clip?.code == fileCode
        owner.updateEbookPlayButton()
        owner.binding?.loadingAnimation?.clearAnimation()
    }

    override fun onCancel() {
        owner.previewMode = false
        owner.updateEbookPlayButton()
        owner.binding?.loadingAnimation?.clearAnimation()
    }
}
