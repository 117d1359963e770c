package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import kr.co.quasanex.youngkangapp.common.Delegate
import kr.co.quasanex.youngkangapp.scene.fragment.webview.VerificationWebViewFragment

/*
 * The membership and settings screens set up their web pages through setter names
 * (setTitle(x) for title = x); Kotlin reaches a Kotlin property only by its name, so each setter
 * name they call is spelled out here once.
 */

fun MembershipCancelWebFragment.setTitle(value: String) { title = value }
fun MembershipCancelWebFragment.setCancelable(value: Boolean) { isCancelable = value }
fun MembershipCancelWebFragment.setForeign(value: Boolean) { isForeign = value }

fun VerificationWebViewFragment.setTitle(value: String) { title = value }
fun VerificationWebViewFragment.setCancelable(value: Boolean) { isCancelable = value }
fun VerificationWebViewFragment.setUrlParam(value: String) { urlParam = value }
fun VerificationWebViewFragment.setHostName(value: String) { hostName = value }
fun VerificationWebViewFragment.setDelegate(value: Delegate.Action1<Boolean>?) { delegate = value }
