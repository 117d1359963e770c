/*
 * Keeps the share-by-image screen's text color in step with the view model: while the fragment is
 * at least in the given lifecycle state, each emitted pair of color name and color string selects
 * a button, recolors the preview text and sets the web page's body color.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FontColorRepeatBlock(private val fragment: Fragment, private val state: Lifecycle.State, private val shareFragment: ShareByImageFragment) {
    suspend fun run() {
        fragment.repeatOnLifecycle(state) {
            launch {
                /**
                 * font color
                 */
                shareFragment.viewModel.fontColor.collectLatest { fontColor->
                    shareFragment.bind {
                        // Unknown names skip the button click, but the color below is still
                        // applied.
                        when(fontColor.first){
                            "white" -> whiteColorButton.callOnClick()
                            "black" -> blackColorButton.callOnClick()
                            "navy" -> navyColorButton.callOnClick()
                            "beige" -> beigeColorButton.callOnClick()
                            "green" -> greenColorButton.callOnClick()
                            else -> { }
                        }

                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        previewText.setTextColor(Color.parseColor(fontColor.second))
                        shareFragment._webView?.loadUrl("javascript:document.body.style.setProperty(\"color\", \"${fontColor.second}\");")
                    }
                }
            }
        }
    }
}
