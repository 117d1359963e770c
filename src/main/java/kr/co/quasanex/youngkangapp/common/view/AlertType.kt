/*
 * Names the two kinds an alert can be: a plain alert or an inquiry.
 */
package kr.co.quasanex.youngkangapp.common.view

enum class AlertType {
    Alert,
    Inquiry
}
