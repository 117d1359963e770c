package app.webview

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback

class FileChooserHandler(val owner: PopupData) : ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener {

    override fun onActivityResult(value: Any?) {
        val uri = value as Uri?
        owner.filePathCallback?.onReceiveValue(if (uri != null) arrayOf(uri) else null)
    }

    override fun q(insets: WindowInsetsCompat, view: View): WindowInsetsCompat {
        // 8 is the IME inset type mask
        owner.setImeVisible(insets.mImpl.isVisible(8))
        return insets
    }
}
