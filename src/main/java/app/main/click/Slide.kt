/*
 * Holds one slide's period type, header and body text, cover view and thumbnail strings.
 */
package app.main.click

import android.view.View
import kr.co.quasanex.youngkangapp.common.Common

data class Slide(
    val periodType: Common.PeriodType,
    val header: String,
    val body: String,
    val coverView: View,
    val thumbnails: List<String>,
)
