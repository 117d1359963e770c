package kr.co.quasanex.youngkangapp.common.extensions

/** Escapes the text for a single- or double-quoted JavaScript string literal. */
fun String.escape(): String {
    return replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\"", "\\\"")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
}
