/*
 * Handles results of JavaScript evaluated in the viewer WebView, choosing the path by kind. Kind 0
 * decodes the value as a JSON string and passes the text to onSearchContent. Any other kind parses
 * a highlight payload and builds a highlight for the current chapter and page. It saves that
 * highlight in the view model's scope, then posts a move to it on the main thread.
 */
package app.epub.viewer

import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.readium.r2.shared.Link
import app.epub.annotation.SaveHighlightJob

class HighlightJsCallback(
    private val owner: EpubViewerFragment2,
    private val kind: Int,
) : ValueCallback<String?> {

    override fun onReceiveValue(value: String?) {
        when (kind) {
            0 -> {
                val result = value as String
                try {
                    // Wrapping the raw result as the value of "text" lets JSONObject unescape a
                    // JSON-encoded string. A parse failure is only logged.
                    val jsonString = "{\"text\":$result}"
                    val jsonObject = JSONObject(jsonString)
                    val searchContentText = jsonObject.getString("text")
                    owner.onSearchContent(searchContentText)
                } catch (e: Exception) {
                    logging.AppLogger.debug("파싱 오류: $e")
                }
            }
            else -> {
                val receivedString = value as String
                // A JavaScript null arrives as the text "null", and then nothing is parsed or
                // saved.
                if (receivedString != "null") {
                    // Strips the outer quotes and every backslash so the escaped object inside the
                    // string parses. Backslashes inside the highlighted content are lost too.
                    val jsonData = receivedString.removePrefix("\"").removeSuffix("\"").replace("\\", "")
                    val result = JSONObject(jsonData)
                    val highlightedContent = result.getString("content")
                    val savedRangy = result.getString("rangy")
                    val savedLink = owner.bookViewModel.linkHolder.value as Link
                    val viewModel = owner.viewerViewModel
                    // The chapter index is the link's position in pendingLinks, or -1 when it is
                    // absent.
                    val spineId = viewModel.pendingLinks.indexOf(savedLink)
                    val chapterTitle = (savedLink.title ?: "")
                    val highlight = owner.createHighlight(
                        spineId = spineId,
                        pageIndex = owner.pageIndex,
                        rangy = savedRangy,
                        content = highlightedContent,
                        title = chapterTitle,
                    )
                    viewModel.viewModelScope.launch {
                        SaveHighlightJob(viewModel, highlight, owner.pageIndex).invoke()
                    }
                    val highlightId = highlight.highlightId
                    // The move is posted without waiting for the launched save, so it can run
                    // before SaveHighlightJob finishes.
                    Handler(Looper.getMainLooper()).post { owner.moveToHighlight(highlightId) }
                }
            }
        }
    }
}
