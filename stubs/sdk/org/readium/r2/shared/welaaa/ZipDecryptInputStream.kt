// Stand-in for the Readium fork's ZipDecryptInputStream (no registry serves it): the stand-in server's files are not encrypted, so it hands the bytes on unchanged and makes no key from signHash.
package org.readium.r2.shared.welaaa

import java.io.FilterInputStream
import java.io.InputStream

class ZipDecryptInputStream(input: InputStream, signHash: String) : FilterInputStream(input)
