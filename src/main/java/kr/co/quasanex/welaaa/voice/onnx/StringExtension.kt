/*
 * Helpers that prepare Korean text for speech: unit symbols after numbers become Korean readings,
 * other characters are filtered out, parentheses are read or dropped, and the text is turned into
 * ids from VOCAB_DICT.
 */
package kr.co.quasanex.welaaa.voice.onnx

import java.text.Normalizer

/**
 * True if the text holds at least one ASCII lowercase letter anywhere.
 */
fun String.checkLowercase(): Boolean = "[a-z]+".toRegex().containsMatchIn(this)

fun String.checkUnits(): String {
    val units = mapOf(
        "mm" to "밀리미터",
        "cm" to "센티미터",
        "m" to "미터",
        "km" to "킬로미터",
        "in" to "인치",
        "mg" to "밀리그램",
        "g" to "그램",
        "kg" to "킬로그램",
        "t" to "톤"
    )
    // 숫자 뒤의 단위 기호를 한글 읽기로 바꿈 (긴 단위부터 매칭)
    return "\\d+(\\.\\d+)?\\s?(${units.keys.sortedByDescending { it.length }.joinToString("|")})(?![a-zA-Z])".toRegex()
        .replace(this) { matchResult ->
            val unit = matchResult.groupValues.lastOrNull() ?: return@replace this
            matchResult.value.replace(unit, units[unit] ?: unit)
        }
}

/**
 * Keeps only Hangul syllables and jamo, spaces and , . ' " ? !, so digits and Latin letters are
 * removed.
 */
fun String.normalize(): String =
    "[가-힣ㄱ-ㅎㅏ-ㅣ,.'\"?! ]+" // 한글, 공백, 문장부호 필터링
        .toRegex()
        .findAll(this)
        .joinToString("") { it.value }
        .replace(" +".toRegex(), " ")// 다중 공백을 하나로
        .trim()

/**
 * With isRead each parenthesis becomes ", ", so the inner text is spoken; otherwise each shortest
 * "(...)" span is deleted with its contents.
 */
fun String.replaceGwalho(isRead: Boolean = true): String {
    return if (isRead) {
        "[()]".toRegex().replace(this, ", ")
    } else {
        return "\\(.*?\\)".toRegex().replace(this, "")
    }
}

fun String.tokenize(encoding: Boolean = true): LongArray {
    // NFKD splits each syllable into conjoining jamo that match the VOCAB_DICT keys; characters
    // with no key are dropped.
    return Normalizer.normalize(this, Normalizer.Form.NFKD)
        .map { it.toString() }
        .mapNotNull { VOCAB_DICT[it] }.toLongArray()
}
