package kr.co.quasanex.youngkangapp.common

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at [url] with Glide; with [width] it is loaded that many pixels wide. */
fun ImageView.loadUrl(url: String?, width: Int? = null) {
    val request = Glide.with(this).load(url)
    if (width != null && width > 0) {
        request.override(width).into(this)
    } else {
        request.into(this)
    }
}

/** Loads [url] sized to the view when [isDefaultWidth], else at the image's own size. */
fun ImageView.loadUrl(url: String?, isDefaultWidth: Boolean) {
    if (isDefaultWidth) {
        loadUrl(url)
    } else {
        Glide.with(this).load(url).override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).into(this)
    }
}
