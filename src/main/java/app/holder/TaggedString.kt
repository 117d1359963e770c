/*
 * Pairs a string tag with a value that may be null.
 */
package app.holder

class TaggedString(val tag: String, val value: String?)
