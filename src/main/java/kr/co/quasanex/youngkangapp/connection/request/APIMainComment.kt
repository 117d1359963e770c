/*
 * Fetches editor-pick comments for the main screen and turns each attached content's cover images
 * into one display URL. The query a Request sends depends on mainTabType. The recommend tab sends
 * no type, show_home_tab=true and limit 20. Other tabs send the lowercased enum name and limit 10.
 * After parsing, Response.afterParse passes the headers to each non-null Content, which sets
 * bestUrl once the base ContentData step has run.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.AfterParseable
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIMainComment {

    class Request : APIBase.MultiplexRequest<APIMainComment.Response>() {
        /**
         * Read every time getCall builds a call, so set it before createCall or send; changing it
         * later does not affect a call already built.
         */
        var mainTabType: Common.MainTabType = Common.MainTabType.AUDIOBOOK

        override fun createCall(): Call<Response> = getCall()

        override fun responseType(): Type = object : TypeToken<Response>() {}.type

        private fun getCall(): Call<Response> {
            val method: Method = APIClient.service().create(Method::class.java)
            return method.send(
                type = if (mainTabType == Common.MainTabType.RECOMMEND) null else mainTabType.name.lowercase(),
                show_home_tab = if (mainTabType == Common.MainTabType.RECOMMEND) true else null,
                limit = if (mainTabType == Common.MainTabType.RECOMMEND) 20 else 10
            )
        }

        /**
         * Builds a fresh call directly instead of going through createCall, then lets APIClient
         * run it for the given sender.
         */
        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, getCall(), callback)
        }

        interface Method {
            @GET("/api/v1.2/action/main/comments/editor-picks")
            fun send(@Query("type") type: String?,
                     @Query("show_home_tab") show_home_tab: Boolean?,
                     @Query("limit") limit: Int?
            ): Call<Response>
        }
    }

    data class Response(
        val comment_recommend_list: ArrayList<CommentRecommend>
    ) : AfterParseable {
        /**
         * Entries whose content is null are skipped, and comment and user get no post-processing.
         */
        override fun afterParse(headers: Headers) {
            comment_recommend_list.forEach {
                it.content?.afterParse(headers)
            }
        }
    }

    /**
     * Every part is nullable, so one entry may lack its comment, its content or its author.
     */
    data class CommentRecommend(
        val comment: Comment?,
        val content: Content?,
        val user: User?
    )

    data class Comment(
        val content: String?,
        val entity_id: String?,
        val id: Int?
    )

    class Content : ContentData() {
        override fun afterParse(headers: Headers) {
            // The base processing runs first, and the code below then overwrites whatever bestUrl
            // it set.
            super.afterParse(headers)

            // Prefer the cropped cover image, falling back to the cropped thumbnail image.
            bestUrl = when (con_class) {
                // Only con_class 1 matches klassCoverAlt images, and every other value, null
                // included, falls through to the audiobookCover branch.
                1 -> {
                    val coverUrl = cover_image_info_list
                        .filter {
                            it.image_type_string == Common.ImageType.klassCoverAlt.originName
                                    && it.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName
                        }
                        .firstOrNull()
                        ?.url
                    // An empty-string url also counts as missing, so it falls back to the
                    // thumbnail. When several images match, the first in list order wins, and with
                    // no match at all bestUrl becomes an empty string.
                    if (coverUrl.isNullOrEmpty()) {
                        cover_image_info_list
                            .filter {
                                it.image_type_string == Common.ImageType.klassCoverAlt.originName
                                        && it.image_source_type_string == Common.ImageSourceType.croppedThumbnailImage.originName
                            }
                            .firstOrNull()
                            ?.url ?: ""
                    } else coverUrl
                }
                else -> {
                    val coverUrl = cover_image_info_list
                        .filter {
                            it.image_type_string == Common.ImageType.audiobookCover.originName
                                    && it.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName
                        }
                        .firstOrNull()
                        ?.url
                    // Same fallback as the class branch, but it matches audiobookCover images.
                    if (coverUrl.isNullOrEmpty()) {
                        cover_image_info_list
                            .filter {
                                it.image_type_string == Common.ImageType.audiobookCover.originName
                                        && it.image_source_type_string == Common.ImageSourceType.croppedThumbnailImage.originName
                            }
                            .firstOrNull()
                            ?.url ?: ""
                    } else coverUrl
                }
            }
        }
    }

    data class CoverImageInfoList(
        val image_source_type_string: String?,
        val image_type_string: String?,
        val url: String?
    )

    data class User(
        val email: String?,
        val id: Int?,
        val name: String?,
        val nickname: String?,
        val image_url: String?,
        val thumbnail_image_url: String?,
        val is_blocked: Boolean?,
        val is_official: Boolean?,
        val badge_url: String?
    )
}
