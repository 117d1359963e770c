/*
 * Wraps a set of package names under the "packages" alias and, on class initialization, configures
 * a GsonBuilder for underscore naming.
 */
package app.mapping2

import annotation.serial.SerializedNameAlias
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

data class FeatureInfoList(
	@SerializedNameAlias("packages") val packages : Set<String>,
) {
	companion object {
		init {
			GsonBuilder().apply {
				i = false
				c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
				j = true
			}.a()
		}
	}
}
