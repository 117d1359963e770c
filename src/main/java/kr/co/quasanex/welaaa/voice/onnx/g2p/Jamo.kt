/*
 * Builds one precomposed Hangul syllable from lead, vowel and optional tail characters, each given
 * as a compatibility or a conjoining jamo. Construction reads two JSON raw resources into
 * character-to-name maps and inverts the conjoining one. hcjToJamo rewrites a character's name for
 * the requested position and looks the new name up. getJamoClass and isJamo then check the
 * results, and jamoToHangulChar computes the syllable code.
 */
package kr.co.quasanex.welaaa.voice.onnx.g2p

import android.content.Context
import kr.co.quasanex.youngkangapp.R
import org.json.JSONObject

class Jamo(
    var context: Context
) {
    val HCJ_TO_NAME = getMap(R.raw.u31xx)
    val JAMO_TO_NAME = getMap(R.raw.u11xx)

    /**
     * Must stay below JAMO_TO_NAME, since properties initialize in declaration order; if two
     * characters share a name, the later one wins.
     */
    val JAMO_REVERSE_LOOKUP = getMapReverse(JAMO_TO_NAME)

    /**
     * Lead is tested first, so a character in both sets counts as a lead; anything unclassified
     * gives an empty string.
     */
    fun getJamoClass(jamo: Char): String {
        return when {
            jamo in JAMO_LEADS || jamo == '\u115f' -> "lead"
            jamo in JAMO_VOWELS || jamo == '\u1160' || ('\u314f' <= jamo && jamo < '\u3164') -> "vowel"
            jamo in JAMO_TAILS -> "tail"
            else -> ""
        }
    }

    /**
     * Compatibility jamo are named from HCJ_TO_NAME and others from JAMO_TO_NAME; a character in
     * neither map gives an empty string.
     */
    fun getUnicodeName(character: Char): String {
        return when {
            JAMO_TO_NAME.keys.contains(character.toString()) || HCJ_TO_NAME.keys.contains(character.toString()) ->
                when {
                    isHcj(character) -> HCJ_TO_NAME[character.toString()]
                    else -> JAMO_TO_NAME[character.toString()]!!
                }
            else -> ""
        }?:""
    }

    fun hcjToJamo(hcjChar: Char, position: String = "vowel"): Char {
        val pat = """(?<=HANGUL )(\w+)"""
        val n = getUnicodeName(hcjChar)
        val substring = when (position) {
            "lead" -> "CHOSEONG"
            "vowel" -> "JUNGSEONG"
            "tail" -> "JONGSEONG"
            else -> ""
        }
        // The word right after "HANGUL " becomes the position word, and the new name is looked up
        // in JAMO_REVERSE_LOOKUP; with no match the input character comes back unchanged.
        val s = Regex(pat).replace(n) { substring }

        return when {
            JAMO_REVERSE_LOOKUP[s] != null -> JAMO_REVERSE_LOOKUP[s]?:"".toCharArray()[0]
            else -> hcjChar
        }
    }
    fun isJamo(character: Char) = ((0x1100 <= character.code) && (character.code < 0x1200))
            || ((0xA960 <= character.code) && (character.code < 0xA97D))
            || ((0xD7B0 <= character.code) && (character.code < 0xD7C7))
            || ((0xD7CB <= character.code) && (character.code < 0xD7FC))
            || isHcj(character)

    fun getMap(resId: Int): Map<String, String> {
        val stringFromRaw = getStringFromRaw(context, resId)
        return JSONObject(stringFromRaw).toMap() as Map<String, String>
    }

    fun getMapReverse(map: Map<String, String>): Map<String, Char> {
        val reverseMap = mutableMapOf<String, Char>()

        for ((key, value) in map) {
            reverseMap[value] = key.toCharArray()[0]
        }

        return reverseMap
    }

    fun isHcj(character: Char) = ('\u3131' <= character && character <= '\u318e') && character != '\u3164'

    fun j2h(lead: Char, vowel: Char, tail: Char = '\u0000'): String =
        jamoToHangul(lead, vowel, tail)

    // Hangul syllable = 0xAC00 + lead * (21 vowels * 28 tails) + vowel * 28 + tail
    fun jamoToHangulChar(lead: Char, vowel: Char, tail: Char?): Char {
        // Lead U+1100, vowel U+1161 and tail U+11A8 give l 0, v 0 and t 1, so the result is
        // U+AC01; a null tail gives t 0. Nothing is range-checked here.
        val l = lead.code - 0x1100
        val v = vowel.code - 0x1161
        val t = (tail?.let { it.code - 0x11A7 } ?: 0)
        val hangulOffset = l * 588 + (v * 28 + t)

        return (0xAC00 + hangulOffset).toChar()
    }

    /**
     * A tail of U+0000 means no tail. The result is empty unless every part becomes a jamo of its
     * own class and the code falls in the syllable block.
     */
    fun jamoToHangul(lead: Char, vowel: Char, tail: Char = '\u0000'): String {
        val leadHangul = hcjToJamo(lead, "lead")
        val vowelHangul = hcjToJamo(vowel, "vowel")
        var tailHangul: Char? = null

        if (tail != '\u0000') {
            tailHangul = hcjToJamo(tail, "tail")
        }

        return if (
            isJamo(leadHangul) && getJamoClass(leadHangul) == "lead" &&
            isJamo(vowelHangul) && getJamoClass(vowelHangul) == "vowel" &&
            (tailHangul == null || (isJamo(tailHangul) && getJamoClass(tailHangul) == "tail"))
        ) {
            val hangulCharCode = jamoToHangulChar(leadHangul, vowelHangul, tailHangul)
            if (isHangulChar(hangulCharCode)) {
                hangulCharCode.toString()
            } else {
                ""
            }
        } else {
            ""
        }
    }

    fun isHangulChar(character: Char): Boolean {
        // Accepts U+AC00 through U+D7A3 inclusive.
        return 0xAC00.toChar() <= character && character < ('\uD7A3'+1)
    }

    companion object {
        /** The replacement step of the jamo name lookup: the matched word becomes the position word [substring]. */
        @JvmStatic
        fun replaceJamoMatch(substring: String, match: MatchResult): CharSequence = substring
    }
}
