/*
 * Guesses whether the device is an e-reader from Build.MODEL alone. It first looks for an exact
 * match on the lowercased name, then searches for known keywords after removing spaces from both
 * the model and the keys.
 */
package kr.co.quasanex.youngkangapp.common

import android.os.Build

object EReaderDetector {

    private val UNIQUE_EREADER_KEYWORDS = listOf(
        "poke", "palma", "leaf", "page", "noteair", "notemax", "notex",
        "tabmini", "tab8", "tab10", "tabultra", "tabxc", "nova2", "nova3", "novaair",
        "maxlumi", "gocolor", "go6", "go7", "go103", "crema", "sam7", "sam 7", "sam 10",
        "inkpalm", "moaan", "pantone7", "comma-bw", "ocean5", "tango", "neo3", "meebook", "haoqing",
        "ainote", "iwg", "spc0", "spc10", "viwoods", "aipaper"
    )

    private val EXACT_MATCH_MODELS = setOf(
        "p6", "m8", "m8c", "e6", "dx340", "qroi x", "ibrit a25", "i9_plus",
        "ib119q", "ib868h"
    )

    fun isEReader(): Boolean {
        // The exact check runs before spaces are removed, so an entry such as "qroi x" matches
        // only with its space.
        val model = Build.MODEL.lowercase()

        // 1. 전체가 일치하는 모델명 체크
        if (model in EXACT_MATCH_MODELS) return true

        // 2. 공백 제거 후 특정 키워드가 포함되었는지 체크
        val normalizedModel = model.replace(" ", "")
        // Any substring matches, e.g. "Abc Tab 10" becomes "abctab10", which contains "tab10"; the
        // keys "sam 7" and "sam7" therefore test the same text.
        UNIQUE_EREADER_KEYWORDS.forEach { key ->
            val normalizedKey = key.replace(" ", "")
            if (normalizedModel.contains(normalizedKey)) {
                return true
            }
        }

        return false
    }
}
