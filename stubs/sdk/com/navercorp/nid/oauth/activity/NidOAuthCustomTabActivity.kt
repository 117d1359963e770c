// Stand-in for Naver login's NidOAuthCustomTabActivity (no registry serves the Naver login SDK): the stand-in sign-in never opens it; an error answer ends it.
package com.navercorp.nid.oauth.activity

import androidx.appcompat.app.AppCompatActivity

class NidOAuthCustomTabActivity : AppCompatActivity() {
    /** Set once the sign-in page has answered. */
    var isCalledNewIntent = false

    fun responseError(state: String?, error: String?, errorDescription: String?) {
        setResult(RESULT_CANCELED)
        finish()
    }
}
