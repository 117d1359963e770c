/*
 * Turns an encrypted file on disk into a stream of its first zip entry's plain bytes. unzip reads
 * the whole file into memory and derives a key from the file's hash and name plus the app's
 * signature hash. It then wraps the bytes in ZipDecryptInputStream inside a ZipInputStream. Any
 * exception on this path returns null instead of propagating.
 */
package kr.co.quasanex.youngkangapp.download

import android.content.Context

import app.util.AppUtil

import app.context.AppContextHolder

import org.readium.r2.shared.welaaa.ZipDecryptInputStream

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.zip.ZipInputStream

class DynamicFileExtractor(private val context: Context = AppContextHolder.getContext()) {
    private fun decryptInputStream(
        inputStream: InputStream?,
        hash: String,
        name: String,
        sign: String,
    ): InputStream {
        val readInputStream = readInputStream(inputStream)
        // Joins hash, signature and name with colons in that order before hashing, so changing the
        // order or separator changes the key.
        val signHash = sha256Encode("${hash}:$sign:$name")
        return ZipInputStream(ZipDecryptInputStream(readInputStream.toByteArray().inputStream(), signHash)).apply {
            // Moving to the first entry here means callers read that entry's content without
            // calling nextEntry themselves.
            nextEntry
        }
    }

    private fun readInputStream(inputStream: InputStream?): ByteArrayOutputStream {
        // 바이트 배열 출력 스트림 생성
        val byteArrayOutputStream = ByteArrayOutputStream()

        // 읽기 버퍼 생성
        val buffer = ByteArray(16 * 1024)
        var bytesRead: Int

        // 입력 스트림에서 데이터 읽기 및 바이트 배열 출력 스트림에 쓰기
        while ((inputStream?.read(buffer) ?: -1).also { bytesRead = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead)
        }
        inputStream?.close()
        return byteArrayOutputStream
    }

    private fun sha256Encode(input: String): String {
        return MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray(StandardCharsets.UTF_8))
            .fold(StringBuilder().append("")) { str, it -> str.append(String.format("%02x", it)) } // lowercase
            .toString()

    }

    fun unzip(
        srcPath: String,
        info: WelaaaFileInfo,
    ): InputStream? {
        val src = File(srcPath)
        return try {
            decryptInputStream(
                src.inputStream(),
                info.hash ?: "",
                info.name ?: "",
                AppUtil.getSignatureHash(context).toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
