package kr.co.quasanex.youngkangapp.connection.request

class MembershipDetailData {
    /**
     * Non-null date strings default to empty text, so a missing date reads as "" rather than null.
     */
    var type           : String  = ""                             // 멤버십 타입
    var type_text      : String? = null                           // 멤버십 타입 표기 텍스트
    var membership_id  : Int?   = null                            // 멤버십 아이디
    var start_at       : String  = ""                             // 멤버십 구독 시작일 + 시간
    var membership_end_date : String  = ""                        // 멤버십 구독 마지막 남은 일 + 시간
    var next_billing_date   : String  = ""                        // 다음 결제일 + 시간
    var current_membership_display_name : String? = null          // 현재 멤버십 표기 텍스트
    var membership_permission_text      : String? = null
    var pay_type       : Int     = 0                             // 결제타입
    /**
     * When true, the next charge is skipped rather than billed.
     */
    var stop_payment   : Boolean = false                         // true 미결제 중지(결제 스킵)
    /**
     * Nullable but defaults to false, so null appears only when it is set explicitly.
     */
    var is_family_sharing_agreed       : Boolean?   = false      // 가족 공유 동의 여부
    var family_sharing_status_dict     : LorreBexStatusDict? = null
    var is_support_family : Boolean = false
    var expire_at      : String  = ""                             // 멤버십 만료일+시간
    var has_payment_popup : Boolean = false
    var payment_popup  : PaymentPopupData? = null
    var reward_text    : String = ""

    var company_name   : String? = null                           // 소속 회사명 (웰라존 멤버십)
}
