/*
 * Represents a reader font as either a bundled local font or a user-supplied remote font, and
 * converts it to and from Gson JSON. The serializer writes the four shared fields, plus fileName
 * for remote fonts. The deserializer also accepts the alternate keys path, font and kor, and
 * rebuilds a missing path or family from eng. Which subclass it returns depends only on whether
 * eng is in a fixed list of local names.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings

import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import logging.AppLogger

sealed class EpubFont(
    val eng: String,
    val filePath: String,
    val fontFamily: String,
    val label: String,
) {
    companion object {
        const val DEFAULT_FONT = "default"
        const val SYSTEM_FONT = "system_font"

        /**
         * Values are read from the base-class fields. Only RemoteFont adds fileName, which the
         * deserializer needs to rebuild it.
         */
        val serializer = JsonSerializer<EpubFont> { src, _, _ ->
            JsonObject().also {
                it.addProperty("eng", src.eng)
                it.addProperty("filePath", src.filePath)
                it.addProperty("fontFamily", src.fontFamily)
                it.addProperty("label", src.label)

                when (src) {
                    is LocalFont -> {
                    }

                    is RemoteFont -> {
                        it.addProperty("fileName", src.fileName)
                    }
                }
            }
        }

        val deserializer = JsonDeserializer<EpubFont> { json, _, _ ->
            val obj = json.asJsonObject
            AppLogger.log("object: $obj")

            // Every later choice depends on eng, so the key must be present.
            val eng = obj["eng"].asString
            val filePath = if (obj["path"] != null) {
                "file:///android_asset/" + obj["path"].asString
            } else if (obj["filePath"] != null) {
                obj["filePath"].asString
            } else {
                getFilePath(eng).let { if (it.isEmpty()) it else "file:///android_asset/$it" }
            }
            // When a font key is present its value is not read; the family is derived from eng,
            // and any unmapped eng falls back to default.
            val fontFamily = if (obj["font"] != null) {
                replaceOldFontFamily(eng) // 이전 버전 사용으로 마이그레이션이 필요한 경우
            } else {
                obj["fontFamily"].asString
            }
            // A kor key takes priority over label, and one of the two must exist.
            val label = if (obj["kor"] != null) {
                obj["kor"].asString
            } else {
                obj["label"].asString
            }
            // Only names in this list become LocalFont; any other eng is treated as remote and
            // must carry fileName.
            when (eng) {
                SYSTEM_FONT, "katuri", "kopub_batang_bold", "kopubworld_batang_pro_bold", "maruburi-bold",
                "line_seed_bold", "kopubworld_dotum_pro_bold", "kopubworld_dotum_pro_light", "maru_buri_bold",
                "lineseedkr-bd", DEFAULT_FONT, "kopub_dotum", "kopub_Dotum_bold", "kopub_dotum_bold", "kopub_batang",
                "kopubworld_batang_pro_light",
                -> LocalFont(
                    eng,
                    filePath,
                    fontFamily,
                    label,
                )

                else ->
                    RemoteFont(
                        eng,
                        obj["fileName"].asString,
                        filePath,
                        fontFamily,
                        label,
                    )
            }
        }

        /**
         * Both built-in fonts have an empty filePath and use their constant as the family, which
         * matches the keys in changeFontFamilyToKoreanLabel and the event-name mapping.
         */
        val DEFAULT = LocalFont(DEFAULT_FONT, "", DEFAULT_FONT, "원본")
        val SYSTEM = LocalFont(SYSTEM_FONT, "", SYSTEM_FONT, "시스템 폰트")

        /** [DEFAULT], the book's own font, by the name the reader's click handler compares with. */
        val Default get() = DEFAULT

        /**
         * The result is relative to the asset folder, and it is empty for any eng without a
         * bundled file.
         */
        private fun getFilePath(eng: String): String {
            return when (eng) {
                "katuri" -> "fonts/katuri/Katuri.otf"
                "kopub_dotum" -> "fonts/dotum/KoPubWorld_Dotum_Pro_Light.otf"
                "kopub_dotum_bold" -> "fonts/dotum/KoPubWorld_Dotum_Pro_Bold.otf"
                "kopub_batang" -> "fonts/batang/KoPubWorld_Batang_Pro_Light.otf"
                "kopub_batang_bold" -> "fonts/batang/KoPubWorld_Batang_Pro_Bold.otf"
                "line_seed_bold" -> "fonts/line/LINESeedKR-Bd.otf"
                "maru_buri_bold" -> "fonts/maru/MaruBuri-Bold.otf"
                else -> ""
            }
        }

        private fun replaceOldFontFamily(fontFamily: String): String {
            return when (fontFamily) {
                SYSTEM_FONT -> SYSTEM_FONT
                "katuri" -> "Katuri"
                "kopub_dotum" -> "KoPubWorld_Dotum_Pro_Light"
                "kopub_dotum_bold" -> "KoPubWorld_Dotum_Pro_Bold"
                "kopub_batang" -> "KoPubWorld_Batang_Pro_Light"
                "kopub_batang_bold" -> "KoPubWorld_Batang_Pro_Bold"
                "line_seed_bold" -> "LINESeedKR-Bd"
                "maru_buri_bold" -> "MaruBuri-Bold"
                else -> DEFAULT_FONT
            }
        }

        /**
         * The lookup is keyed by family name rather than eng, so it accepts the output of
         * replaceOldFontFamily. Unknown families give an empty string.
         */
        fun changeFontFamilyToKoreanLabel(fontFamily: String) = when (fontFamily) {
            "Katuri" -> "엄마까투리"
            "KoPubWorld_Dotum_Pro_Light" -> "KoPub 돋움"
            "KoPubWorld_Dotum_Pro_Bold" -> "KoPub 돋움 볼드"
            "KoPubWorld_Batang_Pro_Light" -> "KoPub 바탕"
            "KoPubWorld_Batang_Pro_Bold" -> "KoPub 바탕 볼드"
            "MaruBuri-Bold" -> "마루부리 볼드"
            "LINESeedKR-Bd" -> "Line 시드 볼드"
            SYSTEM_FONT -> "시스템 폰트"
            "default" -> "원본"
            else -> ""
        }
    }

    /**
     * Data-class equality and copy use only these constructor properties, which hold the same
     * values as the inherited ones.
     */
    data class LocalFont(
        val engName: String,
        val localFilePath: String,
        val localFontFamily: String,
        val localLabel: String,
    ) : EpubFont(engName, localFilePath, localFontFamily, localLabel)

    /**
     * fileName comes before the path, so positional calls must keep this order, as the
     * deserializer does.
     */
    data class RemoteFont(
        val engName: String,
        val fileName: String,
        val remoteFilePath: String,
        val remoteFontFamily: String,
        val remoteLabel: String,
    ) : EpubFont(engName, remoteFilePath, remoteFontFamily, remoteLabel)

    /**
     * Local fonts are matched by family, so an unlisted family gives an empty name. Every remote
     * font reports userfont.
     */
    fun convertEpubFontToAmplitudeEventName(): String {
        return when (this) {
            is LocalFont -> {
                when (fontFamily) {
                    "Katuri" -> "katuri"
                    "KoPubWorld_Dotum_Pro_Light" -> "kodotum"
                    "KoPubWorld_Dotum_Pro_Bold" -> "kodotumbold"
                    "KoPubWorld_Batang_Pro_Light" -> "kobatang"
                    "KoPubWorld_Batang_Pro_Bold" -> "kobatangbold"
                    "MaruBuri-Bold" -> "maruburibold"
                    "LINESeedKR-Bd" -> "lineseedbold"
                    "system_font" -> "system"
                    "default" -> "original"
                    else -> ""
                }
            }

            is RemoteFont -> {
                "userfont"
            }
        }
    }
}
