/*
 * Serves a PopupData owner both as the result callback for a picked Uri and as a window-insets
 * listener. It passes the pick on to owner.filePathCallback and keyboard visibility on to
 * owner.updateBottomMargin.
 */
package app.webview

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback

class FileChooserHandler(val owner: PopupData) : ActivityResultCallback<Uri?>,
    OnApplyWindowInsetsListener {

    override fun onActivityResult(value: Uri?) {
        val uri = value
        // A cancelled pick gives null, which is passed on as null rather than as an empty array.
        owner.filePathCallback?.onReceiveValue(if (uri != null) arrayOf(uri) else null)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        owner.updateBottomMargin(insets.isVisible(WindowInsetsCompat.Type.ime()))
        return insets
    }
}
