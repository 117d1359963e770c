package app.epub.viewer

import android.content.Context
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

/** Shows the viewer's short message in the light or dark style of the reader. */
fun lightToast(context: Context, resId: Int, isDarkMode: Boolean) {
    WelaaaSnackBar.make(context.getString(resId))
        .show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
}
