/*
 * Changes a `MoreTextView`'s limit and reapplies text so the new limit takes effect.
 */
@file:JvmName("MoreTextViewKt")

package kr.co.quasanex.youngkangapp.common.view

fun MoreTextView.setLimitLength(limitLength: Int?, originText: String?) {
    if (limitLength != null && this.limitLength != limitLength) {
        this.limitLength = limitLength
        // Prefers the given source text, because the current text may already be cut.
        val text: CharSequence? = originText ?: this.text
        this.text = text
    }
}
