/*
 * Reads a book's table of contents from OEBPS/toc.json into the host. The parsed entries go to
 * host.tocList, and the tab list built from them by PdfFileManager.createTabTypeList goes to
 * host.tocFlow. A missing file sets both to empty lists.
 */
package app.epub.pdf

import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfFileManager

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.io.FileInputStream
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.connection.model.pdf.PdfToc

class TocLoader(
    private val bookRoot: String,
    private val host: PdfFileManager,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-block form the reader launches (scope.launch(block = TocLoader(path, host, null))). */
    constructor(bookRoot: String, host: PdfFileManager, completion: Continuation<Unit>?) : this(bookRoot, host)

    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }

    /**
     * Does blocking file I/O on whatever dispatcher invoke runs on.
     */
    fun load() {
        val tocPath = File("$bookRoot/OEBPS/toc.json")

        if (!tocPath.exists()) {
            host.tocList = emptyList()
            host.tocFlow.update { emptyList() }
            return
        }

        FileInputStream(tocPath).use { inputStream ->
            val data = ByteArray(inputStream.available())
            inputStream.read(data)
            // A parse that yields null becomes an empty list, and the type token keeps the PdfToc
            // element type for the parser.
            val tocList: List<PdfToc> = data.toString(Charsets.UTF_8).toJsonModel(PdfTocTypeToken().type) ?: emptyList()
            host.tocList = tocList
            val tabTypes = PdfFileManager.createTabTypeList(host, tocList)
            host.tocFlow.update { tabTypes }
        }
    }
}
