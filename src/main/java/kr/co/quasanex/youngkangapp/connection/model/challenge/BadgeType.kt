/*
 * Enumerates six badge kinds; the declared order fixes each constant's ordinal and the order of
 * values().
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

enum class BadgeType {
    FIRST_PLAY,
    WEEKLY_PLAY,
    ONE_STEP_PLAY,
    ACCUM_PLAY,
    STAR,
    REVIEW
}
