/*
 * Pairs a nullable work spec id with a required prerequisite id.
 */
package app.holder

class Dependency(val workSpecId: String?, val prerequisiteId: String){}
