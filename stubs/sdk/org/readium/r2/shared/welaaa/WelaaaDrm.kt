// Stand-in for the Readium fork's WelaaaDrm (no registry serves it): a book's DRM descriptor, read by EpubParser.readDrmInfo from META-INF/drm.json.
package org.readium.r2.shared.welaaa

class WelaaaDrm(
    val version: String,
    val profile: Profile,
    val origin: Origin,
) {
    class Profile(val token: String)

    class Origin(val hash: String)
}
