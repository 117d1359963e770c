/*
 * Holds versioned mapping tables for adapter, renamed, conversion, inverse and two-way methods as
 * TreeMaps under camel-case aliases; nothing here assigns them, and Java serialization is refused.
 */
package app.mapping2

import annotation.serial.SerializedNameAlias
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.TreeMap

class MappingFile : Serializable {
	@SerializedNameAlias("version") private var version : Int = 0

	/**
	 * Reading any lateinit table before it is set throws UninitializedPropertyAccessException, and
	 * TreeMap keys of type Any must be mutually comparable or inserts throw ClassCastException.
	 */
	@SerializedNameAlias("adapterMethods") private lateinit var adapterMethods : TreeMap<String, TreeMap<Any, Any>>

	@SerializedNameAlias("renamedMethods") private lateinit var renamedMethods : TreeMap<String, TreeMap<String, Any>>

	@SerializedNameAlias("conversionMethods") private lateinit var conversionMethods : TreeMap<String, TreeMap<String, Any>>

	@SerializedNameAlias("untaggableTypes") private lateinit var untaggableTypes : TreeMap<String, String>

	@SerializedNameAlias("multiValueAdapters") private lateinit var multiValueAdapters : TreeMap<Any, Any>

	@SerializedNameAlias("inverseAdapters") private lateinit var inverseAdapters : TreeMap<String, TreeMap<Any, Any>>

	@SerializedNameAlias("inverseMethods") private lateinit var inverseMethods : TreeMap<String, TreeMap<String, Any>>

	@SerializedNameAlias("twoWayMethods") private lateinit var twoWayMethods : TreeMap<Any, String>

	/**
	 * Java serialization calls these private hooks, so both reading and writing a MappingFile
	 * always throw.
	 */
	private fun readObject(ois : ObjectInputStream) {
		throw UnsupportedOperationException("use gson to serialize this");
	}

	private fun writeObject(oos : ObjectOutputStream) {
		throw UnsupportedOperationException("use gson to serialize this");
	}
}
