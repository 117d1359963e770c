/*
 * Wraps a nullable list of Theme items under the key items.
 */
package kr.co.quasanex.youngkangapp.connection.request.main.model

import java.util.ArrayList

data class ThemeResponse(
        val items: ArrayList<Theme>?
)
