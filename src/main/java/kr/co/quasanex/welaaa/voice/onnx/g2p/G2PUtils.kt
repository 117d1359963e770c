/*
 * Holds text helpers that turn English ARPAbet phonemes into Korean Hangul jamo. adjust cleans up
 * a word's phoneme list. toChoseong, toJungseong and toJongseong map each phoneme to lead, vowel
 * or tail jamo text. toChoseong can emit W and Y placeholders, which reconstruct later folds into
 * the vowel after them. The raw-resource readers supply the JSON text that Jamo parses.
 */
package kr.co.quasanex.welaaa.voice.onnx.g2p

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.text.Normalizer
import java.util.regex.Pattern

/**
 * Copies the stream one byte at a time until read returns -1, then decodes all the bytes with the
 * platform default charset; the caller closes the stream.
 */
fun convertStreamToString(stream: InputStream): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    var i = stream.read()
    while (i != -1) {
        byteArrayOutputStream.write(i)
        i = stream.read()
    }
    return byteArrayOutputStream.toString()
}

/**
 * Reads a whole raw resource as text and closes it; Jamo loads its JSON name tables this way.
 */
fun getStringFromRaw(context: Context, resId: Int): String {
    val inputStream = context.resources.openRawResource(resId)
    val input = convertStreamToString(inputStream)
    inputStream.close()
    return input
}

fun group(inp: String): String {
    var out = Normalizer.normalize(inp, Normalizer.Form.NFKD)
    // NFKD first splits each precomposed syllable into conjoining jamo, so these per-character
    // rules see single vowel jamo and fold four of them into three others.
    out = out.map {
        it.toString()
            .replace("\u1162", "\u1166")
            .replace("\u1164", "\u1168")
            .replace("\u116b", "\u116c")
            .replace("\u1170", "\u116c")
    }.joinToString("")

    return out
}

fun reconstruct(string: String): String {
    // Rules run in list order over the whole string: three-character rules first, then the
    // two-character Y and W rules, then bare Y and W last, so a placeholder not merged into a
    // vowel still becomes a vowel; Y before U+1161 becomes U+1163, while a lone Y becomes U+1175.
    val re = listOf(
        "\u1100\u1173W" to "\u1100W",
        "\u1112\u1173W" to "\u1112W",
        "\u110f\u1173W" to "\u110fW",
        "\u1102Y\u1165" to "\u1102\u1175\u110b\u1165",
        "\u1103Y\u1165" to "\u1103\u1175\u110b\u1165",
        "\u1105Y\u1165" to "\u1105\u1175\u110b\u1165",
        "Y\u1175" to "\u1175",
        "Y\u1161" to "\u1163",
        "Y\u1162" to "\u1164",
        "Y\u1165" to "\u1167",
        "Y\u1166" to "\u1168",
        "Y\u1169" to "\u116d",
        "Y\u116e" to "\u1172",
        "W\u1161" to "\u116a",
        "W\u1162" to "\u116b",
        "W\u1165" to "\u116f",
        "W\u1169" to "\u116f",
        "W\u116e" to "\u116e",
        "W\u1166" to "\u1170",
        "W\u1175" to "\u1171",
        "\u1173\u1175" to "\u1174",
        "Y" to "\u1175",
        "W" to "\u116e",
    )

    return re.fold(string) { acc, (old: String, new: String) -> acc.replace(old, new) }
}

// Drops stress digits and merges phoneme sequences that are read as a single sound.
fun adjust(arpabets: List<String>): List<String> {
    // The spaces and trailing " $" let rules match whole symbols and the word end; [IH1, R]
    // becomes " IH1 R $", digits are stripped to " IH R $", then " IH ER " and finally [IH, ER].
    var phonemes = arpabets.joinToString(prefix = " ", separator = " ", postfix = " $")
    phonemes = Pattern.compile("\\d").matcher(phonemes).replaceAll("")
    // End-marker removal must stay last, after the rules that look for it; [T, S] merges to [TS].
    val arr = arrayOf(
        " T S " to " TS ",
        " D Z " to " DZ ",
        " AW ER " to " AWER ",
        " IH R $" to " IH ER ",
        " EH R $" to " EH ER ",
        " $" to ""
    )

    for ((old, new) in arr) { phonemes = phonemes.replace(old, new) }

    // An empty list leaves only spaces here, so it yields one empty string rather than an empty
    // list.
    return phonemes.trim(' ', '$').split(' ')
}

/**
 * Spells a word using the Korean names of the uppercase letters A to Z, joined without spaces;
 * "TV" gives 티브이.
 */
fun toInitial(word: String): String {
    val map = arrayOf(
        "A" to "에이",
        "B" to "비",
        "C" to "씨",
        "D" to "디",
        "E" to "이",
        "F" to "에프",
        "G" to "쥐",
        "H" to "에이치",
        "I" to "아이",
        "J" to "제이",
        "K" to "케이",
        "L" to "엘",
        "M" to "엠",
        "N" to "엔",
        "O" to "오",
        "P" to "피",
        "Q" to "큐",
        "R" to "알",
        "S" to "에스",
        "T" to "티",
        "U" to "유",
        "V" to "브이",
        "W" to "떠블유",
        "X" to "엑스",
        "Y" to "와이",
        "Z" to "지"
    ).toMap()
    return word.toList().joinToString("") {
        it ->
        "${map[it.toString()]}"
    }
}

/**
 * Maps one ARPAbet consonant to its lead jamo; W and Y come back as placeholders for reconstruct,
 * and vowels or unknown symbols give an empty string.
 */
fun toChoseong(arpabet: String): String {
    val choseong = arrayOf(
        "B" to "\u1107",
        "CH" to "\u110e",
        "D" to "\u1103",
        "DH" to "\u1103",
        "DZ" to "\u110c",
        "F" to "\u1111",
        "G" to "\u1100",
        "HH" to "\u1112",
        "JH" to "\u110c",
        "K" to "\u110f",
        "L" to "\u1105",
        "M" to "\u1106",
        "N" to "\u1102",
        "NG" to "\u110b",
        "P" to "\u1111",
        "R" to "\u1105",
        "S" to "\u1109",
        "SH" to "\u1109",
        "T" to "\u1110",
        "TH" to "\u1109",
        "TS" to "\u110e",
        "V" to "\u1107",
        "W" to "W",
        "Y" to "Y",
        "Z" to "\u110c",
        "ZH" to "\u110c"
    ).toMap()
    return choseong[arpabet] ?: ""
}

/**
 * Diphthongs such as AW, AY, EY and OY expand to several jamo; consonants give an empty string.
 */
fun toJungseong(arpabet: String): String {
    val jungseong = arrayOf(
        "AA" to "\u314f",
        "AE" to "\u1162",
        "AH" to "\u314f",
        "AO" to "\u1169",
        "AW" to "\u1161\u110b\u116e",
        "AWER" to "\u1161\u110b\u116f",
        "AY" to "\u1161\u110b\u1175",
        "EH" to "\u1166",
        "ER" to "\u1165",
        "EY" to "\u1166\u110b\u1175",
        "IH" to "\u1175",
        "IY" to "\u1175",
        "OW" to "\u1169",
        "OY" to "\u1169\u110b\u1175",
        "UH" to "\u116e",
        "UW" to "\u116e",
    ).toMap()
    return jungseong[arpabet] ?: ""
}

/**
 * Several symbols share a tail, such as D and DH; vowels give an empty string.
 */
fun toJongseong(arpabet: String): String {
    val jongseong = arrayOf(
        "B" to "\u11b8",
        "CH" to "\u11be",
        "D" to "\u11ae",
        "DH" to "\u11ae",
        "F" to "\u11c1",
        "G" to "\u11a8",
        "HH" to "\u11c2",
        "JH" to "\u11bd",
        "K" to "\u11a8",
        "L" to "\u11af",
        "M" to "\u11b7",
        "N" to "\u11ab",
        "NG" to "\u11bc",
        "P" to "\u11b8",
        "R" to "\u11af",
        "S" to "\u11ba",
        "SH" to "\u11ba",
        "T" to "\u11ba",
        "TH" to "\u11ba",
        "V" to "\u11b8",
        "W" to "\u11bc",
        "Y" to "\u11bc",
        "Z" to "\u11bd",
        "ZH" to "\u11bd",
    ).toMap()
    return jongseong[arpabet] ?: ""
}

/**
 * The object's entries as a map, in the object's key order.
 */
fun org.json.JSONObject.toMap(): Map<String, Any?> =
    keys().asSequence().associateWith { get(it) }
