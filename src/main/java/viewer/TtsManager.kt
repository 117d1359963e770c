package viewer

import epubcheck.EpubCheckManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.Epub
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.player.epub.download.render.TTSExtractor
import kr.co.quasanex.youngkangapp.tts.listener.OnTTSPlayStateListener
import kr.co.quasanex.youngkangapp.tts.module.BaseTTSModule
import kr.co.quasanex.youngkangapp.tts.model.TTSType

/**
 * Reads the open e-book aloud, one sentence (a TTS tag of the page) after another, with the engine
 * chosen in the reader's settings (a BaseTTSModule: the device's TextToSpeech or the on-device AI
 * voice).
 *
 * The reader switches listening on (setActivate), tells it the page shown (setCurrentPage) and the
 * tag to start from (setTagIndex), then starts it. A page's sentences are read from the page's HTML
 * by a TTSExtractor. When the last sentence of a page is done, reading goes on with the next page,
 * and captureModeFlow tells the reader which page to turn to; after the last page it stops.
 * MediaService's read-aloud session follows the engine's play state through playStateListener.
 */
object TtsManager : OnTTSPlayStateListener {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var extractor: TTSExtractor? = null
    private var loadJob: Job? = null

    /** The engine that speaks; the reader sets it once the chosen voice is ready. */
    var ttsModule: BaseTTSModule? = null
        private set

    /** Told of every play state the engine reports (1 stopped, 3 speaking, 4 sentence done, 7 error). */
    var playStateListener: OnTTSPlayStateListener? = null

    private var active = false
    private var currentPage = 0
    private var pageCount = 0
    private var totalPercent = 0

    /** The tag the reader asked to start from, applied once the page's sentences are read. */
    private var pendingTagIndex: Int? = null

    private val _ttsList = MutableStateFlow<List<EpubTTSInfo>>(emptyList())

    /** The sentences of the page being read. */
    val ttsList: StateFlow<List<EpubTTSInfo>> = _ttsList.asStateFlow()
    private var listPage = -1

    private val _speechIndex = MutableStateFlow(0)

    private val _ttsInfo = MutableStateFlow(EpubTTSInfo())

    /** The sentence being read; the page highlights it and scrolls to it. */
    val ttsInfo: StateFlow<EpubTTSInfo> = _ttsInfo.asStateFlow()

    private val _playState = MutableStateFlow(false)
    val playStateFlow: StateFlow<Boolean> = _playState.asStateFlow()

    private val _pageMoves = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** The page reading has moved on to; the reader turns its pager there. */
    val captureModeFlow: SharedFlow<Int> = _pageMoves.asSharedFlow()

    fun captureModeFlow(): SharedFlow<Int> = captureModeFlow

    // ---------------------------------------------------------------- the engine

    fun setTtsModule(module: BaseTTSModule?) {
        ttsModule?.setTTSPlayStateListener(null)
        ttsModule = module
        module?.setTTSPlayStateListener(this)
        module?.setSpeechRate(speechRate.toFloatOrNull() ?: 1f)
    }

    fun setTTSModule(module: BaseTTSModule?) = setTtsModule(module)
    fun updateTtsModule(module: BaseTTSModule?) = setTtsModule(module)

    fun setModule(module: BaseTTSModule?) = setTtsModule(module)

    /** The reading speed as the settings show it ("1.0" is normal), kept across sessions. */
    val speechRate: String
        get() = Pref.ttsSpeedRate

    fun setSpeechRate(rate: String) {
        Pref.ttsSpeedRate = rate
        ttsModule?.setSpeechRate(rate.toFloatOrNull() ?: 1f)
    }

    // ---------------------------------------------------------------- listening mode

    /** Listening mode: the reader shows the TTS bar and pages follow the reading. */
    fun isActive(): Boolean = active

    fun setActivate(isActivate: Boolean) {
        active = isActivate
        if (!isActivate) stop()
    }

    fun isTtsMode(): Boolean = active

    /** Whether the progress the reader reports is listening time. */
    fun ttsProgress(): Boolean = active

    val currentState: Boolean
        get() = active

    fun isPlaying(): Boolean = _playState.value

    fun isSpeaking(): Boolean = _playState.value

    @get:JvmName("isSpeakingValue")
    val isSpeaking: Boolean
        get() = _playState.value

    // ---------------------------------------------------------------- position

    fun setPageCount(count: Int) {
        pageCount = count
    }

    fun setTotalPercent(percent: Int) {
        totalPercent = percent
    }

    /** The page the reader shows; another page than the one read drops that page's sentences. */
    fun setCurrentPage(page: Int) {
        if (page == currentPage) return
        currentPage = page
        if (page != listPage) {
            _ttsList.value = emptyList()
            listPage = -1
        }
    }

    /** Reading starts at the sentence of this tag (the first one visible on the page). */
    fun setTagIndex(tagIndex: Int) {
        pendingTagIndex = tagIndex
    }

    fun speechIndex(): StateFlow<Int> = _speechIndex.asStateFlow()

    fun setSpeechIndex(index: Int) {
        _speechIndex.value = index
        _ttsList.value.getOrNull(index)?.let { _ttsInfo.value = it }
    }

    fun firstSpeechText(): Boolean = _speechIndex.value <= 0

    fun isLastSpeech(page: Int): Boolean = page == listPage && _speechIndex.value >= _ttsList.value.lastIndex

    /** Moves to the next sentence, or to the next page's first one. */
    fun moveNext() {
        if (_speechIndex.value < _ttsList.value.lastIndex) {
            setSpeechIndex(_speechIndex.value + 1)
        } else if (currentPage + 1 < pageCount) {
            turnTo(currentPage + 1, 0)
        }
    }

    /** Moves to the previous sentence; the playing state is kept (speaking goes on there). */
    fun movePrevious(isPlaying: Boolean) {
        if (_speechIndex.value > 0) setSpeechIndex(_speechIndex.value - 1)
        if (isPlaying) play() else updateFocus()
    }

    /** Shows the current sentence again (the page highlights it) without speaking. */
    fun updateFocus() {
        _ttsList.value.getOrNull(_speechIndex.value)?.let { _ttsInfo.value = EpubTTSInfo(it.text, it.index) }
    }

    // ---------------------------------------------------------------- speaking

    /** Starts reading on the current page, at the tag set before (or where reading stopped). */
    fun start() {
        if (listPage == currentPage && _ttsList.value.isNotEmpty()) {
            applyPendingTag()
            play()
            return
        }
        loadPage(currentPage) { play() }
    }

    fun resume() = start()

    /** Speaks from the current sentence on. */
    fun play() {
        val module = ttsModule ?: return
        val list = _ttsList.value
        if (list.isEmpty()) {
            if (listPage != currentPage) {
                start()
            } else if (currentPage + 1 < pageCount) {
                turnTo(currentPage + 1, 0) { play() }
            } else {
                _playState.value = false
            }
            return
        }
        list.getOrNull(_speechIndex.value)?.let { _ttsInfo.value = it }
        module.speak(_speechIndex.value, list)
    }

    /** Stops speaking; the position is kept and audio focus stays held. */
    fun pause() {
        ttsModule?.pause()
    }

    /** Stops speaking and gives up audio focus; the position is kept. */
    fun stop() {
        loadJob?.cancel()
        ttsModule?.stop()
        _playState.value = false
    }

    fun stopPlayback() = stop()

    /** Forgets the sentences read (the page's text or the settings changed). */
    fun clear() {
        stop()
        ttsModule?.clear()
        _ttsList.value = emptyList()
        listPage = -1
        _speechIndex.value = 0
        _ttsInfo.value = EpubTTSInfo()
    }

    fun reset() = clear()

    /** Ends reading with the reader: the engine and the page reader are let go. */
    fun release() {
        clear()
        active = false
        ttsModule?.setTTSPlayStateListener(null)
        ttsModule?.release()
        ttsModule = null
        extractor?.release()
        extractor = null
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            3 -> _playState.value = true
            4 -> if (_speechIndex.value < _ttsList.value.lastIndex) {
                setSpeechIndex(_speechIndex.value + 1)
                play()
            } else if (currentPage + 1 < pageCount) {
                turnTo(currentPage + 1, 0) { play() }
            } else {
                _playState.value = false
            }
            else -> _playState.value = false
        }
        playStateListener?.onPlaybackStateChanged(state)
    }

    private fun turnTo(page: Int, index: Int, then: (() -> Unit)? = null) {
        currentPage = page
        _pageMoves.tryEmit(page)
        loadPage(page) {
            setSpeechIndex(index)
            then?.invoke()
        }
    }

    private fun applyPendingTag() {
        val tag = pendingTagIndex ?: return
        pendingTagIndex = null
        val list = _ttsList.value
        val found = list.indexOfFirst { it.index >= tag }
        setSpeechIndex(if (found < 0) 0 else found)
    }

    /** Reads the sentences of page (its HTML through the book's local server), then goes on. */
    private fun loadPage(page: Int, then: () -> Unit) {
        val link = EpubManager.getInstance().getLink(page) ?: return
        loadJob?.cancel()
        loadJob = scope.launch {
            val manager = EpubManager.getInstance()
            val href = "http://${manager.getHostName()}:${manager.getPortNumber()}/${EpubCheckManager.getPermissionCode()}${link.href}"
            val mimeType = if (link.typeLink?.contains("application/xhtml+xml", ignoreCase = true) == true) {
                "application/xhtml+xml"
            } else {
                "text/html"
            }
            val html = EpubHtmlManager.getHtmlWithStyleCss(
                WelaaaApplication.appContext, href, EpubHtmlManager.getHttpUrlString(href),
                EpubSettingManager.instance.cssSetting.value,
            )
            val reader = extractor ?: TTSExtractor().also { extractor = it }
            reader.extract(Epub(href = href, mimeType = mimeType, html = html), page)
            val list = reader.result.first { it.first == page }.second
            listPage = page
            _ttsList.value = list
            if (_speechIndex.value > list.lastIndex) _speechIndex.value = 0
            applyPendingTag()
            then()
        }
    }

    /** The reading speed as a percentage (100 is normal), as the read-aloud session saves it. */
    val ttsSpeed: Int
        get() = Math.round((speechRate.toFloatOrNull() ?: 1f) * 100)

    /** The chosen voice, as its place among the AI voices (0 for the device's voice), as the read-aloud session saves it. */
    val ttsVoice: StateFlow<Int>
        get() = MutableStateFlow(
            (TTSType.getType(Pref.ttsType) as? TTSType.WelaaaAITTS)?.voiceType?.ordinal ?: 0,
        )

    /** The play state as the viewer sets it directly (e.g. stopped when TTS mode ends). */
    val playState get() = PlayState

    object PlayState {
        fun updatePlaying(playing: Boolean) {
            _playState.value = playing
        }
    }

    /** Keeps the sentence being read as the tag to return to once the page is laid out again. */
    fun saveIndex() {
        if (active) _ttsList.value.getOrNull(_speechIndex.value)?.let { pendingTagIndex = it.index }
    }
    /** The audio bar's previous button: one sentence back, speaking on if it was speaking. */
    fun skipToPrevious() = movePrevious(isPlaying())

    /** The audio bar's play button: pauses while speaking, otherwise speaks. */
    fun playOrPause() = if (isPlaying()) pause() else play()
}
