package kr.co.quasanex.welaaa.voice.onnx.g2p

/**
 * One Hangul syllable split into its conjoining jamo; tail is null when there is no final
 * consonant.
 */
data class JamoData(val lead: Char, val vowel: Char, val tail: Char?)

/** Modern conjoining initial consonants U+1100..U+1112. */
val JAMO_LEADS: List<Char> = ('\u1100'..'\u1112').toList()

/** Modern conjoining vowels U+1161..U+1175. */
val JAMO_VOWELS: List<Char> = ('\u1161'..'\u1175').toList()

/** Modern conjoining final consonants U+11A8..U+11C2. */
val JAMO_TAILS: List<Char> = ('\u11A8'..'\u11C2').toList()
