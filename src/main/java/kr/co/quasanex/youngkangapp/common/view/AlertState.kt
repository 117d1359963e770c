/*
 * Bundles what an alert is shown with: its kind, title and content texts, resource ids for colors,
 * image and background, padding and a base URL.
 */
package kr.co.quasanex.youngkangapp.common.view

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.attribute.PaddingValue

/**
 * Each field has a default, so callers pass only what differs.
 */
data class AlertState (
    val type:AlertType = AlertType.Alert,       //Alert와 Inquiry 구분 값
    val title:String = "테스트" ,
    val titleColor : Int = R.color.black,
    val content : String = "테스트",
    val contentColor:Int = R.color.gray_616161,
    val imageResId: Int = R.drawable.app_logo_gray,         //Alert용 이미지
    val paddingValue: PaddingValue = PaddingValue(),
    val baseUrl :String = "",
    val arrowColor:Int = R.color.gray_616161,
    val background: Int = R.drawable.background_white_r10,
    val backgroundColor: Int = R.color.white
)
