/*
 * Foreground playback callback that keeps the mini controller in step with PlaybackController: it
 * swaps the play/pause badge, sizes the progress bar, and on new metadata fills in the image,
 * title, subtitle and next-series button. Metadata changes also refresh the widgets and reset the
 * controller's retryCount, which onProgress otherwise sets to the played percentage. onPause,
 * onBuffering and onStop all fall back to the play icon.
 */
package app.player.mini

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.view.View
import androidx.core.content.ContextCompat
import app.main.ClickCallback
import app.widget.WidgetUpdater
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.RollingTextSwitcher
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView
import playback.ForegroundCallback
import playback.PlaybackController

// app.player.mini.MiniPlayerCallback
class MiniPlayerCallback(
    val controller: BottomControllerView,
    val context: Context
) : ForegroundCallback {

    @SuppressLint("ResourceType")
    fun refreshPlayIcon() {
        controller.binding.badgeImage.setImageResource(controller.selectIcon(2131231457, 2131231577))
        controller.binding.badgeImage.setContentDescription(context.getString(2131887642))
        controller.playWord(R.string.play_description)
    }

    @SuppressLint("ResourceType")
    override fun onProgress(position: Long) {
        val playbackController = PlaybackController.instance
        val mediaMetadataCompat = playbackController.metadata
        val duration = if (mediaMetadataCompat != null) mediaMetadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) else 0L
        // While the view with this id is visible, progress is not drawn and retryCount is left as
        // it is.
        if (controller.findViewById<View>(2131364283).visibility == View.VISIBLE) {
            return
        }
        val binding = controller.binding
        // Without a known duration the bar is emptied and retryCount is not touched, which also
        // avoids a division by zero.
        if (duration == 0L) {
            BindingUtils.setWeight(binding.layoutProgress, 0.0f)
            return
        }
        val scale = 10.0f
        // Example: position 30000 and duration 120000 give 0.25 * 100 * 10 = 250 permille, so the
        // bar weight is 0.25 and retryCount becomes 25, the whole percent.
        val permille = position.toFloat() / duration * 100 * scale
        BindingUtils.setWeight(binding.layoutProgress, permille / 1000)
        playbackController.retryCount = (permille / scale).toInt()
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        if (!isPlaying) {
            refreshPlayIcon()
            controller.showPausedState()
        } else {
            // The code is set to the current group code when playback starts; onMetadataChanged sets it again.
            BottomControllerView.updateCode(controller, PlaybackController.instance.groupCode)
            controller.showPlayingState()
        }
    }

    override fun onPlay() {
        controller.binding.badgeImage.setImageResource(controller.selectIcon(2131231456, 2131231576))
        controller.binding.badgeImage.setContentDescription(context.getString(2131887046))
        controller.playWord(R.string.pause_description)
    }

    override fun onPause() {
        refreshPlayIcon()
    }

    override fun onBuffering() {
        refreshPlayIcon()
    }

    @SuppressLint("ResourceType", "StringFormatInvalid")
    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        // Metadata without a media URI is ignored and leaves the view as it was.
        if (metadata.description.mediaUri == null) {
            return
        }
        val playbackController = PlaybackController.instance
        val clipCode = playbackController.clipCode
        // The code is first the clip code, used for the empty-state check, and is replaced by the
        // group code further down.
        BottomControllerView.updateCode(controller, clipCode)
        val binding = controller.binding
        binding.viewBottomNothing.setVisibility(if (controller.code.length == 0) View.VISIBLE else View.GONE)
        binding.layoutPlayerButton.setVisibility(View.VISIBLE)
        binding.layoutEpubButton.setVisibility(View.GONE)
        if (controller.context != null) {
            // The cropped image is preferred; the thumbnail URL is used when the crop URL is
            // missing or empty.
            if (metadata.getString("crop_image_url") != null && metadata.getString("crop_image_url").length != 0) {
                BindingUtils.loadUrl(binding.miniGroupImage, metadata.getString("crop_image_url"), 0, true)
                binding.miniGroupImage.setClipToOutline(true)
            } else {
                BindingUtils.loadUrl(binding.miniGroupImage, metadata.getString("thumb_url"), 0, true)
                binding.miniGroupImage.setClipToOutline(true)
            }
        }
        val titleItem = RollingTextSwitcher.Item(metadata.description.title, 600)
        val subtitleText = metadata.description.subtitle
        // A fixed string prefix is removed from the subtitle before it is shown as the second
        // rolling text.
        val subtitle = if (subtitleText != null) subtitleText.toString().removePrefix(context.getString(2131886561)) else null
        binding.rollingText.setTexts(titleItem, RollingTextSwitcher.Item(subtitle, 540, ContextCompat.getColor(context, 2131100187)))
        WelaaaScope.onMainDelay(200L, ClickCallback(this, 24))
        binding.imageViewNextSeries.setVisibility(if (playbackController.hasNextSeries()) View.VISIBLE else View.GONE)
        // The next label copies the next-series image's visibility, so both appear and disappear
        // together.
        controller.findViewById<View>(R.id.text_next).visibility = binding.imageViewNextSeries.visibility
        controller.requestLayout()
        BottomControllerView.updateCode(controller, playbackController.groupCode)
        WidgetUpdater.updateActivateWidgets(context)
        WidgetUpdater.updatePlayerWidgets(context)
        playbackController.retryCount = 0
    }

    override fun onStop() {
        refreshPlayIcon()
    }
}
