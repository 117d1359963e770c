package app.main

import android.content.Context

/** What a web novel day tab asks of its host: the list title, a download, and a click on its contents. */
interface MainListener {
    fun setTitle(type: String, idx: String, url: String)

    /** Downloads the model's content; [onDone] runs on the model when the download is started. */
    fun clickDownload(model: SquareToFreeModel, context: Context, onDone: SquareToFreeModel.() -> Unit)

    fun onClick(item: Any?, type: String)
}
