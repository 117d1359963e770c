package kr.co.quasanex.youngkangapp.connection.request

/**
 * Every value starts at zero, so a missing field reads as no progress.
 */
class ProgressData {
    // 현재 진행 정도 표시 관련
    var start_seconds: Double = 0.0
    var total_seconds: Double = 0.0
    var percent: Double = 0.0
}
