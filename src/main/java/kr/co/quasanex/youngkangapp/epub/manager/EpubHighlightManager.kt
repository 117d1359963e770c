/*
 * Converts highlights to and from a "|"-separated string whose first entry is a "type:textContent"
 * header and whose other entries each hold start offset, end offset, order, style name and id
 * joined by "$". serialize builds that string from a list; deserialize takes such a string back,
 * keeps only the entry with the highest order and builds one EpubHighlight from it plus the
 * caller's book, chapter and page data.
 */
package kr.co.quasanex.youngkangapp.epub.manager

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType.Companion.convertStringToEpubHighlightType

object EpubHighlightManager {
    fun serialize(list : List<EpubHighlight>) : String {
        val query = StringBuilder("type:textContent|")

        for(highlight in list) {
            query.append(highlightSerialize(highlight))
            query.append("|")
        }

        // Drops only the final separator; an empty list yields just "type:textContent".
        return query.toString().removeSuffix("|")
    }

    fun deserialize(
        userId: String, bookId: String, percent : Int, clipCode : String, chapter : Int,
        href : String, rangy: String, content : String, chapterTitle : String, page : Int
    ) : EpubHighlight {
        // Only one entry survives this step; every other entry in rangy is ignored.
        val query = internalGetLatestHighlight(rangy)

        return internalGetHighlight(
            userId, bookId, clipCode,
            percent, chapter, href, query,
            content, chapterTitle, page
        )
    }

    fun getHighlightType(rangy : String) : EpubHighlightType {
        val data = rangy.split("$")

        // Expects a single entry without the header; field 3 is the style name, and an entry with
        // fewer than four fields throws.
        return convertStringToEpubHighlightType(data[3])
    }

    fun getHighlightId(rangy : String) : String {
        val data = rangy.split("$")
        // On a whole serialized string this returns the id of the final entry, since only the text
        // after the last "$" is taken.
        return data.last()
    }

    /**
     * Example: offsets 10 and 25, order 2 and id "h1" give "10$25$2$<style name>$h1"; both
     * overloads must keep this field order for the parsers below.
     */
    fun highlightSerialize(highlight: EpubHighlight) =
        "${highlight.startOffset}" + "$" + "${highlight.endOffset}" + "$" + "${highlight.order}" + "$" + "${highlight.style.name}" + "$" + "${highlight.highlightId}"

    fun highlightSerialize(startOffset : Int, endOffset : Int, order : Int, style : EpubHighlightType, highlightId: String) =
        "$startOffset" + "$" + "$endOffset" + "$" + "$order" + "$" + "${style.name}" + "$" + highlightId

    // Picks the entry with the highest order value, skipping the leading type entry
    private fun internalGetLatestHighlight(rangy : String) : String {
        val data = rangy.split("|")
        // Starts at index 1 because index 0 is the header, so a string with no entries throws
        // here. Ties keep the earlier entry since the comparison is strict; orders 1, 3, 3 pick
        // index 2.
        var maxIndex = 1
        var order = data[maxIndex].split("$")[2].toInt()

        for(i in 2 until data.size) {
            val nextOrder = data[i].split("$")[2].toInt()

            if(order < nextOrder) {
                maxIndex = i
                order = nextOrder
            }
        }

        return data[maxIndex]
    }

    @SuppressLint("SimpleDateFormat")
    private fun internalGetHighlight(
        userId: String, bookId: String, clipCode : String, percent : Int, chapter : Int,
        href : String, rangy: String, content : String, chapterTitle : String, page : Int
    ) : EpubHighlight {
        // Non-numeric offset or order fields make the toInt calls below throw
        // NumberFormatException.
        val splitData = rangy.split("$")
        val startOffset = splitData[0]
        val endOffset = splitData[1]
        val order = splitData[2]
        val type = splitData[3]
        val highlightId = splitData[4]

        val style = convertStringToEpubHighlightType(type)
        val startOffsetInt = startOffset.toInt()
        val endOffsetInt = endOffset.toInt()
        val now = System.currentTimeMillis()
        // The date is the device's current time at parsing, not read from rangy, so each
        // deserialize stamps a new time.
        val inDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)

        return EpubHighlight(
            userId, order.toInt(), highlightId, bookId, "",
            content, style, startOffsetInt, endOffsetInt, percent, inDate,
            chapter, page, href, chapterTitle, clipCode
        )
    }
}
