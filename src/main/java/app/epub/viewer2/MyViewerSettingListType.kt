package app.epub.viewer2

import com.google.gson.reflect.TypeToken
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData

/**
 * Gson 역직렬화를 위한 보조 타입.
 */
class MyViewerSettingListType : TypeToken<ArrayList<MyViewerSettingData>>()
