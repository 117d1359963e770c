package app.proto.extensions

import metadataversion.BinaryVersion

class Version2(vararg numbers: Int) : BinaryVersion(*numbers) {

    companion object {
        @JvmField
        val DEFAULT = Version2(1, 0, 7)

        init {
            // An empty version is built once while the class initializes and is not kept.
            Version2()
        }
    }
}
