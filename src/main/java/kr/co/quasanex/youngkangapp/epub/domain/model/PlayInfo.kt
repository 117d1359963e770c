/*
 * Sealed marker interface, so implementers must sit in this package; EpubTTSInfo is one.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model

sealed interface PlayInfo
