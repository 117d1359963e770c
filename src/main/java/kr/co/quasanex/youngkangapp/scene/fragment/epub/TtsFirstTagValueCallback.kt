/*
 * Takes the script's first-tag result and starts text-to-speech from that tag.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.webkit.ValueCallback

internal class TtsFirstTagValueCallback(private val epubFragment: EpubFragment) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        // A script null arrives as the string "null" and maps to tag 0; any other value must parse
        // as an integer.
        val startIndex = if (value == "null") 0 else Integer.parseInt(value!!)

        val ttsManager = epubFragment.epubViewerViewModel.ttsManager

        ttsManager.setTagIndex(startIndex)
        ttsManager.start()
    }
}
