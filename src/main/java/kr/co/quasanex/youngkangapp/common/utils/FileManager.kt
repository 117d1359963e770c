/*
 * Stateless file helpers that copy a stream into a file, test existence, read text and delete. The
 * three-argument overloads build the path as "path/name.ext". The readers return an empty string
 * for a missing file instead of throwing.
 */
package kr.co.quasanex.youngkangapp.common.utils

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream

object FileManager {
    /**
     * 파일 새로 생성시 사용(WRITE)
     */
    fun writeToFile(dest: File, ins: InputStream) {
        // Both streams are closed afterwards, even on failure, and an existing dest is
        // overwritten; the loop ends when read returns -1.
        ins.use { inputStream ->
            dest.outputStream().use { outputStream ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
        }
    }
    
    fun isExist(filePath:String,fileName:String,ext:String):Boolean
    {
        val file = File("$filePath/$fileName.$ext")
        return file.exists()
    }

    fun isExist(filePath: String): Boolean {
        return File(filePath).exists()
    }
    
    /**
     * InputStream 의 모든 줄을 이어 붙여 반환 (실패 시 빈 문자열)
     */
    fun readToFile(ins: InputStream): String {
        return try {
            BufferedReader(ins.reader(), 8 * 1024).let { reader ->
                val builder = StringBuilder()
                while (true) {
                    // readLine drops line terminators, so "a\nb" becomes "ab"; any exception,
                    // including a read error, yields "".
                    builder.append(reader.readLine() ?: break)
                }
                builder.toString()
            }
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * filePath => 파일 경로
     */
    @Throws(IOException::class)
    fun readToFile(filePath: String): String {
        // Only a missing file is turned into ""; read errors from readText still throw.
        return if (isExist(filePath)) {
            File(filePath).readText()
        } else {
            ""
        }
    }

    /**
     * fileName => 확장자 제외 파일명
     * ext => 확장자
     */
    @Throws(IOException::class)
    fun readToFile(filePath:String,fileName:String,ext:String): String {
        val file = File("$filePath/$fileName.$ext")
        return if (file.exists()){
            file.readText()
        }else{
            ""
        }
    }
    
    /**
     * The result of delete is ignored, so a failed delete goes unnoticed.
     */
    fun deleteToFile(file:File){
        file.delete()
    }
    
    /**
     * 지정한 경로의 파일 삭제
     */
    fun deleteToFile(filePath:String){
        File(filePath).delete()
    }
}
