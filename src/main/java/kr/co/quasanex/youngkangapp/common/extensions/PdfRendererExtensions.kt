package kr.co.quasanex.youngkangapp.common.extensions

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer

/** Renders the page [width] pixels wide, keeping its aspect ratio, on white, then closes it. */
fun PdfRenderer.Page.renderAndClose(width: Int): Bitmap {
    return use { page ->
        val height = width * page.height / page.width
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        bitmap
    }
}
