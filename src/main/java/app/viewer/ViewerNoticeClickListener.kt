/*
 * Handles clicks on the viewer's notice panel. resId 0 toggles the panel from the view model's
 * viewerHaveRead flag and picks arrow icons matching the current ViewerSettings colour set. Any
 * other resId closes the panel, opens the notice page with an ACTION_VIEW intent and logs an
 * analytics event. Both branches write viewerHaveRead, so the open-detail path also decides what
 * the next toggle click does.
 */
package app.viewer

import android.content.Intent
import android.net.Uri
import android.view.View
import app.databinding.EpubViewerBinding3 as EpubViewerLayoutBinding
import app.epub.pdf.ViewerSettings
import theme.ColorSetBase
import theme.WhiteColorSet
import theme.BeigeColorSet
import theme.ChalkColorSet
import theme.BlackColorSet
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

class ViewerNoticeClickListener(private val resId: Int, private val pdfViewerFragment: PdfViewerFragment, val binding: EpubViewerLayoutBinding) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(resId){
            0 ->{
                // The flag read here sets the panel's state for this click, and it is inverted at
                // the end. For example, with true the panel is shown and false is stored, so the
                // next click hides it and stores true.
                var isRWhtieColor = pdfViewerFragment.viewModel.viewerHaveRead
                val epubColorSet = ViewerSettings.colorSetState.value
                // Maps each ViewerColorSet case to its ColorSetBase object, so the icon choice
                // below can match on the theme.
                val colorSet: ColorSetBase = when(epubColorSet){
                    is ViewerColorSet.White -> {
                        WhiteColorSet
                    }
                    is ViewerColorSet.Beige -> {
                        BeigeColorSet
                    }
                    is ViewerColorSet.Chalk -> {
                        ChalkColorSet
                    }
                    is ViewerColorSet.Black -> {
                        BlackColorSet
                    }
                }
                binding.constraintLayoutNoticeParent.visibility = if(isRWhtieColor) { View.VISIBLE } else { View.GONE }

                // While the panel is shown, the themed down-arrow icon is used; while it is
                // hidden, the themed prev icon is used.
                val imgRes = if( isRWhtieColor){
                    when(colorSet){
                        is WhiteColorSet  -> R.drawable.ic_viewer_arrow_doun_icon_white
                        is ChalkColorSet -> R.drawable.ic_viewer_arrow_doun_icon_gray
                        is BlackColorSet  -> R.drawable.ic_viewer_arrow_doun_icon_black
                        is BeigeColorSet -> R.drawable.ic_viewer_arrow_doun_icon_beige
                    }

                }else{
                    when(colorSet){
                        is WhiteColorSet  -> R.drawable.ic_prev_white
                        is ChalkColorSet -> R.drawable.ic_prev_gray
                        is BlackColorSet  -> R.drawable.ic_prev_black
                        is BeigeColorSet -> R.drawable.ic_prev_beige
                    }
                }
                binding.prevIcon.setImageResource(imgRes)

                // This is recomputed from the visibility just set, so it always equals
                // isRWhtieColor here, and it picks the button label and the accessibility text.
                val tempIsRWhtieColor = binding.constraintLayoutNoticeParent.visibility == View.VISIBLE
                binding.prevIcon.contentDescription = if (tempIsRWhtieColor) pdfViewerFragment.getString(R.string.button_open_notice_label)  else pdfViewerFragment.getString(R.string.button_close_notice_label)
                binding.root.findViewById<android.widget.TextView>(R.id.text_notice).setText(if (tempIsRWhtieColor) R.string.a11y_noti_container_expanded else R.string.a11y_noti_container_collapsed)

                // The preference becomes true on every toggle in either direction, while the view
                // model flag alternates.
                Pref.viewerHaveRead = true
                isRWhtieColor = !isRWhtieColor
                pdfViewerFragment.viewModel.viewerHaveRead = isRWhtieColor
            }
            else ->{
                // 공지 닫고 상세 페이지 열기
                with(pdfViewerFragment){
                    // Setting the flag to true means a later resId 0 click shows the panel again.
                    viewModel.viewerHaveRead = true
                    binding?.constraintLayoutNoticeParent?.visibility = View.GONE
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url_notice)))
                    // NEW_TASK lets the intent be started outside the viewer's task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    val properties = this.getProperties(viewModel.contentItem)
                    // The qualified this selects the listener's non-null binding rather than the
                    // fragment's nullable one inside this with block.
                    properties["notice_title"] = this@ViewerNoticeClickListener.binding.textViewNoticeTitle.text
                    properties["file"] = "pdf"
                    TrackingLogic.logAnalyticsLogEvent("Viewer_notification_detail_click", properties)
                }
            }
        }
    }
}
