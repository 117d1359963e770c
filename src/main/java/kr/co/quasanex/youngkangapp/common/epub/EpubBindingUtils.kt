package kr.co.quasanex.youngkangapp.common.epub

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

/**
 * Binding adapters of the e-book reader's colour sets. Every value is a resource id (the colour
 * sets hold R.color and R.drawable ids); 0 means no resource, and the view is left as it is.
 */
@BindingAdapter("epubBackground")
fun View.setEpubBackground(drawableRes: Int) {
    if (drawableRes != 0) setBackgroundResource(drawableRes)
}

@BindingAdapter("epubBackgroundColor")
fun View.setEpubBackgroundColor(colorRes: Int) {
    if (colorRes != 0) setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

@BindingAdapter("epubBackgroundColorList")
fun View.setEpubBackgroundColorList(colorRes: Int) {
    if (colorRes != 0) backgroundTintList = ContextCompat.getColorStateList(context, colorRes)
}

@BindingAdapter("epubTextColorList")
fun TextView.setEpubTextColorList(colorRes: Int) {
    if (colorRes != 0) setTextColor(ContextCompat.getColorStateList(context, colorRes))
}

@BindingAdapter("epubSeekbarProgressDrawable")
fun setEpubSeekbarProgressDrawable(seekBar: SeekBar, drawableRes: Int) {
    if (drawableRes != 0) seekBar.progressDrawable = ContextCompat.getDrawable(seekBar.context, drawableRes)
}
