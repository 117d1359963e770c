/*
 * Models a message passed in from a web view, with target, verification, text, function name,
 * optional payment approval and completion values, and an optional nested id and type parameter.
 */
package kr.co.quasanex.youngkangapp.connection.model

class PostMessageData {
    val target: String = ""
    val verification: String = ""
    val message: String = ""
    val func: String = ""
    val kakao_approve: String? = null
    val card_approve: String? = null // 이용권 결제 시 카드 승인번호
    val purchase_complete: String? = null // 웹뷰에서 결제처리 완료 시 전달되는 값
    var param: ParamData? = null


    class ParamData {
        val id: String = ""
        val type: String = ""

        override fun toString(): String {
            return "ParamData(id: $id, type: $type)"
        }
    }

    /**
     * Leaves out kakao_approve and card_approve, so logged output shows neither approval value.
     */
    override fun toString(): String {
        return "PostMessageData(target: $target, verification: $verification, message: $message, func: $func, purchase_complete: $purchase_complete, param: $param)"
    }

}
