/*
 * Builds a PlayInfoData for a locally stored content item: it copies the content's fields into a
 * ContentsInfoData, then fills in history and permission through the injected use cases. invoke
 * calls the clip list, recent history and playable use cases in that order, and the companion
 * keeps one shared instance.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.model.Teacher
import kr.co.quasanex.youngkangapp.connection.request.ContentsInfoData
import kr.co.quasanex.youngkangapp.connection.request.PermissionData
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

/**
 * 오프라인 컨텐츠의 플레이 정보 구하기.
 */
class GetLocalPlayInfoDataUseCase(
  private val getRecentPlayHistoryDataUseCase: GetRecentPlayHistoryDataUseCase,
  private val getLocalPlayableUseCase: GetLocalPlayableUseCase,
  private val getLocalClipListUseCase :GetLocalClipListUseCase
) {

  /**
   * offLineAvailable is passed only to the recent history use case.
   */
  suspend operator fun invoke(content:LocalContent,offLineAvailable :Boolean = false): PlayInfoData {
    val playInfoData =  PlayInfoData()
    val contentsInfoData = ContentsInfoData().also {
      it.age_limit_check_result = content.ageLimitCheckResult
      // Both covers share a source type and differ only in image type. contentImagePath becomes
      // the audiobook cover and listeningModeImagePath the klass cover.
      it.cover_image_info_list = arrayListOf(
        ImageInfo(image_source_type_string = "cropped-cover-image", image_type_string = "audiobook-cover", url = content.contentImagePath),
        ImageInfo(image_source_type_string = "cropped-cover-image", image_type_string = "klass-cover", url = content.listeningModeImagePath)
      )
      it.teacher = Teacher().also { teacher -> teacher.name = content.author?:"" }
      it.type = content.contentType
      it.title = content.title ?: ""

      val clips = getLocalClipListUseCase(content.contentCode,true,true)
      // first() throws when the clip list is empty, so the content must have at least one local
      // clip.
      it.first_clip_code = clips.first().clipCode
    }
    playInfoData.data = contentsInfoData

    //컨텐츠의 마지막 히스토리
    playInfoData.history = getRecentPlayHistoryDataUseCase(content.contentCode,offLineAvailable)

    //사용자의 컨텐츠 접근 권한
    playInfoData.permission = PermissionData().apply {
      expire_at = false
      // Only the Boolean of the returned pair is kept, and the popup type is discarded.
      can_play = getLocalPlayableUseCase(Pref.welaaaUserId,content.contentCode,content.contentType).first
    }

    playInfoData.type = content.contentType
    return playInfoData
  }


  companion object {
    private var instance: GetLocalPlayInfoDataUseCase? = null

    fun instance(getRecentPlayHistoryDataUseCase: GetRecentPlayHistoryDataUseCase,
                 getLocalPlayableUseCase: GetLocalPlayableUseCase,
                 getLocalClipListUseCase: GetLocalClipListUseCase
    ): GetLocalPlayInfoDataUseCase {
      // The first call's dependencies are cached, and later calls return that same instance,
      // ignoring their arguments.
      return instance ?: let {
        instance = GetLocalPlayInfoDataUseCase(getRecentPlayHistoryDataUseCase,getLocalPlayableUseCase,getLocalClipListUseCase)
        instance!!
      }
    }
  }

}
