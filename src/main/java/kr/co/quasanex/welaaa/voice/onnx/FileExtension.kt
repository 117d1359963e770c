/*
 * Reads a whole stream or file into memory with one read sized by available(), giving text or raw
 * bytes.
 */
package kr.co.quasanex.welaaa.voice.onnx

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

fun InputStream.getText(): String {
    use {
        val buffer = ByteArray(available())
        read(buffer)
        close()
        return String(buffer)
    }
}

fun File.toBytes(): ByteArray {
    var bytes = byteArrayOf()
    try {
        FileInputStream(this).use { fis ->
            bytes = ByteArray(fis.available())
            fis.read(bytes)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        // On an IOException the array is returned as it stood instead of throwing.
        return bytes
    }
    return bytes
}
