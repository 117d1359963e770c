/*
 * Turns Korean text into a pronunciation string by a fixed pipeline. Text is first normalised:
 * exception regexes, unit text (checkUnits), numbers (convertNum) and idiom lookup. It is then
 * passed through english.convertEng and split into conjoining jamo, where each rule method
 * rewrites regex patterns over the jamo string and the /P, /E and /J tags. After that come the
 * Regular link rules, the CSV table rules and coda remapping, and english.compose joins the jamo
 * back into syllables. The three dictionaries and the table are loaded once at construction and
 * only read afterwards, and the companion functions are the match-to-replacement steps the rule
 * methods hand to Regex.replace.
 */
package kr.co.quasanex.welaaa.voice.onnx.g2p

import android.content.Context
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.welaaa.voice.onnx.JONGSUNGS_MAPPING
import kr.co.quasanex.welaaa.voice.onnx.checkUnits
import kr.co.quasanex.welaaa.voice.onnx.getText
import java.io.File

/**
 * Property initializers and the init block run in declaration order, so idimos, exceptions and
 * regular are all built before table is parsed in init.
 */
class G2PK(var context: Context, basePath: String) {
    var english: English = English(context, basePath)
    /**
     * Looked up under basePath first; the idiom map below falls back to the bundled asset only
     * when this file does not exist.
     */
    var file: File = File(basePath + "/txt/idioms.txt")
    /**
     * Each line splits on "===" and maps its first piece to its last; a line without "===" maps to
     * itself, and for duplicate keys toMap keeps the later line.
     */
    val idimos: Map<String, String> = if(file.exists()){
        file.readText().split("\n").map { line ->
            val entry = line.split("===")
            entry.first() to entry.last()
        }.toMap()
    } else {
        context.assets.open("idioms.txt").getText().split("\n").map { line ->
            val entry = line.split("===")
            entry.first() to entry.last()
        }.toMap()
    }
    /**
     * Built the same way as the idioms from the raw resource; if getStringFromRaw gives null the
     * map is empty and exception() changes only brackets and colons.
     */
    val exceptions: Map<String, String> = getStringFromRaw(context, R.raw.exception)?.let { text ->
        text.split("\n").map { line ->
            val entry = line.split("===")
            entry.first() to entry.last()
        }.toMap()
    } ?: emptyMap()
    val regular: Regular = Regular(context)
    /**
     * Assigned in init from parseTable; each Triple is (regex pattern, replacement, exception
     * words), and convert uses only the first two.
     */
    var table: List<Triple<String, String, List<String>>>

    /**
     * Reads the raw table as a grid: row one holds the column suffixes and column zero of each
     * later row holds the prefix, so every non-empty cell yields the rule prefix+suffix → cell.
     */
    private fun parseTable(): List<Triple<String, String, List<String>>>{
        val lines = getStringFromRaw(context, R.raw.table)?.split("\n") ?: emptyList()
        // Assumes the first line is the header; each data row must have at least as many comma
        // fields as the header, or values[idx] is out of range.
        val header = lines[0].split(",")

        val rules = mutableListOf<Triple<String, String, List<String>>>()
        lines.subList(1, lines.size).forEach { line ->
            val values = line.split(",")
            val fValue = values[0]
            // Rows with an empty first field are skipped whole.
            if (fValue.isNotEmpty()) {
                header.indices.forEach { idx ->
                    val value = values[idx]
                    // Column zero is the row's own prefix, not a rule cell.
                    if (value.isNotEmpty() && idx != 0) {
                        val pattern = fValue + header[idx]

                        var replacement: String
                        val exceptions: List<String>

                        // A cell such as "X(a/b)" gives replacement "X" and exceptions ["a", "b"];
                        // text after the closing bracket is dropped.
                        if (value.contains("(")) {
                            val splitValues = value.split("(")
                            replacement = splitValues[0]
                            val exceptionString = splitValues[1].substringBefore(")")
                            exceptions = exceptionString.split("/")
                        } else {
                            replacement = value
                            exceptions = emptyList()
                        }

                        rules.add(Triple(pattern, replacement, exceptions))
                    }
                }
            }
        }
        return rules
    }

    init {
        table = parseTable()
    }

    fun h2j(hangulString:String): String{
        // Non-Hangul characters pass through unchanged, so spaces, tags and punctuation survive
        // decomposition.
        return hangulToJamo(hangulString).joinToString("")
    }

    /**
     * Maps each character through JONGSUNGS_MAPPING by its string form.
     */
    fun jongsung_change(hangulString: String): String {
        val result = mutableListOf<Char>()
        hangulString.forEach { char ->
            val strChar = char.toString()
            val replacement = JONGSUNGS_MAPPING[strChar]
            // The mapping is used only when its value is exactly one character; longer or missing
            // values keep the original character.
            result += if (replacement != null && replacement.count() == 1) {
                replacement.single()
            } else {
                char
            }
        }
        return result.joinToString("")
    }

    fun convert(text: String): String {
        // Order matters: the later rules match jamo and tags, so every text-level rewrite
        // (exceptions, units, numbers, idioms, English) must happen before h2j.
        var readText = exception(text)
        readText = readText.checkUnits()
        readText = convertNum(readText)
        readText = idioms(readText)
        // convertEng returning null means the already-normalised text is used as is.
        var result = h2j(english.convertEng(readText) ?: readText)
        // Every rule is called with descriptive=false, so josaUi only strips /J, vowelUi and ye
        // return their input, and each rule sees the output of the one before it.
        for(function in listOf(::jyeo, ::ye, ::consonantUi, ::josaUi, ::vowelUi, ::jamo,
            ::rieulgiyeok, ::rieulbieub, ::siotyioung, ::verbNieun, ::balb, ::palatalize, ::modifyingRieul))
        {
            result = function(result, false, false)
        }
        for(function in listOf<(String, Boolean) -> String>(regular::link1, regular::link2, regular::link4)){
            result = function(result, false)
        }
        for(rule in table){
            var replacement = rule.second
            // Removes literal "\1" from the replacement, so a table cell written with a
            // back-reference inserts only its remaining text.
            replacement = replacement.replace("\\1", "")
            result = rule.first.toRegex().replace(result, replacement)
        }
        result = jongsung_change(result)
        result = english.compose(result)

        val hangul = "[가-힣]".toRegex()

        // If the composed output has no precomposed syllable in 가–힣 (for example input made only
        // of digits lost elsewhere, or Latin text), the result is the empty string.
        if(hangul.containsMatchIn(result)) return result
        return ""
    }

    /**
     * Each key is treated as a case-insensitive regex and replaced everywhere; the order follows
     * the map's key iteration.
     */
    fun exception(text: String): String {
        var readText = text

        for (key in exceptions.keys) {
            val value = exceptions[key]
            readText = key.toRegex(RegexOption.IGNORE_CASE).replace(readText, value ?: key)
        }

        // Spaces are added around brackets and colons become commas, so "a(b):c" becomes "a (b)
        // ,c".
        return readText.replace("(", " (").replace(")", ") ").replace(":",",")
    }

    fun idioms(text: String, verbose: Boolean = false): String {
        var result = text

        // Words come from the text as it was on entry, while replacements are applied to the
        // running result.
        for (string in result.split(" ")) {
            var key = string

            // Longest-prefix lookup: for the word "abc" it tries "abc", then "ab", then "a", and
            // stops at the first key found.
            while (key.isNotEmpty()) {
                val value = idimos[key]

                if (value != null) {
                    // The key is used as a regex and only its first occurrence in the whole text
                    // is replaced, not necessarily the one inside this word.
                    result = key.toRegex().replaceFirst(result, value)
                    break
                } else {
                    key = key.substring(0, key.length - 1)
                }
            }
        }

        return result
    }

    /**
     * Start of the precomposed syllable block; subtracting it gives an index of lead*588 +
     * vowel*28 + tail, where 588 = 21 vowels × 28 tails.
     */
    val JAMO_OFFSET = 0xAC00

    /**
     * Adding a 1-based lead index gives a choseong, since 0x10FF + 1 = U+1100.
     */
    val JAMO_LEAD_OFFSET = 0x10FF

    /**
     * Adding a 1-based vowel index gives a jungseong, since 0x1160 + 1 = U+1161.
     */
    val JAMO_VOWEL_OFFSET = 0x1160

    /**
     * Adding a tail index of 1–27 gives a jongseong from U+11A8; tail 0 means no final consonant.
     */
    val JAMO_TAIL_OFFSET = 0x11A7

    // 한글 체크
    fun isHangulChar(c: Char): Boolean = c.code >= 0xAC00 && c.code < 0xD7A4

    //한 글자 한글 --> 초성, 중성, 종성 분리
    fun hangulCharToJamo(syllable: Char): JamoData {
        // Example for 한 (U+D55C): base 10588, tail 10588 % 28 = 4 → U+11AB, vowel ((10588 - 4) %
        // 588) / 28 + 1 = 1 → U+1161, lead 10588 / 588 + 1 = 19 → U+1112.
        if (isHangulChar(syllable)) {
            val base = syllable.code - JAMO_OFFSET
            val tail = base % 28
            val vowel = ((base - tail) % 588) / 28 + 1
            val lead = base / 588 + 1
            return if (tail != 0) JamoData((lead + JAMO_LEAD_OFFSET).toChar(), (vowel + JAMO_VOWEL_OFFSET).toChar(), (tail + JAMO_TAIL_OFFSET).toChar())
                    else JamoData((lead + JAMO_LEAD_OFFSET).toChar(), (vowel + JAMO_VOWEL_OFFSET).toChar(), null)
        } else {
            // Non-syllables come back as the same character in both lead and vowel with no tail;
            // hangulToJamo never calls this for them.
            return JamoData(syllable, syllable, null)
        }
    }

    //한글 문장 --> 초성, 중성, 종성 분리
    fun hangulToJamo(hangulString: String): List<String> {
        // Each list item is one syllable's two or three jamo, or the original character.
        return hangulString.map { char ->
            if (isHangulChar(char)) {
                val data = hangulCharToJamo(char)
                listOfNotNull(data.lead, data.vowel, data.tail).joinToString("")
            } else {
                char.toString()
            }
        }
    }

    /**
     * Each match is the captured ᄋ or ᅳ, a final consonant and a following ᄋ, and the whole match
     * is replaced by the string its companion function returns.
     */
    fun jamo(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        var result = inp

        val pattern1 = "([\u110B\u1173])[\u11BE\u11C2]\u110B".toRegex()
        result = result.replace(pattern1) { jamoToSiot(it) }

        val pattern2 = "([\u110B\u1173])\u11C0\u110B".toRegex()
        result = result.replace(pattern2) { jamoToTieut(it) }

        val pattern3 = "([\u110B\u1173])[\u11BF]\u110B".toRegex()
        result = result.replace(pattern3) { jamoToKiyeok(it) }

        val pattern4 = "([\u110B\u1173])[\u11C1]\u110B".toRegex()
        result = result.replace(pattern4) { jamoToMieum(it) }

        return result
    }

    fun consonantUi(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        // Matches any lead consonant except ᄋ, so 의 is left to josaUi and vowelUi.
        val pattern = "([ᄀᄁᄂᄃᄄᄅᄆᄇᄈᄉᄊᄌᄍᄎᄏᄐᄑᄒ])ᅴ".toRegex()
        return pattern.replace(inp) { convertJamo(it) }
    }

    fun josaUi(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        if (descriptive) {
            // Only the josa tag after 의 is read 에; elsewhere the /J tags stay in this mode.
            val pattern = "\u110B\u1174/J".toRegex()
            return pattern.replace(inp, "\u110B\u1166")
        }
        return inp.replace("/J", "")
    }

    fun vowelUi(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        var result = inp

        if (descriptive) {
            // The captured group is a non-whitespace character followed by ᄋ, so a word-initial 의
            // after a space is kept.
            result = result.replace("(\\Sᄋ)ᅴ".toRegex(), "$1ᅵ")
        }

        return result
    }

    fun jyeo(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        val pattern = "([ᄌᄍᄎ])ᅧ".toRegex()
        return pattern.replace(inp) { palatalizeToJieut(it) }
    }

    fun ye(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        return if (descriptive) {
            // Applies only in descriptive mode; ᄋ is not in the set, so 예 keeps ᅨ.
            val pattern = "([\u1100\u1101\u1103\u1104\u3139\u1106\u1107\u1108\u110C\u110D\u110E\u110F\u1110\u1111\u1112])\u1168".toRegex()
            pattern.replace(inp) { addYeVowel(it) }
        } else {
            inp
        }
    }

    fun rieulgiyeok(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        // A ᄁ captured here keeps the match unchanged, tag included.
        val pattern = "ᆰ/P([ᄀᄁ])".toRegex()
        return pattern.replace(inp) { rieulgiyeokToCluster(it) }
    }

    fun rieulbieub(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        var result = inp

        // rieulbieubTensed returns only the tense consonant, so the whole match, coda and /P tag
        // included, is replaced by it.
        val pattern1 = "([ᆲᆴ])/Pᄀ".toRegex()
        result = pattern1.replace(result) { rieulbieubToSsangKiyeok(it) }

        val pattern2 = "([ᆲᆴ])/Pᄃ".toRegex()
        result = pattern2.replace(result) { rieulbieubToDdieut(it) }

        val pattern3 = "([ᆲᆴ])/Pᄉ".toRegex()
        result = pattern3.replace(result) { rieulbieubToSsangSios(it) }

        val pattern4 = "([ᆲᆴ])/Pᄌ".toRegex()
        result = pattern4.replace(result) { rieulbieubToSsangJieut(it) }

        return result
    }

    fun siotyioung(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        return inp
    }

    fun verbNieun(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        var result = inp

        // An ᆫ or ᆷ coda keeps itself, the /P tag is removed and the next lenis onset (ᄀ, ᄃ, ᄉ, ᄌ)
        // becomes its tense pair.
        result = result.replace("([\u11AB\u11B7])/P\u1100".toRegex(), "$1\u1101")
        result = result.replace("([\u11AB\u11B7])/P\u1103".toRegex(), "$1\u1104")
        result = result.replace("([\u11AB\u11B7])/P\u1109".toRegex(), "$1\u110A")
        result = result.replace("([\u11AB\u11B7])/P\u110C".toRegex(), "$1\u110D")
        // The cluster ᆬ is reduced to ᆫ as well as tensing the next onset.
        result = result.replace("\u11AC/P\u1100".toRegex(), "\u11AB\u1101")
        result = result.replace("\u11AC/P\u1103".toRegex(), "\u11AB\u1104")
        result = result.replace("\u11AC/P\u1109".toRegex(), "\u11AB\u110A")
        result = result.replace("\u11AC/P\u110C".toRegex(), "\u11AB\u110D")
        // The cluster ᆱ is reduced to ᆷ as well as tensing the next onset.
        result = result.replace("\u11B1/P\u1100".toRegex(), "\u11B7\u1101")
        result = result.replace("\u11B1/P\u1103".toRegex(), "\u11B7\u1104")
        result = result.replace("\u11B1/P\u1109".toRegex(), "\u11B7\u110A")
        result = result.replace("\u11B1/P\u110C".toRegex(), "\u11B7\u110D")

        return result
    }
    fun balb(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        // 밟 becomes 밥 at the end of the string or before any character other than ᄋ or ᄒ; that
        // following character is captured and put back.
        val pattern1 = "(\\u1107\\u1161)\\u11B2(($|[^\\u110B\\u1112]))".toRegex()
        var result = pattern1.replace(inp) { balbCodaJoin(it) }

        // 넓 becomes 넙 only before ᄌ, ᄍ, ᄃ or ᄄ followed by ᅮ.
        val pattern2 = "(\\u1102\\u1165)\\u11B2([\\u110C\\u110D]\\u116E|[\\u1103\\u1104]\\u116E)".toRegex()
        result = pattern2.replace(result) { balbCodaJoin(it) }

        return result
    }

    fun palatalize(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        val pattern1 = "ᆮᄋ([ᅵᅧ])".toRegex()
        // ᆮ before 이 or 여 drops the coda and the ᄋ onset becomes ᄌ.
        var result = pattern1.replace(inp, "ᄌ$1")

        val pattern2 = "ᇀᄋ([ᅵᅧ])".toRegex()
        result = pattern2.replace(result) { palatalizeToChieut(it) }

        // Runs after pattern2, so ᆴ clusters are handled on their own here and keep the ᆯ.
        val pattern3 = "\u11B4\u110B([\u1175\u1167])".toRegex()
        result = pattern3.replace(result) { palatalizeToChieutCluster(it) }

        // Only before ᅵ, not ᅧ.
        val pattern5 = "ᆮᄒ([ᅵ])".toRegex()
        result = pattern5.replace(result) { palatalizeToChieut(it) }

        return result
    }

    fun modifyingRieul(inp: String, descriptive: Boolean = false, verbose: Boolean = false): String {
        var result = inp
        // The first five pairs tense a lenis onset after ᆯ tagged /E across a space and drop the
        // tag; the rest tense the onset after ᆯ in fixed jamo sequences.
        val patterns = listOf(
            "\u11AF/E \u1100" to "\u11AF \u1101",
            "\u11AF/E \u1103" to "\u11AF \u1104",
            "\u11AF/E \u1107" to "\u11AF \u1108",
            "\u11AF/E \u1109" to "\u11AF \u110A",
            "\u11AF/E \u110C" to "\u11AF \u110D",
            "\u11AF\u1100\u1165\u11AF" to "\u11AF\u1101\u1165\u11AF",
            "\u11AF\u1107\u1161\u11A9\u110B\u1166" to "\u11AF\u1108\u1161\u1101\u1166",
            "\u11AF\u1109\u1166\u1105\u1161" to "\u11AF\u110A\u1166\u1105\u1161",
            "\u11AF\u1109\u116E\u1105\u1169\u11A8" to "\u11AF\u110A\u116E\u1105\u1169\u11A8",
            "\u11AF\u110C\u1175\u1105\u1161\u1103\u1169" to "\u11AF\u110D\u1175\u1105\u1161\u1103\u1169",
            "\u11AF\u110C\u1175\u110B\u1165\u11AB\u110C\u1165\u11BC" to "\u11AF\u110D\u1175\u110B\u1165\u11AB\u110C\u1165\u11BC",
            "\u11AF\u110C\u1175\u11AB\u1103\u1162" to "\u11AF\u110D\u1175\u11AB\u1103\u1162"
        )

        // Pairs are applied in list order, each on the previous output.
        patterns.forEach { (regex, replacement) ->
            val pattern = regex.toRegex()
            // The lambda makes the replacement literal, so no $ group syntax is read from it.
            result = pattern.replace(result) { replacement }
        }

        return result
    }

    companion object {
        /** The replacement step of the idiom patterns: every match becomes [replacement] literally. */
        @JvmStatic
        fun constantReplacement(replacement: String, match: MatchResult): CharSequence = replacement

        /**
         * Called by jamo; a group of ᄋ is replaced by ᄉ alone, a group of ᅳ keeps the ᅳ and adds
         * ᄉ.
         */
        @JvmStatic
        fun jamoToSiot(matchResult: MatchResult): CharSequence {
            return when (matchResult.groupValues[1]) {
                "ᄋ" -> "ᄉ"
                "ᅳ" -> "ᅳᄉ"
                else -> matchResult.value
            }
        }

        @JvmStatic
        fun jamoToTieut(matchResult: MatchResult): CharSequence {
            return when (matchResult.groupValues[1]) {
                "ㅌ" -> "ᄐ"
                "ᅳ" -> "ᅳᄐ"
                else -> matchResult.value
            }
        }

        /**
         * Same shape as jamoToSiot with ᄀ as the new onset.
         */
        @JvmStatic
        fun jamoToKiyeok(matchResult: MatchResult): CharSequence {
            return when (matchResult.groupValues[1]) {
                "ᄋ" -> "ᄀ"
                "ᅳ" -> "ᅳᄀ"
                else -> matchResult.value
            }
        }

        /**
         * Same shape as jamoToSiot with ᄇ as the new onset.
         */
        @JvmStatic
        fun jamoToMieum(matchResult: MatchResult): CharSequence {
            return when (matchResult.groupValues[1]) {
                "ᄋ" -> "ᄇ"
                "ᅳ" -> "ᅳᄇ"
                else -> matchResult.value
            }
        }

        /** [consonantUi]'s step: a consonant followed by ᅴ keeps the consonant and takes ᅵ. */
        @JvmStatic
        fun convertJamo(matchResult: MatchResult): CharSequence = "${matchResult.groupValues[1]}ᅵ"

        /** [jyeo]'s step: ᄌ, ᄍ or ᄎ followed by ᅧ keeps the consonant and takes ᅥ. */
        @JvmStatic
        fun palatalizeToJieut(matchResult: MatchResult): CharSequence = "${matchResult.groupValues[1]}ᅥ"

        /** [ye]'s step (descriptive): a consonant followed by ᅨ keeps the consonant and takes ᅦ. */
        @JvmStatic
        fun addYeVowel(matchResult: MatchResult): CharSequence = "${matchResult.groupValues[1]}\u1166"

        /** [rieulgiyeok]'s step: ᆰ/P before ᄀ is read ᆯᄁ. */
        @JvmStatic
        fun rieulgiyeokToCluster(matchResult: MatchResult): CharSequence {
            // Only a captured ᄀ is rewritten.
            return when (matchResult.groupValues[1]) {
                "ᄀ" -> "ᆯᄁ"
                else -> matchResult.value
            }
        }

        /** [rieulbieub]'s steps: after ᆲ or ᆴ with /P the next ᄀ, ᄃ, ᄉ or ᄌ is tensed. */
        @JvmStatic
        fun rieulbieubToSsangKiyeok(matchResult: MatchResult): CharSequence = rieulbieubTensed(matchResult, "ᄁ")

        @JvmStatic
        fun rieulbieubToDdieut(matchResult: MatchResult): CharSequence = rieulbieubTensed(matchResult, "ᄄ")

        @JvmStatic
        fun rieulbieubToSsangSios(matchResult: MatchResult): CharSequence = rieulbieubTensed(matchResult, "ᄊ")

        @JvmStatic
        fun rieulbieubToSsangJieut(matchResult: MatchResult): CharSequence = rieulbieubTensed(matchResult, "ᄍ")

        /**
         * Returns the tense consonant only when group 1 is ᆲ or ᆴ, which every caller's pattern
         * guarantees; otherwise the match is kept.
         */
        private fun rieulbieubTensed(matchResult: MatchResult, tensed: String): CharSequence {
            return when (matchResult.groupValues[1]) {
                "ᆲ", "ᆴ" -> tensed
                else -> matchResult.value
            }
        }

        /** [balb]'s step: ᆲ between the captured syllable start and what follows is read ᆸ. */
        @JvmStatic
        fun balbCodaJoin(matchResult: MatchResult): CharSequence =
            "${matchResult.groupValues[1]}\u11B8${matchResult.groupValues[2]}"

        /** [palatalize]'s step: ᇀᄋ or ᆮᄒ before the captured vowel is read ᄎ. */
        @JvmStatic
        fun palatalizeToChieut(matchResult: MatchResult): CharSequence = "ᄎ${matchResult.groupValues[1]}"

        /** [palatalize]'s step: ᆴᄋ before the captured vowel is read ᆯᄎ. */
        @JvmStatic
        fun palatalizeToChieutCluster(matchResult: MatchResult): CharSequence = "\u11AF\u110E${matchResult.groupValues[1]}"
    }
}
