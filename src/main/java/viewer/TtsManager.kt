package viewer

import epubcheck.EpubCheckManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.epub.domain.model.Epub
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.player.epub.download.render.TTSExtractor
import kr.co.quasanex.youngkangapp.tts.listener.OnTTSPlayStateListener
import kr.co.quasanex.youngkangapp.tts.module.BaseTTSModule

/**
 * Reading aloud in the e-book viewer. Each page of the reader is one chapter file; its sentences
 * (the tags the page script marks, TTSExtractor) are spoken one after another by the chosen TTS
 * module (device engine or the on-device AI voice). When a sentence is done the next one is
 * spoken, and after the page's last sentence reading goes on with the next page.
 */
object TtsManager {

    var ttsModule: BaseTTSModule? = null
        private set

    /** Told each playback state the module reports (PlaybackStateCompat values). */
    var playStateListener: OnTTSPlayStateListener? = null

    private val _playStateFlow = MutableStateFlow(false)
    val playStateFlow: StateFlow<Boolean> = _playStateFlow.asStateFlow()

    private val _speechIndex = MutableStateFlow(0)

    var speechRate = "1.0"
        private set

    private var isActivated = false
    private var currentPage = 0
    private var pageCount = 0
    private var totalPercent = 0

    /** The sentences of loadedPage; -1 while none is loaded. */
    private var loadedPage = -1
    private var ttsList: List<EpubTTSInfo> = emptyList()
    private var loadJob: Job? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val extractor by lazy { TTSExtractor() }

    private val moduleListener = OnTTSPlayStateListener { state ->
        playStateListener?.onPlaybackStateChanged(state)
        // 4: the sentence was spoken to its end.
        if (state == 4 && _playStateFlow.value) {
            moveNext()
            play()
        }
    }

    fun setTtsModule(module: BaseTTSModule?) {
        if (module !== ttsModule) ttsModule?.stop()
        ttsModule = module
        module?.setTTSPlayStateListener(moduleListener)
        module?.setSpeechRate(speechRate.toFloatOrNull() ?: 1f)
    }

    /** Read-aloud mode on or off (the viewer's TTS bar). */
    fun setActivate(isActivate: Boolean) {
        isActivated = isActivate
        if (!isActivate) stop()
    }

    fun isActive(): Boolean = isActivated

    fun isTtsMode(): Boolean = isActivated

    fun isPlaying(): Boolean = _playStateFlow.value

    fun isSpeaking(): Boolean = _playStateFlow.value

    fun speechIndex(): StateFlow<Int> = _speechIndex.asStateFlow()

    fun setSpeechIndex(index: Int) {
        _speechIndex.value = index
    }

    /** The sentence to start from (the first one visible on the page). */
    fun setTagIndex(index: Int) {
        _speechIndex.value = index
    }

    /** Whether reading stands at the page's first sentence. */
    fun firstSpeechText(): Boolean = _speechIndex.value == 0

    /** Whether reading stands at the last sentence of page. */
    fun isLastSpeech(page: Int): Boolean = page == currentPage && _speechIndex.value >= ttsList.lastIndex

    fun setPageCount(count: Int) {
        pageCount = count
    }

    fun setCurrentPage(page: Int) {
        if (page == currentPage) return
        currentPage = page
        _speechIndex.value = 0
    }

    fun setTotalPercent(percent: Int) {
        totalPercent = percent
    }

    /** Whether the viewer's progress reports count as read aloud. */
    fun ttsProgress(): Boolean = isActivated

    fun setSpeechRate(rate: String) {
        speechRate = rate
        ttsModule?.setSpeechRate(rate.toFloatOrNull() ?: 1f)
    }

    /** Starts reading aloud at the current sentence. */
    fun start() = play()

    fun resume() = play()

    fun play() {
        _playStateFlow.value = true
        val page = currentPage
        if (loadedPage == page) {
            ttsModule?.speak(_speechIndex.value, ttsList)
            return
        }
        loadJob?.cancel()
        loadJob = scope.launch {
            loadPage(page)
            if (_playStateFlow.value && currentPage == page) ttsModule?.speak(_speechIndex.value, ttsList)
        }
    }

    fun pause() {
        _playStateFlow.value = false
        ttsModule?.pause()
    }

    fun stop() {
        _playStateFlow.value = false
        loadJob?.cancel()
        ttsModule?.stop()
    }

    /** Goes to the next sentence, or to the first one of the next page after the last. */
    fun moveNext() {
        if (_speechIndex.value < ttsList.lastIndex || loadedPage != currentPage) {
            _speechIndex.value = _speechIndex.value + 1
        } else if (currentPage + 1 < pageCount) {
            currentPage += 1
            _speechIndex.value = 0
        } else {
            stop()
        }
    }

    /** Goes back one sentence (to the page's first at most) and goes on reading if it was. */
    fun movePrevious(isPlaying: Boolean) {
        _speechIndex.value = (_speechIndex.value - 1).coerceAtLeast(0)
        if (isPlaying) play()
    }

    /** Prepares the current sentence without speaking it (loads its page's sentences). */
    fun updateFocus() {
        val page = currentPage
        if (loadedPage == page) return
        loadJob?.cancel()
        loadJob = scope.launch { loadPage(page) }
    }

    fun clear() {
        stop()
        ttsModule?.clear()
        loadedPage = -1
        ttsList = emptyList()
        _speechIndex.value = 0
    }

    fun release() {
        stop()
        ttsModule?.release()
        ttsModule = null
    }

    /** Reads the sentences of page from the book's local server. */
    private suspend fun loadPage(page: Int) {
        val epubManager = EpubManager.getInstance()
        val link = epubManager.getLink(page) ?: return
        val href = "http://${epubManager.getHostName()}:${epubManager.getPortNumber()}/${EpubCheckManager.getPermissionCode()}${link.href}"
        val html = EpubHtmlManager.getHttpUrlString(href)
        extractor.extract(Epub(href, link.typeLink ?: "text/html", html), page)
        ttsList = extractor.result.first { it.first == page }.second
        loadedPage = page
    }
}
