package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa

import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

/**
 * The my-page screens read their host activity as `baseActivity`; WelaaaBaseFragment declares it
 * as getBaseActivity(), which Kotlin reaches only under that name.
 */
val WelaaaBaseFragment.baseActivity: WelaaaBaseActivity?
    get() = getBaseActivity()
