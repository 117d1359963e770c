package popup

import android.content.Context
import android.widget.PopupWindow

/** A popup window shown over the PDF viewer; the viewer keeps the one it shows (PdfViewerFragment.popup). */
class ViewerPopup(context: Context) : PopupWindow(context)
