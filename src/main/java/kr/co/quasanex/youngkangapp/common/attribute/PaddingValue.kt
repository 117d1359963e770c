/*
 * Holds four float padding sides, each defaulting to zero.
 */
package kr.co.quasanex.youngkangapp.common.attribute

data class PaddingValue(val top:Float = 0f, val bottom:Float = 0f, val start:Float = 0f, val end:Float = 0f)
