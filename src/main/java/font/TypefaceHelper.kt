package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource (R.font) as a Typeface; null when the font cannot be loaded. */
object TypefaceHelper {

    @JvmStatic
    fun getFont(fontRes: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontRes)

    @JvmStatic
    fun getTypeface(fontRes: Int, context: Context): Typeface? = getFont(fontRes, context)
}
