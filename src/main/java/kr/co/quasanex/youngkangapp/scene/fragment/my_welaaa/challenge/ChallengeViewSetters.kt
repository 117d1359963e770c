package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge

import kr.co.quasanex.youngkangapp.common.view.BadgeAudioBookView
import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeMyReview
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeReview

/*
 * The challenge screens set these views' properties through their setter names (setTabTitle(x)
 * for tabTitle = x); Kotlin reaches a Kotlin property only by its name, so each setter name the
 * screens call is spelled out here once.
 */

fun ChallengeReview.setTabTitle(value: String) { tabTitle = value }
fun ChallengeReview.setAuthor(value: String) { author = value }
fun ChallengeReview.setContent(value: String) { content = value }
fun ChallengeReview.setBookThumbnail(value: ImageInfo?) { bookThumbnail = value }

fun ChallengeMyReview.setTabTitle(value: String) { tabTitle = value }
fun ChallengeMyReview.setTextViewMessage(value: String) { textViewMessage = value }
fun ChallengeMyReview.setTextViewShortcuts(value: String) { textViewShortcuts = value }

fun BadgeAudioBookView.setImageInfo(value: ImageInfo?) { imageInfo = value }
fun BadgeAudioBookView.setInnerPadding(value: Float) { innerPadding = value }

fun HorizontalProgressBar.setProgress(value: Float) { progress = value }
fun HorizontalProgressBar.setRadius(value: Float) { radius = value }
fun HorizontalProgressBar.setProgressBackgroundColor(value: Int) { progressBackgroundColor = value }
fun BadgeAudioBookView.setTitle(value: String) { title = value }
