package kr.co.quasanex.youngkangapp.connection.model

/**
 * Every field defaults to an empty string rather than null.
 */
class EventData {
    var target: String = "" // 이벤트 발송가능한 타깃
    var event_label: String = "" // 이벤트 명칭
    var event_id: String = "" // 이벤트 아이디
    var event_title: String = "" // 이벤트 제목
}
