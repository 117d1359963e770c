/*
 * A blank, full-width view of content height with no binding or data, created under the footer
 * type with audiobook content.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import kr.co.quasanex.youngkangapp.common.Common

class MainNoneView(context: Context) :
    MainTypeBaseView(context, contentType = Common.ContentType.audiobook, mainType = MainType.TYPE_FOOTER){

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
