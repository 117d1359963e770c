/*
 * Rewrites English words inside Korean text and joins conjoining jamo into syllables. The
 * constructor loads a word map from basePath/txt/translate.txt, or from the asset translate.txt
 * when that file is missing. convertEng replaces each run of Latin letters with its map entry when
 * the word passes checkLowercase and is found in the map, and otherwise with toInitial's output.
 * compose puts the silent initial U+110B before bare vowels, then joins initial-vowel-final
 * triples and finally initial-vowel pairs through Jamo.j2h.
 */
package kr.co.quasanex.welaaa.voice.onnx.g2p

import android.content.Context

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale

import kr.co.quasanex.welaaa.voice.onnx.checkLowercase
import kr.co.quasanex.welaaa.voice.onnx.getText

import org.json.JSONException

class English @Throws(IOException::class, JSONException::class) constructor(var context: Context, basePath: String) {
    var jamo: Jamo = Jamo(context)
    var file = File("$basePath/txt/translate.txt")

    // 각 줄은 "영단어===변환어" 형식
    val translateMap: Map<String, String> = if (file.exists()) {
        val text = file.readText()
        text.split("\n")
            .map { pair ->
                val parts = pair.split("===")
                // A line without "===" maps to itself, because its first and last parts are the
                // same string; for "a===b===c" the key "a" gets "c", and a later duplicate key
                // overwrites an earlier one.
                Pair(parts.first(), parts.last())
            }
            .toMap()
    } else {
        val inputStream: InputStream = context.assets.open("translate.txt")
        inputStream.getText().split("\n")
            .map { pair ->
                val parts = pair.split("===")
                Pair(parts.first(), parts.last())
            }
            .toMap()
    }

    fun convertEng(text: String): String {
        var result = text
        // Words are collected from the original text before any replacement, and each replaceFirst
        // changes only the earliest remaining occurrence, so a repeated word is handled once per
        // match.
        for (word in "[A-Za-z]+".toRegex().findAll(text).map { convertWord(it) }.toList()) {
            if (!word.checkLowercase()) {
                result = result.replaceFirst(word, toInitial(word))
                continue
            }
            // The lookup ignores case, so "Hello" finds the entry for "hello".
            if (translateMap[word.lowercase(Locale.ROOT)] != null) {
                result = result.replaceFirst(word, translateMap[word.lowercase(Locale.ROOT)] ?: "")
                continue
            }
            result = result.replaceFirst(word, toInitial(word))
        }
        return result
    }

    fun compose(letters: String): String {
        // 초성 없는 모음 앞에 초성 U+110B 추가
        var result = "(^|[^\u1100-\u1112])([\u1161-\u1175])".toRegex().replace(letters) { convertLetters(it) }
        // Triples are joined before pairs so that a final consonant is not left stranded by a pair
        // that was joined first.
        for (match in "[\u1100-\u1112][\u1161-\u1175][\u11a8-\u11c2]".toRegex().findAll(result)) {
            // String.replace changes every copy of this triple at once, so later matches of the
            // same triple find nothing left to replace.
            result = result.replace(match.value, jamo.j2h(match.value[0], match.value[1], match.value[2]))
        }
        for (match in "[\u1100-\u1112][\u1161-\u1175]".toRegex().findAll(result)) {
            result = result.replace(match.value, jamo.j2h(match.value[0], match.value[1]))
        }
        return result
    }

    companion object {
        /** [convertEng]'s step: the matched English word itself. */
        @JvmStatic
        fun convertWord(match: MatchResult): String = match.value

        /** [compose]'s step: a vowel without an initial consonant gets the silent initial U+110B. */
        @JvmStatic
        fun convertLetters(match: MatchResult): CharSequence = "${match.groups[1]?.value}\u110b${match.groups[2]?.value}"
    }
}
