package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlin.jvm.internal.FunctionReference

/**
 * Bound reference to EpubFragment.saveHighlightMemo, arity 1, so it can be passed wherever a
 * (String) -> Unit is expected.
 */
private class SaveHighlightMemo(receiver: EpubFragment) :
    FunctionReference(1, receiver, EpubFragment::class.java, "saveHighlightMemo", "saveHighlightMemo(Ljava/lang/String;)V", 0),
    (String) -> Unit {
    override fun invoke(memo: String) {
        (this.receiver as EpubFragment).saveHighlightMemo(memo)
    }
}
