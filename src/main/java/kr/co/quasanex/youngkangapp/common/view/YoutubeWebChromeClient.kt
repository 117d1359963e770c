package kr.co.quasanex.youngkangapp.common.view

import android.graphics.Bitmap
import android.webkit.WebChromeClient

/**
 * The chrome client of [YoutubeWebView]: before the player has loaded its own thumbnail it shows
 * a blank poster instead of WebView's grey default one. The poster is made once, on first use
 * (SupplierAction kind 0).
 */
class YoutubeWebChromeClient : WebChromeClient() {

    private val blankPoster by lazy(SupplierAction(this, 0))

    override fun getDefaultVideoPoster(): Bitmap? = blankPoster as Bitmap?

    companion object {
        /** Makes the blank (fully transparent) poster of [client]. */
        @JvmStatic
        fun onCallback(client: YoutubeWebChromeClient): Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}
