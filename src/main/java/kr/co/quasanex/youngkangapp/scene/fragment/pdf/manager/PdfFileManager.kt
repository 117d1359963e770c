/*
 * Opens a book's PDF for page rendering and reads its table of contents, publishing both through
 * state flows. One shared manager holds at most one PdfRenderer at a time: readPdfFile either
 * opens the plain OEBPS/content.pdf or, when DRM info is present, reuses a matching stored license
 * or acquires one, decrypts the PDF into the cache and opens that copy. readToc parses
 * OEBPS/toc.json into PdfToc entries, keeps them for getTocTitle, and groups them into one- or
 * two-level contents entries. Each read cancels the previous job of its kind, and release closes
 * the renderer and clears the shared instance.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

import logging.Logger

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.connection.model.pdf.PdfToc
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepth
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepthGroup
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.TwoDepth
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.ViewerContentsDepth
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubDrmManager

import org.readium.r2.shared.welaaa.WelaaaDrm
import org.readium.r2.shared.welaaa.WelaaaLicense
import org.readium.r2.streamer.container.ContainerEpubDirectory
import org.readium.r2.streamer.parser.EpubParser

class PdfFileManager private constructor(internal val context: Context) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var _instance: PdfFileManager? = null
        /**
         * Returns the cached manager when one exists, so the context passed on later calls is
         * ignored until release clears the instance.
         */
        fun getInstance(context: Context): PdfFileManager {
            return _instance ?: PdfFileManager(context).also { _instance = it } }

        /** The grouped contents tabs of a read toc.json, as readToc shows them. */
        fun createTabTypeList(host: PdfFileManager, toc: List<PdfToc>): List<ViewerContentsDepth> =
            host.mapPdfTocToViewerContentsDepth(toc)
    }

    /**
     * SupervisorJob keeps one failed read from cancelling the scope, so later reads can still
     * launch; the launches below run on IO rather than Default.
     */
    internal var scope = CoroutineScope(CoroutineName("File Manager scope") + SupervisorJob() + Dispatchers.Default)
    private var _pdfReadingFileJob: Job? = null
    private var _pdfReadingTocJob: Job? = null

    /**
     * Holds the currently open renderer; it is swapped only through replaceRenderer so that the
     * previous one gets closed.
     */
    private val _renderer = MutableStateFlow<PdfRenderer?>(null)
    val renderer: StateFlow<PdfRenderer?> = _renderer.asStateFlow()
    /** The renderer state the decrypting loader (PdfContentLoader) publishes to. */
    internal val pdfRenderer: MutableStateFlow<PdfRenderer?> get() = _renderer

    private val _toc = MutableStateFlow<List<ViewerContentsDepth>>(emptyList())
    val toc: StateFlow<List<ViewerContentsDepth>> = _toc.asStateFlow()
    var bookId: String = ""
    private var _originalToc: List<PdfToc> = listOf()
    /** The contents state and the read toc.json entries the app-layer TocLoader fills. */
    internal val tocFlow: MutableStateFlow<List<ViewerContentsDepth>> get() = _toc
    /**
     * Reads and writes the same list getTocTitle searches, so entries set here change the titles
     * it returns.
     */
    internal var tocList: List<PdfToc>
        get() = _originalToc
        set(value) { _originalToc = value }
    /** The file (license and renderer) and contents jobs as the app-layer reader launches them, and the book they were read for. */
    internal var licenseJob: Job?
        get() = _pdfReadingFileJob
        set(value) { _pdfReadingFileJob = value }
    internal var tocJob: Job?
        get() = _pdfReadingTocJob
        set(value) { _pdfReadingTocJob = value }
    var loadedCode: String? = null

    /**
     * The new renderer is published before the old one is closed, so the flow never holds a
     * renderer that has already been closed.
     */
    private fun replaceRenderer(newRenderer: PdfRenderer) {
        val oldRenderer = _renderer.value
        _renderer.value = newRenderer
        oldRenderer?.close()
    }

    /**
     * deleteRecursively lets the same helper remove either the single decrypted file or the whole
     * temp directory.
     */
    private fun deleteFile(path: String) {
        val tempFile = File(path)
        if (tempFile.exists()) {
            tempFile.deleteRecursively()
        }
    }

    /**
     * Finds the index of the next depth-0 entry at or after startIndex, or toc.size when there is
     * none. For example, with depths [0,1,1,0,1] and startIndex 1, the searched sublist is
     * [1,1,0,1], the match is at 2, and the result is 3. When startIndex equals toc.size, the
     * sublist is empty and the result is toc.size.
     */
    private fun findNextRootToc(toc: List<PdfToc>, startIndex: Int): Int {
        val index = toc.subList(startIndex, toc.size).indexOfFirst { it.depth == 0 }
        return if (index == -1) {
            toc.size
        } else if (index == 0) {
            startIndex
        } else {
            startIndex + index
        }
    }

    // Decrypts the DRM-protected PDF into the cache directory and opens it with the renderer.
    private suspend fun inputStreamToFile(filePath: String, license: WelaaaLicense, drm: WelaaaDrm) {
        // The PDF entry is decrypted into cacheDir/temp and then opened. The result is compared
        // with true and false because it is a nullable Boolean, so a null result leaves both the
        // renderer and the files as they are.
        withContext(Dispatchers.IO) {
            val tempDirectoryFile = File("${context.cacheDir}/temp")
            val tempPdfFile = File("${context.cacheDir}/temp/content.pdf")
            val container = ContainerEpubDirectory(filePath)
            container.welaaaDrm = drm
            container.welaaaLicense = license
            container.site_id = EpubParser.SITE_ID
            val isPdfDownloaded = container.dataDecryptInputStream("OEBPS/content.pdf", tempDirectoryFile)
            if (isPdfDownloaded == true) {
                if (tempPdfFile.exists()) {
                    replaceRenderer(PdfRenderer(ParcelFileDescriptor.open(tempPdfFile, ParcelFileDescriptor.MODE_READ_ONLY)))
                    // The decrypted copy is deleted right after opening, and the renderer keeps
                    // reading through its already open descriptor. On failure, the whole temp
                    // directory is removed instead.
                    deleteFile(tempPdfFile.absolutePath)
                }
            } else if (isPdfDownloaded == false) {
                deleteFile(tempDirectoryFile.absolutePath)
            }
        }
    }

    /**
     * Each group starts at i and runs up to the next depth-0 entry, which is searched from i + 1
     * so that the head entry itself never matches. For example, depths [0,0,1,1] give a one-entry
     * OneDepthGroup for index 0 and a TwoDepth for index 1 with two children. Deeper entries all
     * become flat children with no children of their own.
     */
    private fun mapPdfTocToViewerContentsDepth(toc: List<PdfToc>): List<ViewerContentsDepth> {
        val groupedTOCs: MutableList<ViewerContentsDepth> = mutableListOf()
        var i = 0

        while (i < toc.size) {
            val nextRootTocIndex = findNextRootToc(toc, i + 1)
            val groupItemList = toc.subList(i, nextRootTocIndex)

            if (groupItemList.size == 1) {
                groupedTOCs.add(
                    OneDepthGroup(
                        arrayOf(
                            OneDepth(
                                title = groupItemList[0].text ?: "",
                                href = "${groupItemList[0].page}"
                            )
                        ).toMutableList()
                    ))
            } else {
                groupedTOCs.add(
                    TwoDepth(
                        title = groupItemList[0].text ?: "",
                        href = "${groupItemList[0].page}",
                        children = groupItemList.subList(1, groupItemList.size).map {
                            TwoDepth(
                                title = it.text ?: "",
                                href = "${it.page}",
                                children = listOf()
                            )
                        }
                    )
                )
            }

            i = nextRootTocIndex
        }

        return groupedTOCs.toList()
    }

    /**
     * Returns the title of the last entry whose page is at or before the given page; a missing or
     * non-numeric page counts as 0. For pages 1, 5 and 9, page 6 gives the entry at 5. Page 0
     * falls through to the second loop and gives the entry at 1. Any non-empty list returns from
     * one of the loops, so the last line is reached only for an empty list and yields null.
     */
    fun getTocTitle(page: Int): String? {
        for (toc in _originalToc.reversed()) {
            if ((toc.page?.toIntOrNull() ?: 0) <= page) {
                return toc.text
            }
        }

        for (toc in _originalToc) {
            if ((toc.page?.toIntOrNull() ?: 0) >= page) {
                return toc.text
            }
        }

        return _originalToc.lastOrNull()?.text
    }

    /**
     * Reports 0 while no renderer is open.
     */
    fun getTotalPageSize(): Int {
        return _renderer.value?.pageCount ?: 0
    }

    fun readPdfFile(filePath: String) {
        // Cancelling and waiting for the earlier job keeps an older read from overwriting the
        // renderer of a newer one.
        val previousJob = _pdfReadingFileJob
        previousJob?.cancel()
        _pdfReadingFileJob = scope.launch(Dispatchers.IO) {
            previousJob?.join()
            // The DRM info and the stored license are read concurrently, and both are awaited
            // before a branch is chosen.
            val drmInfoAsync = async(Dispatchers.IO) { EpubParser.readDrmInfo(filePath) }
            val licenseFile = File("$filePath/META-INF/drm.license")
            val licenseAsync = async(Dispatchers.IO) { EpubParser.readLicense(licenseFile) }
            val drmInfo = drmInfoAsync.await()
            val license = licenseAsync.await()
            // Without DRM info, content.pdf is opened as is. If the file is missing, the open
            // throws FileNotFoundException and the read ends with the renderer unchanged.
            if (drmInfo == null) {
                val directory = File("$filePath/OEBPS")
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                try {
                    replaceRenderer(PdfRenderer(ParcelFileDescriptor.open(File("$filePath/OEBPS/content.pdf"), ParcelFileDescriptor.MODE_READ_ONLY)))
                } catch (e: FileNotFoundException) {
                    return@launch
                }
                return@launch
            }
            // A stored license is reused only when its token and hash match the book's DRM info;
            // otherwise a new one is acquired, and a null result ends the read without opening
            // anything.
            if (license != null && license.token == drmInfo.profile.token && license.hash == drmInfo.origin.hash) {
                inputStreamToFile(filePath, license, drmInfo)
                return@launch
            }
            val acquiredLicense = EpubDrmManager.acquireLicense(licenseFile, drmInfo) ?: return@launch
            inputStreamToFile(filePath, acquiredLicense, drmInfo)
        }
    }

    fun readToc(filePath: String) {
        _pdfReadingTocJob?.cancel()
        _pdfReadingTocJob = scope.launch(Dispatchers.IO) {
            val file = File("$filePath/OEBPS/toc.json")
            if (!file.exists()) {
                // A missing toc.json clears the displayed contents and the table used by
                // getTocTitle.
                _originalToc = emptyList()
                _toc.update { emptyList() }
                return@launch
            }

            FileInputStream(file).use { fis ->
                val buffer = ByteArray(fis.available())
                fis.read(buffer)
                val typeToken = object: TypeToken<List<PdfToc>>(){}
                val jsonModel = String(buffer, charset = Charsets.UTF_8).toJsonModel(type = typeToken.type) as List<PdfToc>?
                _originalToc = jsonModel ?: emptyList()
                val tocDepth = mapPdfTocToViewerContentsDepth(_originalToc)
                _toc.update { tocDepth }
            }
        }
    }

    fun release() {
        Logger.log("release")
        // Clearing the instance makes the next getInstance build a fresh manager; the renderer is
        // closed and dropped here.
        _instance = null
        _renderer.value?.close()
        _renderer.value = null
        // Both jobs are cancelled and dropped, so a later read starts without waiting on them.
        _pdfReadingFileJob?.cancel()
        _pdfReadingFileJob = null
        _pdfReadingTocJob?.cancel()
        _pdfReadingTocJob = null
    }

}
