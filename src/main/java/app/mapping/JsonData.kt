/*
 * Holds ten nullable fields, each tagged with a SerializedNameAlias name: package prefix lists,
 * rule lists, package and pom entries, versions and three mapping tables. equals and hashCode both
 * use only the first seven fields. Two instances that differ only in mappings, proGuardMap or
 * stringsMap therefore compare equal and share a hash.
 */
package app.mapping

import annotation.serial.SerializedNameAlias
import app.packages.PackageMap
import app.pom.PomRule
import app.proguard.ProGuardMap
import app.rules.Rule
import app.types.MappingMap

class JsonData() {
    @SerializedNameAlias("restrictToPackagePrefixes")
    private var restrictToPackages: List<String>? = null

    @SerializedNameAlias("reversedRestrictToPackagePrefixes")
    private var reversedRestrictToPackages: List<String>? = null

    @SerializedNameAlias("rules")
    private var rules: List<Rule>? = null

    @SerializedNameAlias("slRules")
    private var slRules: List<Rule>? = null

    @SerializedNameAlias("packageMap")
    private var packageMap: List<PackageMap?>? = null

    @SerializedNameAlias("pomRules")
    private var pomRules: List<PomRule?>? = null

    @SerializedNameAlias("versions")
    private var versions: Map<String?, Map<String?, String?>?>? = null

    @SerializedNameAlias("map")
    private var mappings: MappingMap? = null

    @SerializedNameAlias("proGuardMap")
    private var proGuardMap: ProGuardMap? = null

    @SerializedNameAlias("stringsMap")
    private var stringsMap: MappingMap? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is JsonData) {
            // Kotlin == on the nullable lists and maps treats two nulls as equal and otherwise
            // compares contents.
            return restrictToPackages == other.restrictToPackages && reversedRestrictToPackages == other.reversedRestrictToPackages && rules == other.rules && slRules == other.slRules && packageMap == other.packageMap && pomRules == other.pomRules && versions == other.versions
        } else {
            return false
        }
    }

    /**
     * Each null field adds 0 before the next multiply by 31. The final three extra factors of 31
     * match folding in three more fields that each add 0. If only the first field is set and
     * hashes to 1, the result is 31^9.
     */
    override fun hashCode(): Int {
        var result = restrictToPackages?.hashCode() ?: 0
        result = result * 31 + (reversedRestrictToPackages?.hashCode() ?: 0)
        result = result * 31 + (rules?.hashCode() ?: 0)
        result = result * 31 + (slRules?.hashCode() ?: 0)
        result = result * 31 + (packageMap?.hashCode() ?: 0)
        result = result * 31 + (pomRules?.hashCode() ?: 0)
        result = result * 31 + (versions?.hashCode() ?: 0)
        // mappings, proGuardMap and stringsMap do not take part in equality
        return result * 31 * 31 * 31
    }

    override fun toString(): String {
        // Prints the seven compared fields and always writes null for the three mapping fields,
        // whatever they hold.
        return "JsonData(restrictToPackages=" + restrictToPackages + ", reversedRestrictToPackages=" + reversedRestrictToPackages + ", rules=" + rules + ", slRules=" + slRules + ", packageMap=" + packageMap + ", pomRules=" + pomRules + ", versions=" + versions + ", mappings=null, proGuardMap=null, stringsMap=null)"
    }
}
