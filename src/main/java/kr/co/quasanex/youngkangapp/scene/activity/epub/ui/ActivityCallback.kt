package kr.co.quasanex.youngkangapp.scene.activity.epub.ui

import android.app.Activity

/**
 * The close callback the tablet dialog activity hands to each screen it hosts (hot highlights,
 * share by image, records, reviews, search). [kind] tells the screens apart (0 to 4); each of them
 * closes the hosting activity, which returns its result to the reader.
 */
class ActivityCallback(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing) activity.finish()
    }
}
