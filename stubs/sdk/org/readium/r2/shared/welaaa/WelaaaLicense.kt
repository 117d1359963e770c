// Stand-in for the Readium fork's WelaaaLicense (no registry serves it): a licence the server issued for a book's DRM token and hash.
package org.readium.r2.shared.welaaa

class WelaaaLicense(
    val version: String,
    val token: String,
    val hash: String,
    val license: String,
)
