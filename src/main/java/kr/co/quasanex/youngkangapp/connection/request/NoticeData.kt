/*
 * Wraps a mutable list of NoticeDetailData that starts empty rather than null.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

class NoticeData {
    var notices : ArrayList<NoticeDetailData> = arrayListOf()
}
