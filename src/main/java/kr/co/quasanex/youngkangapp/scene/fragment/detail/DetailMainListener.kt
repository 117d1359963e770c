package kr.co.quasanex.youngkangapp.scene.fragment.detail

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

/**
 * Callbacks the detail screen raises for each user action. The implementer decides what each one
 * does. bookType, the search keyword and its properties, the download state and the category are
 * passed in, so the implementer does not need to read screen state itself.
 */
interface DetailMainListener {


    /**
     * 가족 멤버십에서 가입하러 가기 페이지 이동
     */
    fun onFamilyMembershipClick()

    /**
     * 멤버십 가입하기
     */
    fun onMembershipJoinClick()


    /**
     * 이용권 만료후 멤버십 가입하러 가기
     */
    fun onServiceExpired()


    /**
     * 프로듀싱 폼 보여주기
     */
    fun onProduceForm()

    /**
     * 보조 기능 버튼 클릭시(줌, 세로읽기, 연속 읽기, 음성 모드, 자동모드)
     * @param bookType 도서의 리더 타입
     */
    fun onModeClick(bookType: Common.BookType)

    /**
     * 플레이어에 디테일 화면에서 보여지게
     */
    fun onPlayerClick()

    /**
     * 검색창 클릭
     */
    fun onSearchClick(keyword:String, propertyList: List<Common.SearchProperty>)

    /**
     * 찜하기 버튼 클릭
     */
    fun onZzimClick()

    /**
     * 다운로드 버튼 클릭
     */
    fun onDownloadClick()

    /**
     * 미리보기 버튼 클릭
     */
    fun onEbookPreviewClick()

    /**
     * 전자책 다운로드 버튼 클릭
     */
    fun onEbookDownloadClick(isDownloaded:Boolean)

    /**
     * 플레이어 버튼 클릭
     */
    fun onEbookPlayerClick()

    /**
     * 책 기록 클릭
     */
    fun onPrivaDex()

    /**
     * 해시태그 클릭
     */
    fun onCategoryClick(category: Category)
}
