package compat

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.content.res.AppCompatResources

/** A colour state list resource of the app, resolved against the context's theme. */
object ColorStateResolver {
    @JvmStatic
    fun getColorStateList(id: Int, context: Context): ColorStateList = AppCompatResources.getColorStateList(context, id)!!
}
