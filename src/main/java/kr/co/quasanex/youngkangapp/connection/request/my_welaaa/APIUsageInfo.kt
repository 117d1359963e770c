/*
 * Defines the request and response model for a GET call to the membership usage endpoint. Request
 * builds a Retrofit call from its Method interface and passes it, with the sender and callback, to
 * APIClient.send, which delivers a parsed Response. Response groups daily and monthly play-time
 * lists, monthly totals and a status. MonthlyTotalPlayList adds getters that turn its nullable
 * minutes and counts into display strings.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa

import app.util.AppUtil

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET

class APIUsageInfo {
    class Request : APIBase.Request() {
        interface Method {
            @GET("api/v1.1/membership/my-welaaa")
            fun send(): Call<Response>
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            // A new Method proxy is created from APIClient.service() on every send; APIClient.send
            // then decides how the result reaches the callback.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
        }
    }

    /**
     * benefit_price and the two monthly_total lists may be null, and both lists default to null
     * when omitted from the constructor.
     */
    data class Response(
        var benefit_price: Int?,
        var daily_play_time_list: ArrayList<DailyPlayTime>,
        var monthly_play_time_list: ArrayList<MonthlyPlayTime>,
        var monthly_total_play: MonthlyTotalPlay,
        val monthly_total_count: List<MonthlyTotalCount>? = null,
        val monthly_total_play_list: List<MonthlyTotalPlayList>? = null,
        var status: Status
    )

    data class DailyPlayTime(
        var day: Int,
        var month: Int,
        var play_minute: Int
    )

    data class MonthlyPlayTime(
        var month: Int,
        var play_hour: Int,
        var play_minute: Int,
        var total_minute: Int
    )

    data class MonthlyTotalCount(
        val count: Int? = null,
        val month: Int? = null
    )

    data class MonthlyTotalPlay(
        var audio_content_count: Int,
        var audio_play_time: Int,
        var class_content_count: Int,
        var class_play_time: Int,
        val ebook_play_time: Int? = null,
        val ebook_content_count: Int? = null
    )

    data class MonthlyTotalPlayList(
        val audio_play_time: Int? = null,
        val audio_content_count: Int? = null,
        val class_play_time: Int? = null,
        val class_content_count: Int? = null,
        val ebook_play_time: Int? = null,
        val ebook_content_count: Int? = null,
        val year: Int? = null,
        val month: Int? = null
    ) {
        /**
         * Each getter reads a missing field as 0, so a null time shows as "0분" and a null count as
         * "0" plus its unit suffix.
         */
        val ebookPlayTime: String
            get() {
                return convertTime(ebook_play_time ?: 0)
            }

        val classPlayTime: String
            get() {
                return convertTime(class_play_time ?: 0)
            }

        val audioPlayTime: String
            get() {
                return convertTime(audio_play_time ?: 0)
            }

        val ebookCount: String
            get() {
                return "${AppUtil.formatThousands(ebook_content_count ?: 0)}권"
            }

        val audioCount: String
            get() {
                return "${AppUtil.formatThousands(audio_content_count ?: 0)}권"
            }

        val classCount: String
            get() {
                return "${AppUtil.formatThousands(class_content_count ?: 0)}편"
            }

        val formatDate: String
            get() {
                // %04d pads the year to four digits and %01d leaves the month unpadded, so null
                // year and month give "0000년 0월".
                return String.format("%04d년 %01d월", year ?: 0, month ?: 0)
            }

        // Minutes to "N시간 M분", or just "M분" under an hour
        private fun convertTime(data: Int): String {
            // Integer division splits the minutes: 125 gives hour 2 and minute 5, so "2시간 5분",
            // while 45 gives hour 0 and returns "45분".
            val hour = data / 60
            val minute = data % 60

            // Only the hour goes through formatThousands, because the minute stays below 60 for
            // non-negative input.
            return if (hour > 0) {
                "${AppUtil.formatThousands(hour)}시간 ${minute}분"
            } else {
                "${minute}분"
            }
        }
    }

    data class Status(
        var code: Long,
        var message: String
    )
}
