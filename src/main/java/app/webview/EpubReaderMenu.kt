package app.webview

import android.content.Context
import android.widget.FrameLayout
import app.badge.ColorSetListener

/**
 * The reader page's highlight menu; the share choice made in it goes to [listener], the page.
 */
class EpubReaderMenu(context: Context, val listener: ColorSetListener) : FrameLayout(context)
