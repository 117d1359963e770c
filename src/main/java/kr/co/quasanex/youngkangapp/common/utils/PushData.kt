package kr.co.quasanex.youngkangapp.common.utils

/**
 * Gson fills this from the push extra; it stays empty when the payload has no "l" field.
 */
class PushData {
    // Link from the push payload JSON, read by Gson under this field name
    var l: String? = ""
}
