/*
 * Models generated-class records as a map of GenClass entries, each holding a qualified name,
 * module package, variable map and a transient implementation list.
 */
package app.mapping2

import annotation.serial.SerializedNameAlias
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

/**
 * LinkedHashMap keeps entries in insertion order when iterated.
 */
data class GenClassInfoLog(@SerializedNameAlias("mappings") val mappings : LinkedHashMap<String, GenClass>) {
	companion object {
		init {
			GsonBuilder().apply {
				i = false
				c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
				j = true
			}.a()
		}
	}

	data class GenClass(
		@SerializedNameAlias("qualified_name") private val qName : String,
		@SerializedNameAlias("module_package") private val modulePackage : String,
		@SerializedNameAlias("variables") private val variables : Map<String, String>,
		// never read from json, always null
		@Transient private val implementations : List<GenClassImpl>? = null
	)

	/**
	 * Tag, merge flag and qualified name are all required, non-null values.
	 */
	data class GenClassImpl(
		@SerializedNameAlias("tag") private val tag : String, @SerializedNameAlias("merge") private val merge : Boolean, @SerializedNameAlias(
			"qualified_name"
		) private val qualifiedName : String
	)
}
