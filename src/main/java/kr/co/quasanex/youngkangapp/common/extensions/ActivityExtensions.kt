package kr.co.quasanex.youngkangapp.common.extensions

import android.app.Activity
import android.view.WindowManager

/** Blocks screenshots and screen recording of the activity's window. */
fun Activity.blockCapture() {
    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

fun Activity.clearBlockCapture() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}
