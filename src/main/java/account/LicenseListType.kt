/*
 * Carries the generic List<String> type to Gson, which type erasure would otherwise lose.
 */
package account

import com.google.gson.reflect.TypeToken

class LicenseListType : TypeToken<List<String>>()
