package app.epub.viewer2

import java.lang.reflect.Type
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData

/**
 * My뷰어 설정 목록 로더.
 * Pref에 저장된 JSON을 ArrayList로 역직렬화한다.
 */
object MyViewerSettingsLoader {

    /**
     * My뷰어 설정 목록을 로드한다.
     * 역직렬화 결과가 없으면 빈 ArrayList를 반환한다.
     *
     * @return MyViewerSettingData 리스트
     */
    fun loadMySettings(): ArrayList<MyViewerSettingData> {
        // The TypeToken subclass keeps the generic ArrayList element type, which a plain class
        // literal would lose at runtime.
        val type: Type = MyViewerSettingListType().type
        val resolved = Pref.mySetting.toJsonModel<ArrayList<MyViewerSettingData>>(type)

        // An absent or unparsable preference gives an empty list, so callers never receive null.
        return resolved ?: ArrayList<MyViewerSettingData>()
    }

}
