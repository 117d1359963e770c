/*
 * Defines the fixed set of bottom-info display modes as singleton subclasses, each carrying its
 * own string name. The companion's Gson deserializer reads that name back from JSON to pick the
 * subclass to build.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.setting

import com.google.gson.Gson
import com.google.gson.JsonDeserializer

sealed class BottomInfoType(val name: String) {
    object None: BottomInfoType("None")//하단에 정보 페이지 표시 안함
    object Progress: BottomInfoType("Progress") // 현재 페이지 위치를 %로 표시
    object Page: BottomInfoType("Page") // 책 페이지를 page 단위로 표시
    object ProgressWithPage: BottomInfoType("ProgressWithPage") // Page & %
    object ProgressWithChapterTitle: BottomInfoType("ProgressWithChapterTitle") // chapterTitle & %
    object PageWithChapterTitle: BottomInfoType("PageWithChapterTitle") //chapterTitle & page

    companion object {
        /**
         * Expects a JSON object with a string "name" field. A non-object element or a missing
         * "name" makes the accessor calls throw. Example: {"name":"Page"} selects
         * Page::class.java, and {"name":"Foo"} falls to None.
         */
        val deserializer = JsonDeserializer<BottomInfoType> { element, type, context ->
            val jsonObject = element.asJsonObject
            val name = jsonObject.get("name").asString
            // A fresh Gson is used rather than context, so parsing the chosen subclass does not
            // re-enter this deserializer.
            Gson().fromJson(jsonObject, when(name) {
                Progress.name -> Progress::class.java
                Page.name -> Page::class.java
                ProgressWithPage.name -> ProgressWithPage::class.java
                ProgressWithChapterTitle.name -> ProgressWithChapterTitle::class.java
                PageWithChapterTitle.name -> PageWithChapterTitle::class.java
                else -> None::class.java
            })
        }
    }
}
