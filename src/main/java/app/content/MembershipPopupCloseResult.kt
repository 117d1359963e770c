package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipPopupClose

/**
 * 멤버십 팝업 닫기 요청 결과 핸들러
 *
 * 응답 성공 시 별도 화면 갱신 없이 조용히 처리 (응답 데이터 미사용)
 */
class MembershipPopupCloseResult : APIClient.Result<Any?> {

    /**
     * Failures return false and the popup state stays as it was.
     */
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        val data = result as APIMembershipPopupClose.Response?
    }
}
