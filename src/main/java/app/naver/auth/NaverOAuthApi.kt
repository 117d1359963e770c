package app.naver.auth

import com.navercorp.nid.oauth.data.NidOAuthResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Naver OAuth token endpoint. Both calls post to "token" and are told apart by grant_type and the
 * fields sent.
 */
interface NaverOAuthApi {

    companion object

    /**
     * grant_type	(필수) 인증 과정에 대한 구분값
     * client_id	(필수) 애플리케이션 등록 시 발급받은 Client ID
     * client_secret	(필수) 애플리케이션 등록 시 발급받은 Client Secret
     * code	(필수) 인증 요청에 대한 응답으로 받은 인증 코드
     * state	(필수) 애플리케이션이 생성한 상태 토큰
     * */
    @GET("token")
    suspend fun requestToken(
        @Query("client_id") clientId: String, // (필수)애플리케이션 등록 시 발급받은 Client ID
        @Query("client_secret") clientSecret: String, // (필수)애플리케이션 등록 시 발급받은 Client Secret
        @Query("grant_type") grantType: String, // (필수)인증 과정에 대한 구분
        @Query("state") state: String, // (필수)애플리케이션이 생성한 상태 토큰
        @Query("code") code: String, // (필수)인증 요청에 대한 응답으로 받은 인증 코드 값
        @Query("oauth_os") oauthOs: String,
        @Query("version") version: String,
        @Query("locale") locale: String
    ): Response<NidOAuthResponse>

    /**
     * grant_type	(필수) 인증 과정에 대한 구분값
     * client_id	(필수) 애플리케이션 등록 시 발급받은 Client ID
     * client_secret	(필수) 애플리케이션 등록 시 발급받은 Client Secret
     * refresh_token	(필수) 접근 토큰을 발급받기 위해 필요한 인증정보
     * */
    @GET("token")
    suspend fun refreshToken(
        @Query("client_id") clientId: String, // (필수)애플리케이션 등록 시 발급받은 Client ID
        @Query("client_secret") clientSecret: String, // (필수)애플리케이션 등록 시 발급받은 Client Secret
        @Query("grant_type") grantType: String,
        @Query("refresh_token") refreshToken: String, // (필수)갱신 토큰
        @Query("oauth_os") oauthOs: String,
        @Query("version") version: String,
        @Query("locale") locale: String
    ): Response<NidOAuthResponse>

}
