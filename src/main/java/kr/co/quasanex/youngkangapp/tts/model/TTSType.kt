/*
 * Models the chosen TTS engine as a sealed type: a common voice or an AI voice type, each tagged
 * with a name string that is stored in JSON. actorName gives a display name with defaults, getType
 * parses a JSON string into a type, and deserializer picks the subclass from the "name" field.
 */
package kr.co.quasanex.youngkangapp.tts.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializer

import kr.co.quasanex.welaaa.voice.onnx.TTSDataSet
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.epub.domain.model.Voice

sealed class TTSType(val name: String) {
    data class CommonTTS(val voice: Voice?) : TTSType(COMMON_TTS)
    data class WelaaaAITTS(val voiceType: TTSDataSet.VoiceType?) : TTSType(AI_TTS)

    val actorName: String
        get() = when (this) {
            is WelaaaAITTS -> {
                // A null voice type falls back to the name of the first entry in
                // Common.ttsModels().
                voiceType?.name ?: Common.ttsModels()[0].name
            }

            is CommonTTS -> {
                voice?.name ?: "MALE"
            }
        }

    companion object {
        const val COMMON_TTS: String = "common_tts"
        const val AI_TTS: String = "ai_tts"

        /**
         * If parsing yields null, this defaults to the AI type with the first TTS model.
         */
        fun getType(type: String): TTSType =
            type.toJsonModel(TTSType::class.java) ?: WelaaaAITTS(Common.ttsModels()[0])

        val deserializer: JsonDeserializer<TTSType> =
            JsonDeserializer { json, typeOfT, context ->
                json.asJsonObject.run {
                    val name = get("name").asString
                    Gson().fromJson(
                        this,
                        if (name == COMMON_TTS) {
                            CommonTTS::class.java
                        } else {
                            WelaaaAITTS::class.java
                        }
                    )
                }
            }
    }
}
