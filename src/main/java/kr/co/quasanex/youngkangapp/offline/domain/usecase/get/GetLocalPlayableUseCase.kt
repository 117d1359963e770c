package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import app.util.AppUtil
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref

/**
 * 오프라인 컨텐츠의 재생 가능 여부 구하기
 */
class GetLocalPlayableUseCase private constructor(
  private val getLocalRemainPeriod: GetLocalRemainPeriod,
  private val getLocalUserUseCase: GetLocalUserUseCase,
  private val getLocalContentUseCase: GetLocalContentUseCase
) {

  /**
   * Returns whether playback is allowed and the popup to show. Checks run in order and the first
   * failing one wins.
   */
  suspend operator fun invoke(userId: String = Pref.welaaaUserId, contentCode: String, contentType: String?): Pair<Boolean, Common.PopupType> {

    // 오프라인 기간 만료 체크 (두 조건 모두 평가)
    if (AppUtil.isOfflineMode() and (getLocalRemainPeriod() <= 0)) {
      return Pair(false, Common.PopupType.OffLineExpired)
    }

    val localUser = getLocalUserUseCase()
    val editContentType = contentType
    val localContent = getLocalContentUseCase(contentCode)

    // 무료 컨텐츠 체크
    if (localContent?.isFree == true) {
      // 구매없어도 재생가능
      return Pair(true, Common.PopupType.None)
    }

    // 구매정보 있을 시, 구매 유효기간 체크
    localContent?.purchase?.let {
      if (!it.expire_at.isNullOrEmpty()) {
        // A date that fails to parse gives 0, so it counts as already expired.
        val dateExpire = AppUtil.getParseDateWithPattern(it.expire_at, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")?.time ?: 0
        if (dateExpire - System.currentTimeMillis() < 0) {
          // 구매 만료된 컨텐츠 입니다.
          return Pair(false, Common.PopupType.ContentDisabled)
        }
      }
    }

    // 전자책에 멤버쉽 혜택이 적용되었는지 체크
    val isMembershipPackage =
      if (Common.isEbookMembership && editContentType != "eBook") false else localUser?.let { it.membership_expired_at?.isNotEmpty() }

    // A null isMembershipPackage (no local user) is not equal to false, so it passes this check.
    if (localContent?.purchase == null && isMembershipPackage == false) {
      // 미구매 & 멤버쉽 미적용 컨텐츠
      return Pair(false, Common.PopupType.ContentDisabled)
    }

    // 멤버쉽 유효기간 체크
    if (localContent?.purchase == null && localUser?.membership_expired_at?.isNotEmpty() == true) {
      localUser.let {
        val dateExpire = AppUtil.getParseDateWithPattern(it.membership_expired_at, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")?.time ?: 0
        if (dateExpire - System.currentTimeMillis() < 0) {
          // 만료된 컨텐츠 입니다.
          return Pair(false, Common.PopupType.ContentDisabled)
        }
      }
    }

    // 오디오북의 연령제한 체크
    if (contentType == Common.ContentType.audiobook.dbParamName) {
      if (listOf("restricted_19", "restricted_15", "unknown").contains(localContent?.ageLimitCheckResult)) {
        // 19, 15세 이용가 & 성인 인증이 필요한 컨텐츠, 성인 인증 처리가 필요할 경우
        if (localContent?.ageLimitCheckResult == "restricted_15") {

          // 15세 이상 이용 가능
          return Pair(false, Common.PopupType.AdultIdentification_15)
        } else if (localContent?.ageLimitCheckResult == "restricted_19") {

          // 19세 이상 이용 가능
          return Pair(false, Common.PopupType.AdultIdentification_19)
        } else if (localContent?.ageLimitCheckResult == "unknown") {

          // 회원님의 나이를 인증해 주세요.
          if (localContent.ageLimitTypeId == 1) {

            // Any other ageLimitTypeId for "unknown" falls through to the kids check.
            return Pair(false, Common.PopupType.Unknown_15)
          } else if (localContent.ageLimitTypeId == 2) {

            return Pair(false, Common.PopupType.Unknown_19)
          }
        }
      }

      // kids 앱에서 재생시 19세 못 보는 앱에서 재생 불가 처리
      if (Common.isKidsPhone(WelaaaApplication.appContext)) {
        if (localContent?.ageLimitTypeId == 1) {
          return Pair(false, Common.PopupType.kids_15)
        } else if (localContent?.ageLimitTypeId == 2) {

          return Pair(false, Common.PopupType.kids_19)
        }
      }

      // 컨테츠 서비스 제공 여부 체크
      if (localContent?.closed == true && localContent?.closeAt == null) {

        return Pair(false, Common.PopupType.ContentDisabled)
      }

      // 컨텐츠의 서비스 종료일 체크
      if (!localContent?.closeAt.isNullOrEmpty()) {

        // 서비스 종료일로부터 60일이 지났으면 닫힘.
        val diff = System.currentTimeMillis() - (AppUtil.getParseDateWithPattern(localContent?.closeAt, "yyyy-MM-dd hh:mm:ss")?.time
          ?: 0)
        // Integer division drops partial days. Closed 10.5 days ago gives 60 - 10 = 50 days left.
        // At 60 full days it reaches 0 and closes.
        val remainDays = 60 - (diff / (1000 * 60 * 60 * 24))
        if (remainDays <= 0L) {

          // 이용기간이 만료된 상품 입니다.
          return Pair(localContent?.purchase != null, Common.PopupType.ServiceClose)
        }
      }
    } else {

      // 컨테츠 서비스 제공 여부 체크
      if (localContent?.closed == true && localContent?.closeAt == null) {

        return Pair(false, Common.PopupType.ContentDisabled)
      }

      // 컨텐츠의 서비스 종료일 체크
      if (!localContent?.closeAt.isNullOrEmpty()) {

        // 서비스 종료가 되었으면 닫힘.
        val endTime = AppUtil.getParseDateWithPattern(localContent?.closeAt, "yyyy-MM-dd hh:mm:ss")?.time ?: 0
        // Unlike audiobooks, other types close right at closeAt, with no 60-day grace.
        if (endTime - System.currentTimeMillis() <= 0L) {

          // 이용기간이 만료된 상품 입니다.
          return Pair(localContent?.purchase != null, Common.PopupType.ServiceClose)
        }
      }
    }
    return Pair(true, Common.PopupType.None)
  }


  companion object {
    private var instance: GetLocalPlayableUseCase? = null

    /**
     * Parameter order differs from the constructor, whose arguments are passed in their own order.
     */
    fun instance(getLocalUserUseCase: GetLocalUserUseCase,
                 getLocalRemainPeriod: GetLocalRemainPeriod,
                 getLocalContentUseCase: GetLocalContentUseCase
    ): GetLocalPlayableUseCase {
      return instance ?: let {
        instance = GetLocalPlayableUseCase(getLocalRemainPeriod,getLocalUserUseCase,getLocalContentUseCase)
         instance!!
      }
    }
  }

}
