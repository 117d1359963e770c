package app.dispatch

import android.content.Context
import android.net.Uri
import app.epub.annotation.ShareHighlightViewModel
import app.playback.ShareSettingsStoreProvider
import app.popular.CloseOption
import app.popular.CustomBackground
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the picture the user picked into [dirPath]/[fileName] and puts it in the share
 * backgrounds as the custom background, right after the close option, chosen.
 */
fun SaveBackgroundImageTask(
    dirPath: String,
    fileName: String,
    context: Context,
    uri: Uri,
    viewModel: ShareHighlightViewModel,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    val dest = File(dirPath, fileName)
    val saved = withContext(Dispatchers.IO) {
        dest.parentFile?.mkdirs()
        val input = context.contentResolver.openInputStream(uri) ?: return@withContext false
        viewModel.fileManager.writeToFile(dest, input)
        true
    }
    if (saved) {
        val custom = CustomBackground(dest.path)
        val list = ShareSettingsStoreProvider.backgroundList.value.filter { it !is CustomBackground }.toMutableList()
        list.add(list.indexOf(CloseOption) + 1, custom)
        ShareSettingsStoreProvider.setBackgroundList(list)
        // The saved picture becomes the chosen background (marked in the list, drawn on the card).
        ShareSettingsStoreProvider.selectBackground(custom)
        ShareSettingsStoreProvider.applyBackground(custom)
    }
}
