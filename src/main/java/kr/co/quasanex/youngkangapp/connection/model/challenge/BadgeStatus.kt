/*
 * Lists four badge progress states; toKorean maps each constant to its Korean display label, for
 * example PROGRESS to 진행중.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

enum class BadgeStatus {
    INITIAL, PROGRESS, ACHIEVED, REPEATABLE; // 진행 전, 진행중, 완료, 반복

    fun toKorean() = when (this) {
        INITIAL -> "진행전"
        PROGRESS -> "진행중"
        ACHIEVED -> "완료"
        REPEATABLE -> "반복"
        else -> throw IllegalArgumentException("없는 타입입니다.")
    }
}
