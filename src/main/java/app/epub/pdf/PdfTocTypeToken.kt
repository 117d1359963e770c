/*
 * Carries the full List<PdfToc> type to Gson despite generic type erasure.
 */
package app.epub.pdf

import com.google.gson.reflect.TypeToken
import kr.co.quasanex.youngkangapp.connection.model.pdf.PdfToc

class PdfTocTypeToken : TypeToken<List<PdfToc>>()
