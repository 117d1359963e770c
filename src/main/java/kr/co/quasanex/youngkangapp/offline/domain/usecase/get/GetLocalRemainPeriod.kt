package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.common.Pref

/**
 * 오프라인 이용 가능 기간(일) 구하기: the days of offline use left, counted from the local entry time
 * kept in Pref (LOCAL_ENTER_AT). With no entry time kept, the whole period is left.
 */
class GetLocalRemainPeriod private constructor() {

    operator fun invoke(): Long {
        val enterAt = Pref.getLocalEnterAt()
        if (enterAt <= 0L) return OFFLINE_PERIOD_DAYS
        val elapsedDays = (System.currentTimeMillis() - enterAt) / (1000L * 60 * 60 * 24)
        return OFFLINE_PERIOD_DAYS - elapsedDays
    }

    companion object {
        /** Days offline use lasts after the local entry. */
        const val OFFLINE_PERIOD_DAYS = 30L

        private var instance: GetLocalRemainPeriod? = null

        fun instance(): GetLocalRemainPeriod {
            return instance ?: GetLocalRemainPeriod().also { instance = it }
        }
    }
}
