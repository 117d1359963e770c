package app.sleeptimer

import app.lambdas.EpubNode

/**
 * The library kind of DispatchFunction (Readium's XML parser: a node's text, as its OPF/NCX
 * readers map nodes), moved out unchanged; no app code makes it.
 */
class DispatchFunctionLibraryKinds(val caseIndex: Int) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        when (this.caseIndex) {
            20 -> {
                return (value as EpubNode).text()
            }
        }
        throw IllegalArgumentException("caseIndex $caseIndex")
    }
}
