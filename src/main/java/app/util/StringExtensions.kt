package app.util

import kr.co.quasanex.youngkangapp.common.Utils

/** A server title on one line: its line breaks become spaces (the kr layer's Utils.toRemoveNewLine). */
fun String.trimTrailingWhitespace(): String = Utils.toRemoveNewLine(this)
