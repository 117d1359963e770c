/*
 * Runs as a separate Activity that shows a tooltip card at a vertical position passed in the
 * intent and closes on any tap. onCreate reads the positionY and contentType extras, inflates one
 * of two bindings, makes the window transparent and full-size, and then places the card. Any
 * contentType other than "audiobook" is treated as klass, so exactly one binding is initialised
 * and the matching bind function uses it.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.databinding.CardGridBinding as AudiobookToolTipBinding
import app.databinding.CardGridBinding as KlassToolTipBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common

class ToolTipDetailDialog: Activity() {

    /**
     * Vertical offset from the intent, 0 when the extra is absent; it is applied to both the
     * card's y and the window's y.
     */
    private var positionY = 0
    lateinit var params: WindowManager.LayoutParams
    private lateinit var contentType: Common.ContentType

    /**
     * Only the binding that matches contentType is initialised; reading the other throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingAudiobook: AudiobookToolTipBinding

    private lateinit var bindingKlass: KlassToolTipBinding

    private fun bindToolTipAudiobook() {
        bindingAudiobook.cardView.y = positionY.toFloat()

        // A tap anywhere on the root closes the tooltip.
        bindingAudiobook.root.setOnClickListener {
            finish()
        }
    }

    private fun bindToolTipKlass() {
        bindingKlass.cardView.y = positionY.toFloat()

        bindingKlass.root.setOnClickListener {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so that the fade pair replaces the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        positionY = intent.getIntExtra("positionY", 0)
        contentType = when(intent.getStringExtra("contentType")) {
            "audiobook" -> Common.ContentType.audiobook
            else -> Common.ContentType.klass
        }


        if(contentType == Common.ContentType.audiobook) {
            bindingAudiobook = AudiobookToolTipBinding.inflate(LayoutInflater.from(this))
            setContentView(bindingAudiobook.root)
        } else if(contentType == Common.ContentType.klass) {
            bindingKlass = KlassToolTipBinding.inflate(LayoutInflater.from(this))
            setContentView(bindingKlass.root)
        }

        // Makes the window transparent, full-screen and right-aligned. params.x = 1 and params.y =
        // positionY then offset it, and the reassignment of window.attributes at the end applies
        // those changes.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.RIGHT)
        params = window.attributes
        params.y = positionY
        params.x = 1

        if(contentType == Common.ContentType.audiobook) {
            bindToolTipAudiobook()
        } else {
            bindToolTipKlass()
        }

        window.attributes = params
    }
}
