/*
 * Speaks the base module's current sentence through the platform engine and reports each
 * transition to one listener as a number. The engine's init callback sets Korean as the language
 * and caches usable voices. It then installs the utterance listener that reports completion or
 * errors, and only then invokes onInitialized. Until that callback succeeds, voices stays empty,
 * so setGender changes nothing. release shuts the engine down and frees the player.
 */
package kr.co.quasanex.youngkangapp.tts.module

import android.content.Context
import android.media.MediaPlayer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import app.context.AppContextHolder
import kotlin.Function1
import java.util.Locale
import kr.co.quasanex.welaaa.voice.onnx.replaceGwalho
import kr.co.quasanex.youngkangapp.epub.domain.model.Voice as VoiceType
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.tts.listener.OnTTSPlayStateListener
import logging.AppLogger

/**
 * Wraps the platform TextToSpeech bound to the Google engine; the optional Function1 is invoked
 * with the progress listener once the engine initialises successfully.
 */
class WelaaaTTSModule(
    private val context: Context = AppContextHolder.getContext(),
    private val onInitialized: Function1<WelaaaTTSModule, Unit>? = null
) : BaseTTSModule(context) {

    /**
     * Used only to filter voices; the engine language is set separately in the init callback.
     */
    private var currentLocale = Locale.KOREA
    private lateinit var tts: TextToSpeech
    private var voices: List<Voice> = emptyList()
    private var _listener: OnTTSPlayStateListener? = null
    private val player: MediaPlayer = MediaPlayer()
    init {
        // The callback reads tts, so it relies on being delivered after this assignment completes.
        tts = TextToSpeech(context, {
            when (it) {
                // On failure no language, voices or progress listener are set, and the Function1
                // is never invoked.
                TextToSpeech.ERROR -> return@TextToSpeech
                else -> {
                    tts.language = Locale.KOREA
                    internalSettingVoices()

                    tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                        override fun onStart(utteranceId: String?) {
                        }

                        // The same listener serves every utterance, so each finished speak call
                        // stops the player and reports 4.
                        override fun onDone(utteranceId: String?) {
                            // 모두 마쳤을 때
                            player.stop()
                            _listener?.onPlaybackStateChanged(4)
                        }

                        override fun onError(utteranceId: String?) {
                            AppLogger.log("[TTS Error] : ${utteranceId}")
                            _listener?.onPlaybackStateChanged(7)
                        }
                    })

                    onInitialized?.invoke(this)
                }
            }
        }, "com.google.android.tts")
    }

    // 보이스 목록 설정
    private fun internalSettingVoices() {
        // Before the engine has voices, this returns and leaves voices empty.
        if (tts.voices.isNullOrEmpty())
            return

        // Only Korean-locale and US voices survive, and the next filter also drops any that need a
        // network connection. For example, a networked ko_KR voice and any de_DE voice are both
        // excluded.
        tts.voices.filter {
            when (it.locale) {
                currentLocale, Locale.US -> true
                else -> false
            }
        }.filter {
            // 네트워크가 필요한 것을 제외하자.
            when (it.isNetworkConnectionRequired) {
                true -> false
                else -> true
            }
        }.let {
            voices = it
        }
    }

    override fun onStop() {
        tts.stop()
        player.stop()

        // The stop state is reported whether or not anything was playing.
        _listener?.onPlaybackStateChanged(1)
    }


    // 현재 인덱스의 문장 읽기
    override fun onSpeak() {
        // getOrNull turns an out-of-range index into the stop report instead of an exception.
        val epubTTSInfo = _ttsCurrentList.getOrNull(_ttsCurrentIndex)
        if (epubTTSInfo == null) {
            _listener?.onPlaybackStateChanged(1)
        }
        else if (epubTTSInfo.index == -1 && epubTTSInfo.text.isBlank()) {
            _listener?.onPlaybackStateChanged(7)
        }
        else {
            // 읽기시작
            tts.speak(epubTTSInfo.text.replaceGwalho(EpubSettingManager.instance.readParentheses.value), TextToSpeech.QUEUE_FLUSH, null, "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED")
            player.start()

            // 재생중 리스너 호출
            _listener?.onPlaybackStateChanged(3)
        }
    }

    // 속도 설정
    override fun setSpeechRate(rate: Float) {
        tts.setSpeechRate(rate)
    }

    override fun setTTSPlayStateListener(listener: OnTTSPlayStateListener?) {
        _listener = listener
    }

    override fun release() {
        // Detaching the progress listener first means no utterance callback reaches _listener
        // during teardown.
        tts.setOnUtteranceProgressListener(null)
        tts.stop()
        tts.shutdown()
        player.release()
    }

    // 남녀 목소리 변경
    fun setGender(voice: VoiceType?) {
        // Each branch takes the first cached voice of the right locale whose name contains the
        // fixed token. If none matches, it returns and the current voice stays.
        when (voice)
        {
            // 한국발음 남자
            VoiceType.MALE -> voices.filter {
                it.locale == Locale.KOREA
            }.firstOrNull {
                it.name.contains("ko-kr-x-kod-local", false)
            } ?: return

            // 한국발음 여자
            VoiceType.FEMALE -> voices.filter {
                it.locale == Locale.KOREA
            }.firstOrNull {
                it.name.contains("ko-kr-x-ism-local", false)
            } ?: return

            // 영어발음
            VoiceType.MALE_ENG -> voices.filter {
                it.locale == Locale.US
            }.firstOrNull {
                it.name.contains("en-us-x-iom-local", false)
            } ?: return

            // 영어발음
            VoiceType.FEMALE_ENG -> voices.filter {
                it.locale == Locale.US
            }.firstOrNull {
                it.name.contains("en-us-x-tpf-local", false)
            } ?: return

            // With no voice type, the entry at position 3 of the filtered list is used; with fewer
            // than four cached voices, nothing changes.
            null -> voices.getOrNull(3) ?: return
        }.let {
            tts.setVoice(it)
        }
    }

    /** This module's four voices as the viewer's TTS boxes, numbered in order, with the reader's voice backgrounds. */
    fun getTTSList(): List<kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState> =
        listOf(VoiceType.MALE, VoiceType.FEMALE, VoiceType.MALE_ENG, VoiceType.FEMALE_ENG).mapIndexed { index, voice ->
            val type = kr.co.quasanex.youngkangapp.tts.model.TTSType.CommonTTS(voice)
            kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState.EpubTTSBoxUiState(
                index = index,
                voiceName = type.actorName,
                backgroundRes = when (voice) {
                    VoiceType.FEMALE -> kr.co.quasanex.youngkangapp.R.drawable.ttsFemale
                    VoiceType.MALE_ENG -> kr.co.quasanex.youngkangapp.R.drawable.ttsMaleEng
                    VoiceType.FEMALE_ENG -> kr.co.quasanex.youngkangapp.R.drawable.ttsFemaleEng
                    else -> kr.co.quasanex.youngkangapp.R.drawable.ttsMale
                },
                type = type,
            )
        }
}
