package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.databinding.GridBinding

import kr.co.quasanex.youngkangapp.R

class ReadCalendarView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    val binding: GridBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this frame makes the layout its child, so binding is usable as soon as the
        // constructor returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.grid, this, true)
    }

    val items: ArrayList<Any> = ArrayList()

    var year = 0

    var month = 0

    var flag = false


}
