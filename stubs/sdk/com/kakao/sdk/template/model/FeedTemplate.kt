// Stand-in for the Kakao SDK's message template models (no registry serves the Kakao SDK): a feed message, its content, buttons and links.
package com.kakao.sdk.template.model

class Social

data class FeedTemplate(
    val content: Content,
    val social: Social? = null,
    val buttons: List<Button>? = null,
    val buttonTitle: String? = null,
)

data class Content(
    val title: String,
    val imageUrl: String,
    val link: Link,
    val description: String? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null,
)

data class Button(val title: String, val link: Link)

data class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
    val androidExecutionParams: Map<String, String>? = null,
    val iosExecutionParams: Map<String, String>? = null,
)
