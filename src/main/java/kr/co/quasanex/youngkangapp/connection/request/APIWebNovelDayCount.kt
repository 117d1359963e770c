/*
 * Fetches per-weekday counts of unfinished web novels, plus a count of finalized ones, and turns
 * the weekday counts into the days to show and a default selected day. Request builds the Retrofit
 * call in getCall, which both paths share: createCall hands it to the multiplexed flow, and send
 * passes it directly to APIClient.send. After parsing, initShowDays must run before
 * initDefaultDay, because initDefaultDay only searches showDays.
 */
package kr.co.quasanex.youngkangapp.connection.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import app.util.AppUtil

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET

class APIWebNovelDayCount {
    data class NotYetFinalized(
        val mon: Int,
        val tue: Int,
        var wed: Int,
        val thu: Int,
        val fri: Int,
        val sat: Int,
        val sun: Int,
        //계산해서 집어넣을 것.
        var showDays: ArrayList<Common.Week>,
        var defaultDay: Common.Week? = null,
    ) {
        /**
         * Picks today's weekday if it is in showDays, otherwise the first shown day. An empty
         * showDays leaves defaultDay null. For example, showDays [tue, fri] on a Wednesday gives
         * tue.
         */
        fun initDefaultDay() {
            // 오늘 요일이 없으면 첫 번째 요일
            defaultDay = showDays.find { it == AppUtil.getTodayWeek() } ?: showDays.firstOrNull()
        }

        /**
         * Replaces showDays with a new list in Monday-to-Sunday order and adds a day only when its
         * count is above zero. For example, mon=3, wed=0, sun=1 gives [mon, sun].
         */
        fun initShowDays() {
            showDays = ArrayList()

            if (mon > 0) showDays.add(Common.Week.mon)
            if (tue > 0) showDays.add(Common.Week.tue)
            if (wed > 0) showDays.add(Common.Week.wed)
            if (thu > 0) showDays.add(Common.Week.thu)
            if (fri > 0) showDays.add(Common.Week.fri)
            if (sat > 0) showDays.add(Common.Week.sat)
            if (sun > 0) showDays.add(Common.Week.sun)
        }
    }

    /**
     * The JSON key contains hyphens, which a Kotlin name cannot have, so SerializedName maps it to
     * not_yet_finalized.
     */
    data class Response(
        @SerializedName("not-yet-finalized")
        val not_yet_finalized: NotYetFinalized,

        val finalized: Int,
    )

    class Request : APIBase.MultiplexRequest<Response>() {

        private fun getCall(): Call<Response> {
            return APIClient.service().create(Method::class.java).send()
        }

        override fun createCall(): Call<Response> {
            return getCall()
        }

        override fun responseType(): Type {
            return object : TypeToken<Response?>() {}.type
        }

        fun send(
            sender: Requestable, callback: APIClient.Result<Response>
        ) {
            APIClient.send(sender, getCall(), callback, false)
        }

        internal interface Method {

            @GET("api/v1.0/contents/audiobooks/webnovels/counts")
            fun send(): Call<Response>

        }
    }
}
