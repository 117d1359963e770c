package app.naver.auth

import com.navercorp.nid.oauth.data.NidOAuthResponse
import retrofit2.Response as AppPrefs
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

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
    @f_2("token")
    suspend fun requestToken(
        @t_2("client_id") clientId: String, // (필수)애플리케이션 등록 시 발급받은 Client ID
        @t_2("client_secret") clientSecret: String, // (필수)애플리케이션 등록 시 발급받은 Client Secret
        @t_2("grant_type") grantType: String, // (필수)인증 과정에 대한 구분
        @t_2("state") state: String, // (필수)애플리케이션이 생성한 상태 토큰
        @t_2("code") code: String, // (필수)인증 요청에 대한 응답으로 받은 인증 코드 값
        @t_2("oauth_os") oauthOs: String,
        @t_2("version") version: String,
        @t_2("locale") locale: String
    ): AppPrefs<NidOAuthResponse>

    /**
     * grant_type	(필수) 인증 과정에 대한 구분값
     * client_id	(필수) 애플리케이션 등록 시 발급받은 Client ID
     * client_secret	(필수) 애플리케이션 등록 시 발급받은 Client Secret
     * refresh_token	(필수) 접근 토큰을 발급받기 위해 필요한 인증정보
     * */
    @f_2("token")
    suspend fun refreshToken(
        @t_2("client_id") clientId: String, // (필수)애플리케이션 등록 시 발급받은 Client ID
        @t_2("client_secret") clientSecret: String, // (필수)애플리케이션 등록 시 발급받은 Client Secret
        @t_2("grant_type") grantType: String,
        @t_2("refresh_token") refreshToken: String, // (필수)갱신 토큰
        @t_2("oauth_os") oauthOs: String,
        @t_2("version") version: String,
        @t_2("locale") locale: String
    ): AppPrefs<NidOAuthResponse>

}
