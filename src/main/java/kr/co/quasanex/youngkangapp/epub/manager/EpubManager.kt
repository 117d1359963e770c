/*
 * Serves as the app's single entry point for an EPUB viewer. It opens a book, publishes the parsed
 * PubBox on a replaying flow, registers fonts, and runs a local content server. It also turns byte
 * offsets into page indexes and in-page fractions, using running totals of each page's file size.
 * Nearly every member forwards to one use case, and getInstance builds all of them over one shared
 * repository. startEpub fills the running totals that getFloorIndex, getFilePercent and
 * getPageToFraction read, so it must run before them; release empties those totals again.
 */
package kr.co.quasanex.youngkangapp.epub.manager

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.EpubDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.ViewerContentsDepth
import kr.co.quasanex.youngkangapp.epub.domain.usecase.CheckServerAliveUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.GetOriginTableOfContentsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.InitializeServerUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.SetBookIdUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.StartServerUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.StopServerUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetBookNameUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookIdUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetFileSizeUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetHostNameUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetMapHrefToFileSize
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetPagesUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetPortNumberUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetPubBoxUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTableOfContentsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalSizeUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.AddFontUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.AddPubBoxUseCase
import org.readium.r2.shared.Link
import org.readium.r2.streamer.parser.PubBox

/**
 * The constructor is private, so callers reach the manager only through instance or getInstance,
 * which wire every use case to the same repository.
 */
class EpubManager private constructor(
  private val initializeServerUseCase: InitializeServerUseCase,
  private val startServerUseCase: StartServerUseCase,
  private val stopServerUseCase: StopServerUseCase,
  private val getPubBoxUseCase: GetPubBoxUseCase,
  private val addPubBoxUseCase: AddPubBoxUseCase,
  private val addFontUseCase: AddFontUseCase,
  private val getPortNumberUseCase: GetPortNumberUseCase,
  private val getHostNameUseCase: GetHostNameUseCase,
  private val getEpubFileTotalSizeUseCase: GetTotalSizeUseCase,
  private val getMapHrefToFileSize: GetMapHrefToFileSize,
  private val getTableOfContentsUseCase: GetTableOfContentsUseCase,
  private val getPagesUseCase: GetPagesUseCase,
  private val getFileSizeUseCase: GetFileSizeUseCase,
  private val getEpubBookIdUseCase: GetEpubBookIdUseCase,
  private val getOriginTableOfContentsUseCase: GetOriginTableOfContentsUseCase,
  private val getBookNameUseCase: GetBookNameUseCase,
  private val setBookIdUseCase: SetBookIdUseCase,
  private val checkServerAliveUseCase: CheckServerAliveUseCase,
) {

  /**
   * With replay = 1, a collector that subscribes after startEpub still gets the current
   * publication, or null after release.
   */
  private val _pubBox: MutableSharedFlow<PubBox?> = MutableSharedFlow(replay = 1)
  val pubBox: SharedFlow<PubBox?> = _pubBox.asSharedFlow()

  /**
   * Running byte totals, one per page in getPages order, rebuilt by accumulateFileSizeList. Page
   * sizes 100, 150 and 150 give [100, 250, 400].
   */
  private val _accumulateList: MutableList<Int> = mutableListOf()
  private val _fileSizeList: MutableList<Int> = mutableListOf()

  /**
   * Starts empty and only changes through setTableOfContentTitle.
   */
  private var _tableOfContentTitle: String = ""


  fun getFileSize(href: String) = getFileSizeUseCase(href)
  /**
   * The setter is renamed for the JVM because the property's default setter would clash with the
   * fun setBookId(String) declared below.
   */
  @set:JvmName("setBookIdValue") var bookId: String
    get() = getEpubBookIdUseCase.invoke()
    set(value) { setBookIdUseCase(value) }


  /**
   * Functions
   */
  private fun initializeServer() {
    initializeServerUseCase()
  }

  private fun startServer() {
    startServerUseCase()
  }

  private fun addPubBox(pubBox: PubBox, fileName: String) {
    addPubBoxUseCase(pubBox, fileName)
  }

  /**
   * Registers six font files in four font directories: two weights each for batang and dotum, and
   * one file each for line and maru.
   */
  private fun addFonts(context: Context) {
    addFont("batang/KoPubWorld_Batang_Pro_Light.otf", "batang", context)
    addFont("batang/KoPubWorld_Batang_Pro_Bold.otf", "batang", context)

    addFont("dotum/KoPubWorld_Dotum_Pro_Light.otf", "dotum", context)
    addFont("dotum/KoPubWorld_Dotum_Pro_Bold.otf", "dotum", context)

    addFont("line/LINESeedKR-Bd.otf", "line", context)

    addFont("maru/MaruBuri-Bold.otf", "maru", context)
  }

  private fun addFont(filePath: String, fontDirName: String, context: Context) {
    addFontUseCase(filePath, fontDirName, context)
  }

  fun getPages() = getPagesUseCase()
  /**
   * These getters are renamed for the JVM because their default names would clash with the
   * matching get…() functions in the same class.
   */
  @get:JvmName("pagesValue")
  val pages get() = getPages()
  fun getPagesSize() = getPagesUseCase().size
  @get:JvmName("pagesSizeValue")
  val pagesSize get() = getPagesSize()

  /**
   * Returns null for a negative or too-large position instead of throwing.
   */
  fun getLink(position: Int) = getPagesUseCase().getOrNull(position)
  /**
   * Compares the full href exactly and returns the first matching index. It returns -1 when no
   * page matches.
   */
  fun getLinkPosition(href: String): Int {
    getPagesUseCase().forEachIndexed { index, link ->
      if (link.href == href) {
        return index
      }
    }
    return -1
  }

  private fun accumulateFileSizeList() {
    // Clearing first keeps the totals from doubling if this runs again for a new book.
    _accumulateList.clear()

    // The fold value is discarded; only the list it fills matters. Each step adds the page's size
    // to the sum so far and records that sum.
    getPagesUseCase().fold(0) { acc, link ->
      var acc = acc
      // Only the last path segment is looked up, so "OEBPS/Text/ch1.xhtml" becomes "ch1.xhtml". A
      // null href is looked up as "".
      val fileName = link.href?.substringAfterLast("/").orEmpty()
      acc += getFileSizeUseCase(fileName)
      _accumulateList.add(acc)
      acc
    }
  }

  private fun fileSizeList() {
    getPagesUseCase().forEach {
      val fileName = it.href?.substringAfterLast("/").orEmpty()
      _fileSizeList.add(getFileSizeUseCase(fileName))
    }
  }

  /**
   * Returns the index of the page containing the given cumulative byte offset. It finds the last
   * index whose running total is below fileSize, then moves one step forward, capped at the last
   * index. With totals [100, 250, 400], an offset of 180 gives floor 0 and a result of 1. An
   * offset of 50 gives 0, because no total is below it.
   */
  fun getFloorIndex(fileSize: Int): Int {
    var floor = -1
    var count = 0
    _accumulateList.forEach {
      if (it < fileSize) floor = count
      count++
    }
    // With no totals, floor stays -1 and the result is 0. An offset above every total gives the
    // last index, not one past it.
    return if (floor + 1 >= _accumulateList.size) floor.coerceAtLeast(0) else floor + 1
  }

  /**
   * Sums the sizes of the page at position and every page after it. With sizes 100, 150 and 150
   * and a position of 1, the result is 300. A position past the end gives 0, and a negative one
   * makes drop throw.
   */
  fun getAccumulateFileSizeUnderPosition(position: Int): Int {
    return getPagesUseCase().drop(position).fold(0) { acc, link ->
      acc + getFileSizeUseCase(link.href?.substringAfterLast("/").orEmpty())
    }
  }

  /**
   * Returns how far fileSize lies into the page at floorPosition, as a fraction of that page's
   * bytes. With totals [100, 250, 400], floor 1 and an offset of 180, the result is (180 - 100) /
   * (250 - 100) = 0.533. floorPosition must be a valid index of the totals.
   */
  fun getFilePercent(floorPosition: Int, fileSize: Int): Double {
    val barSize = _accumulateList[floorPosition]
    val prevPosition = run {
      val pos = floorPosition - 1
      // Clamps the previous index so that page 0 does not read index -1.
      if (pos < 0) 0 else pos
    }
    val prevBarSize = _accumulateList[prevPosition]
    val filePercent = fileSize - prevBarSize
    val percent = filePercent.toDouble() / (barSize - prevBarSize)
    return percent
  }

  /**
   * The index of the page at [fraction] (0 to 1) of the book's bytes. A value above 1 is read as a
   * percent, as the viewer's history passes its read percent (and 1.0 for the end).
   */
  fun getPageToFraction(fraction: Double): Int {
    val value = if (fraction > 1.0) fraction / 100 else fraction
    // With a total of 400 bytes and totals [100, 250, 400], 0.5 becomes an offset of 200, which
    // gives page 1. A value of 50 is read as 0.5 and gives the same page.
    return getFloorIndex((value.coerceIn(0.0, 1.0) * getTotalFileSize()).toInt())
  }

  fun setBookId(bookId: String) {
    setBookIdUseCase(bookId)
  }

  fun getTableOfContents(): List<ViewerContentsDepth> = getTableOfContentsUseCase.invoke()
  @get:JvmName("tableOfContentsValue")
  val tableOfContents: List<ViewerContentsDepth> get() = getTableOfContents()
  fun getOriginTableOfContents(): List<Link> = getOriginTableOfContentsUseCase.invoke()
  @get:JvmName("originTableOfContentsValue")
  val originTableOfContents: List<Link> get() = getOriginTableOfContents()

  /**
   * Flattens the tree depth-first, placing each link before its children. A (with children A1 and
   * A2) followed by B becomes [A, A1, A2, B].
   */
  fun mapLinkToEpubTableOfContent(list: List<Link>): List<Link> {
    if (list.isEmpty()) return mutableListOf()

    val arr = mutableListOf<Link>()

    list.forEach { link ->
      arr.add(link)
      if (link.children.isNotEmpty()) {
        arr.addAll(mapLinkToEpubTableOfContent(link.children))
      }
    }
    return arr
  }

  fun getTableOfContentTitle(): String {
    return _tableOfContentTitle
  }

  fun setTableOfContentTitle(title: String?) {
    // A null title leaves the previous title in place.
    title?.let { _tableOfContentTitle = it }
  }

  /**
   * The file name, without its extension and with a leading slash, is the name the publication is
   * added under.
   */
  fun startEpub(context: Context, filePath: String) {
    val fileName = EpubFilePathManager.getFileNameWithoutExtensions(filePath)
    // If the book cannot be loaded, nothing is emitted and the server is neither set up nor
    // started.
    val pubBox = getPubBoxUseCase(filePath) ?: return
    // The publication is emitted before the server steps, so collectors can see it even while the
    // server is still starting.
    _pubBox.tryEmit(pubBox)
    initializeServer()
    // The totals are built here, after the PubBox has been fetched, because the position helpers
    // need them.
    accumulateFileSizeList()
    addFonts(context)
    addPubBox(pubBox, "/$fileName")
    // Fonts and the publication are added before this call, so they are in place before the server
    // starts.
    startServer()
  }

  fun getPortNumber() = getPortNumberUseCase()
  @get:JvmName("portNumberValue")
  val portNumber get() = getPortNumber()
  fun getHostName() = getHostNameUseCase()
  @get:JvmName("hostNameValue")
  val hostName get() = getHostName()

  fun stopServer() {
    stopServerUseCase()
  }

  /**
   * Drops the per-book data and emits null, but leaves the server running; stopServer is a
   * separate call.
   */
  fun release() {
    _accumulateList.clear()
    _fileSizeList.clear()
    _pubBox.tryEmit(null)
  }

  fun isAlive() = checkServerAliveUseCase.invoke()

  /** Starts the content server when it is not running yet; [awaitServer] waits until it answers. */
  fun start() {
    if (!isAlive()) startServer()
  }

  /** Suspends until the content server is alive, checking every 10 ms. */
  suspend fun awaitServer() {
    while (!isAlive()) kotlinx.coroutines.delay(10)
  }
  fun getTotalFileSize() = getEpubFileTotalSizeUseCase()
  @get:JvmName("totalFileSizeValue")
  val totalFileSize get() = getTotalFileSize()

  fun getBookName() = getBookNameUseCase()

  companion object {
    // This single repository is created once with the companion object and passed to every use
    // case that getInstance builds.
    private val repository = EpubRepositoryImpl(EpubDataSource)

    private var shared: EpubManager? = null

    /** The shared manager (built on first use). */
    @get:JvmName("instanceValue") val instance: EpubManager get() = getInstance()

    // On the first call, builds the use cases, constructs the manager and stores it in shared.
    // Later calls skip the build and return the stored manager.
    fun getInstance(): EpubManager {
      if (shared == null) {
        val getPubBoxUseCase = GetPubBoxUseCase(repository)
        val initializeServerUseCase = InitializeServerUseCase(repository)
        val startServerUseCase = StartServerUseCase(repository)
        val stopServerUseCase = StopServerUseCase(repository)
        val getPortNumberUseCase = GetPortNumberUseCase(repository)
        val getHostNameUseCase = GetHostNameUseCase(repository)
        val addPubBoxUseCase = AddPubBoxUseCase(repository)
        val addFontUseCase = AddFontUseCase(repository)

        val getEpubFileTotalSizeUseCase = GetTotalSizeUseCase(repository)
        val getMapHrefToFileSize = GetMapHrefToFileSize(repository)
        val getPagesUseCase = GetPagesUseCase(repository)
        val getTableOfContentsUseCase = GetTableOfContentsUseCase(repository)
        val getFileSizeUseCase = GetFileSizeUseCase(repository)
        val getEpubBookIdUseCase = GetEpubBookIdUseCase(repository)
        val getOriginTableOfContentsUseCase = GetOriginTableOfContentsUseCase(repository)
        val getBookNameUseCase = GetBookNameUseCase(repository)
        val setBookIdUseCase = SetBookIdUseCase(repository)
        val checkServerAliveUseCase = CheckServerAliveUseCase(repository)

        return EpubManager(
          initializeServerUseCase = initializeServerUseCase,
          startServerUseCase = startServerUseCase,
          stopServerUseCase = stopServerUseCase,
          getPubBoxUseCase = getPubBoxUseCase,
          addPubBoxUseCase = addPubBoxUseCase,
          addFontUseCase = addFontUseCase,
          getPortNumberUseCase = getPortNumberUseCase,
          getHostNameUseCase = getHostNameUseCase,
          getEpubFileTotalSizeUseCase = getEpubFileTotalSizeUseCase,
          getMapHrefToFileSize = getMapHrefToFileSize,
          getTableOfContentsUseCase = getTableOfContentsUseCase,
          getPagesUseCase = getPagesUseCase,
          getFileSizeUseCase = getFileSizeUseCase,
          getEpubBookIdUseCase = getEpubBookIdUseCase,
          getOriginTableOfContentsUseCase = getOriginTableOfContentsUseCase,
          getBookNameUseCase = getBookNameUseCase,
          setBookIdUseCase = setBookIdUseCase,
          checkServerAliveUseCase = checkServerAliveUseCase,
        ).also {
          shared = it
        }
      }
      // shared has just been set or was already set by an earlier call, so the non-null assertion
      // holds here.
      return shared!!
    }
  }
}
