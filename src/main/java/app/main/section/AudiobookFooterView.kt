/*
 * A full-width, wrap-content footer section for audiobook content that adds no child views of its
 * own.
 */
package app.main.section

import android.content.Context
import kr.co.quasanex.youngkangapp.common.Common

class AudiobookFooterView(context: Context) : SectionView(context, Common.ContentType.audiobook, CurationViewType.TYPE_FOOTER) {
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
