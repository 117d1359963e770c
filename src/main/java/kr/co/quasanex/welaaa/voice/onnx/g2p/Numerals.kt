package kr.co.quasanex.welaaa.voice.onnx.g2p

/**
 * Spells out the Arabic digits left in the text one by one with their Sino-Korean names, so "3" is
 * read as "삼".
 */
fun convertNum(string: String): String {
    val digits = "0123456789"
    val names = "영일이삼사오육칠팔구"
    var result = string
    for (i in digits.indices) {
        result = result.replace(digits[i], names[i])
    }
    return result
}
