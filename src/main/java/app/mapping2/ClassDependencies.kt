/*
 * Pairs a key-sorted map of name sets with a GenClassInfoLog, each bound to an underscore-style
 * alias.
 */
package app.mapping2

import annotation.serial.SerializedNameAlias
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.util.SortedMap

class ClassDependencies(
	@SerializedNameAlias("dependencies") private val dependencies : SortedMap<String, Set<String>>,
	@SerializedNameAlias("class_names_log") private val classNamesLog : GenClassInfoLog
) {
	/**
	 * Runs on class initialization, configuring a GsonBuilder for lower-case underscore names.
	 */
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
