/*
 * Holds a splash ad's image URL and background colour string, and offers a parsed colour and a
 * field-by-field comparison.
 */
package kr.co.quasanex.youngkangapp.connection.request

import android.graphics.Color
import androidx.annotation.Keep

@Keep
class AdSplashInfo {
    var image_url:String = ""
    var bg_color:String = ""
        get
        set

    /**
     * Any failure of Color.parseColor on bg_color falls back to white.
     */
    fun bgColor():Int {
        try {
            return Color.parseColor(bg_color)
        } catch (e:Exception) {
        }
        return Color.WHITE
    }

    /**
     * A null argument gives false; otherwise both fields must match.
     */
    fun equals(data:AdSplashInfo?):Boolean {
        if (data == null) {
            return false
        }
        return this.image_url == data.image_url && this.bg_color == data.bg_color
    }
}
