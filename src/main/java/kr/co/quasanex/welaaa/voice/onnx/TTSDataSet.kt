/*
 * Lists the selectable voices, each with a Korean display name and the speaker id returned as sid;
 * the trailing comments on the names repeat that id.
 */
package kr.co.quasanex.welaaa.voice.onnx

class TTSDataSet {
    /**
     * isComingSoon is false for every entry.
     */
    enum class VoiceType(val isComingSoon: Boolean) {
        JUNG_MIN(false),
        JI_YOUNG(false),
        HOO_YA(false),
        DONG_HYUN(false),
        SOO_HEOK(false),
        JUNG_WOO(false),
        ;

        fun getName(): String {
            return when (this) {
                JUNG_MIN -> "독서앰버서더 박정민" // 11
                JI_YOUNG -> "귀에 착착 지영" // 14
                SOO_HEOK -> "귀가 편한 수혁" // 10
                DONG_HYUN -> "몰입 최강 동현" // 3
                HOO_YA -> "밝고 맑은 후야" // 8
                JUNG_WOO -> "귀에 쏙쏙 정우" // 7
            }
        }

        /**
         * Ids do not follow declaration order and are not contiguous.
         */
        fun getSid(): Long {
            return when (this) {
                JUNG_MIN -> 11L
                JI_YOUNG -> 14L
                SOO_HEOK -> 10L
                DONG_HYUN -> 3L
                HOO_YA -> 8L
                JUNG_WOO -> 7L
            }
        }
    }

    /**
     * Returns all voices in declaration order.
     */
    fun getVoiceTypeList(): List<VoiceType> {
        return VoiceType.values().toList()
    }
}
