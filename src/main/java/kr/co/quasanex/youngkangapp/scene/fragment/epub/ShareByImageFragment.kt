package kr.co.quasanex.youngkangapp.scene.fragment.epub

import app.databinding.EpubViewerBinding as ShareByImageBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.util.repeatOnViewLifecycle

class ShareByImageFragment : BaseFragment<ShareByImageBinding, ReaderViewModel>() {

    override fun bindAlign() {

        repeatOnViewLifecycle {

            launch {

                // collectLatest cancels an unfinished handler when a newer alignment arrives, so
                // only the latest value is applied. A value outside left, center or justify
                // selects no button but still goes to the WebView.
                viewModel.align.collectLatest {

                    bind {

                        when(it) {

                            "left" -> textAlignLeft.callOnClick()

                            "center" -> textAlignCenter.callOnClick()

                            "justify" -> textAlignJustify.callOnClick()
                        }

                        /** Apply the text alignment to the WebView body **/
                        _webView?.loadUrl("javascript:document.body.style.setProperty(\"text-align\", \"$it\");")
                    }

                }

            }

        }

        // This runs in its own collector so vertical alignment updates independently of text
        // alignment.
        repeatOnViewLifecycle {

            launch {

                viewModel.verticalAlign.collectLatest {

                    bind {

                        when(it) {

                            "start" -> alignItemsStart.callOnClick()

                            "center" -> alignItemsCenter.callOnClick()
                        }

                        // The value is inserted raw into the script, so it must be a plain CSS
                        // keyword; anything else either has no effect or alters the script. Unlike
                        // text-align, align-items only changes layout when the body is a flex or
                        // grid container.
                        _webView?.loadUrl("javascript:document.body.style.setProperty('align-items', \"$it\");")

                    }

                }

            }

        }

    }

}
