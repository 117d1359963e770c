/*
 * Base frame for player modals that can blur a view behind them while they are open. addBlur blurs
 * the given view and stores it, but only on Android 12 or later and only when the current playback
 * content type is not klass. hide calls removeBlur, so subclasses that override hide should call
 * super to clear the effect.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import kr.co.quasanex.youngkangapp.common.Common
import playback.PlaybackController as PlaybackManager

abstract class PlayerModalLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var blurView: View? = null

    open fun show() {
    }

    open fun hide() {
        removeBlur()
    }

    open fun addBlur(view: View): PlayerModalLayout {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PlaybackManager.instance.getContentType() != Common.ContentType.klass) {
                blurView = view
                view.setRenderEffect(
                    RenderEffect.createBlurEffect(60f, 60f, Shader.TileMode.MIRROR)
                )
            }
        }

        // Returns this so a caller can chain another call, such as show(), onto addBlur.
        return this
    }

    /**
     * Clears a saved blur whatever the content is by then; blurView is dropped so a later call
     * does nothing.
     */
    open fun removeBlur() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurView?.setRenderEffect(null)
            blurView = null
        }
    }
}
