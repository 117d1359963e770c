/*
 * Lets Room store a PurchaseDate column as JSON text, converting both ways through the toJson and
 * toJsonModel extensions.
 */
package kr.co.quasanex.youngkangapp.common.database

import androidx.room.TypeConverter
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.connection.request.PurchaseDate

class PurchaseConverter {

    /**
     * A null column yields null without parsing.
     */
    @TypeConverter
    fun jsonStringToPurchaseInfoModel(value: String?): PurchaseDate? =
        value?.let { toJsonModel(it, PurchaseDate::class.java) }

    /**
     * A null value is stored as an empty string rather than SQL NULL.
     */
    @TypeConverter
    fun purchaseInfoModelToJsonString(value: PurchaseDate?): String =
        value?.let { it.toJson() } ?: ""

}
