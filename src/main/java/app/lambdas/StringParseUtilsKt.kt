package app.lambdas

import Da.o_2

// Parses only when the text passes the floating-point format check; otherwise null
fun String.toDoubleOrNull(): Double? = try {
    if (o_2.a.c(this)) toDouble() else null
} catch (e: NumberFormatException) {
    null
}

/**
 * Same rule as the Double version: text failing the format check gives null rather than a parse.
 */
fun String.toFloatOrNull(): Float? = try {
    if (o_2.a.c(this)) toFloat() else null
} catch (e: NumberFormatException) {
    null
}
