package app.epub.pdf

import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfFileManager as ViewerFlowState

import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.connection.model.pdf.PdfToc

/**
 * Loads OEBPS/toc.json into host.tocList and the tab list shown through tocFlow.
 */
class TocLoader(
    private val bookRoot: String,
    private val host: ViewerFlowState,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the viewer launches as a coroutine block (the last argument is the unused completion). */
    constructor(bookRoot: String, host: ViewerFlowState, completion: kotlin.coroutines.Continuation<Unit>?) : this(bookRoot, host)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()

    fun load() {
        val tocPath = File("$bookRoot/OEBPS/toc.json")

        // A book without toc.json gets an empty tab list rather than the previous one.
        if (!tocPath.exists()) {
            host.tocFlow.update { emptyList() }
            return
        }

        FileInputStream(tocPath).use { inputStream ->
            val data = ByteArray(inputStream.available())
            inputStream.read(data)
            // Unparsable JSON falls back to an empty list instead of failing the load.
            val tocList: List<PdfToc> = data.toString(Charsets.UTF_8).toJsonModel(PdfTocTypeToken().type) ?: emptyList()
            host.tocList = tocList
            val tabTypes = ViewerFlowState.createTabTypeList(host, tocList)
            host.tocFlow.update { tabTypes }
        }
    }
}
