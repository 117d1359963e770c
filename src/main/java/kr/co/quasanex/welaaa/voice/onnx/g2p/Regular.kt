package kr.co.quasanex.welaaa.voice.onnx.g2p

import android.content.Context

/**
 * The linking rules of standard pronunciation (articles 13, 14 and 12.4) over decomposed jamo: a
 * final consonant moves to the empty onset ᄋ of the next syllable.
 */
class Regular(var context: Context) {

    /** Article 13: a single final consonant is read as the onset of the following vowel. */
    fun link1(inp: String, descriptive: Boolean = false): String {
        val pairs = listOf(
            "ᆨᄋ" to "ᄀ", "ᆩᄋ" to "ᄁ", "ᆫᄋ" to "ᄂ", "ᆮᄋ" to "ᄃ", "ᆯᄋ" to "ᄅ", "ᆷᄋ" to "ᄆ", "ᆸᄋ" to "ᄇ",
            "ᆺᄋ" to "ᄉ", "ᆻᄋ" to "ᄊ", "ᆽᄋ" to "ᄌ", "ᆾᄋ" to "ᄎ", "ᆿᄋ" to "ᄏ", "ᇀᄋ" to "ᄐ", "ᇁᄋ" to "ᄑ",
        )
        return pairs.fold(inp) { out, (from, to) -> out.replace(from, to) }
    }

    /** Article 14: of a double final consonant only the second one moves to the next onset. */
    fun link2(inp: String, descriptive: Boolean = false): String {
        val pairs = listOf(
            "ᆪᄋ" to "ᆨᄊ", "ᆬᄋ" to "ᆫᄌ", "ᆰᄋ" to "ᆯᄀ", "ᆱᄋ" to "ᆯᄆ", "ᆲᄋ" to "ᆯᄇ", "ᆳᄋ" to "ᆯᄊ",
            "ᆴᄋ" to "ᆯᄐ", "ᆵᄋ" to "ᆯᄑ", "ᆹᄋ" to "ᆸᄊ",
        )
        return pairs.fold(inp) { out, (from, to) -> out.replace(from, to) }
    }

    /** Article 12.4: ㅎ (also in ㄶ and ㅀ) before a vowel is not pronounced. */
    fun link4(inp: String, descriptive: Boolean = false): String {
        val pairs = listOf("ᇂᄋ" to "ᄋ", "ᆭᄋ" to "ᄂ", "ᆶᄋ" to "ᄅ")
        return pairs.fold(inp) { out, (from, to) -> out.replace(from, to) }
    }
}
