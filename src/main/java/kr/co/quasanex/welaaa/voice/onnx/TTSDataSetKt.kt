/*
 * Builds the token vocabulary: two reserved ids, then initial consonants, medial vowels, seven
 * finals, English phoneme symbols marked with @, and punctuation, numbered in that order.
 */
@file:JvmName("TTSDataSetKt")

package kr.co.quasanex.welaaa.voice.onnx

/**
 * 19 initials, U+1100 to U+1112, take ids 2 to 20.
 */
val CHOSUNGS = (0x1100..0x1112).map { it.toChar() }
/**
 * 21 vowels take ids 21 to 41.
 */
val JOONGSUNGS = (0x1161..0x1175).map { it.toChar() }
/**
 * Only the seven representative finals are listed, with ids 42 to 48.
 */
val JONGSUNGS = listOf(0x11A8, 0x11AB, 0x11AE, 0x11AF, 0x11B7, 0x11B8, 0x11BC).map { it.toChar() }

val ENG_VALID_SYMBOLS = listOf(
    "@AA", "@AA0", "@AA1", "@AA2", "@AE", "@AE0", "@AE1", "@AE2", "@AH", "@AH0", "@AH1", "@AH2",
    "@AO", "@AO0", "@AO1", "@AO2", "@AW", "@AW0", "@AW1", "@AW2", "@AY", "@AY0", "@AY1", "@AY2",
    "@B", "@CH", "@D", "@DH", "@EH", "@EH0", "@EH1", "@EH2", "@ER", "@ER0", "@ER1", "@ER2", "@EY",
    "@EY0", "@EY1", "@EY2", "@F", "@G", "@HH", "@IH", "@IH0", "@IH1", "@IH2", "@IY", "@IY0", "@IY1", "@IY2",
    "@JH", "@K", "@L", "@M", "@N", "@NG", "@OW", "@OW0", "@OW1", "@OW2", "@OY", "@OY0", "@OY1", "@OY2",
    "@P", "@R", "@S", "@SH", "@T", "@TH", "@UH", "@UH0", "@UH1", "@UH2", "@UW", "@UW0", "@UW1", "@UW2",
    "@V", "@W", "@Y", "@Z", "@ZH"
)

/**
 * The double quote and the apostrophe each appear twice, and in the fold the later id wins, so
 * they map to 139 and 141.
 */
val SPECIALS = listOf(" ", ",", ".", "?", "!", "\"", "\"", "'", "\'")

val VOCAB_DICT: Map<String, Long> = mapOf(
    "_" to 0L,
    "~" to 1L
).let { acc ->
    (CHOSUNGS + JOONGSUNGS + JONGSUNGS + ENG_VALID_SYMBOLS + SPECIALS).mapIndexed { i, k ->
        k.toString() to (i + 2).toLong()
    }.fold(acc) { cur, next -> cur + next }
}

/**
 * Maps each final consonant, including the clusters, to one of the seven finals in JONGSUNGS.
 */
val JONGSUNGS_MAPPING = mapOf(
    "ᆨ" to "ᆨ", "ᆿ" to "ᆨ", "ᆩ" to "ᆨ", "ᆰ" to "ᆨ", "ᆪ" to "ᆨ",
    "ᆫ" to "ᆫ", "ᆬ" to "ᆫ", "ᆭ" to "ᆫ",
    "ᆮ" to "ᆮ", "ᇀ" to "ᆮ", "ᆺ" to "ᆮ", "ᆻ" to "ᆮ", "ᆽ" to "ᆮ", "ᆾ" to "ᆮ", "ᇂ" to "ᆮ",
    "ᆯ" to "ᆯ", "ᆲ" to "ᆯ", "ᆳ" to "ᆯ", "ᆴ" to "ᆯ", "ᆶ" to "ᆯ",
    "ᆷ" to "ᆷ", "ᆱ" to "ᆷ",
    "ᆸ" to "ᆸ", "ᇁ" to "ᆸ", "ᆹ" to "ᆸ", "ᆵ" to "ᆸ",
    "ᆼ" to "ᆼ"
)
