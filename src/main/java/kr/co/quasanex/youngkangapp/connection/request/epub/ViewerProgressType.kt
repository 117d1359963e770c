/*
 * Defines three stages, START, ING and END, whose ordinals follow that declared order.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

enum class ViewerProgressType {
    START, ING, END
}
