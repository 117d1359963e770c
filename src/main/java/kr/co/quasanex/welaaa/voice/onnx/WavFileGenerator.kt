/*
 * Writes mono 22050 Hz 32-bit IEEE float WAV files: samples are clipped and packed little-endian,
 * then written after a 44-byte RIFF header whose size fields follow the data length.
 * getSilenceArray gives a run of zero samples for a number of seconds.
 */
package kr.co.quasanex.welaaa.voice.onnx

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

object WavFileGenerator {
    const val BITS_PER_SAMPLE = 32 // 32비트 Float
    const val SAMPLE_RATE = 22050
    const val NUM_CHANNELS = 1 // 1 mono, 2 stereo

    private fun floatArrayTo32BitFloatPCM(floatArray: FloatArray): ByteArray {
        val byteBuffer = ByteBuffer.allocate(floatArray.size * 4) // 32비트(4바이트)
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN) // wav 파일은 리틀 엔디안 사용

        // The float view takes the byte order at creation, so the order must be set before this
        // call.
        val floatBuffer = byteBuffer.asFloatBuffer()
        for (sample in floatArray) {
            // Values outside [-1, 1] are clipped, so 1.3 is written as 1.0.
            val value = sample.coerceIn(-1f, 1f) // 클리핑 처리
            floatBuffer.put(value)
        }
        return byteBuffer.array()
    }

    /**
     * Least significant byte first: 22050 (0x5622) gives 0x22, 0x56, 0, 0.
     */
    private fun intToByteArray(value: Int): ByteArray {
        return byteArrayOf(
            (value and 0xFF).toByte(),
            (value shr 8 and 0xFF).toByte(),
            (value shr 16 and 0xFF).toByte(),
            (value shr 24 and 0xFF).toByte()
        )
    }

    private fun shortToByteArray(value: Short): ByteArray {
        return byteArrayOf(
            (value.toInt() and 0xFF).toByte(),
            (value.toInt() shr 8 and 0xFF).toByte()
        )
    }

    /**
     * The stream overwrites any existing file, and use closes it even if a write throws.
     */
    private fun writeWavFile(filePath: String, pcmData: ByteArray) {
        val wavFile = File(filePath)
        wavFile.createNewFile()
        val fos = FileOutputStream(wavFile)
        fos.use {
            writeWavHeader(it, pcmData.size)
            it.write(pcmData)
            it.flush()
        }
    }

    private fun writeWavHeader(outputStream: FileOutputStream, dataSize: Int) {
        // RIFF 헤더
        outputStream.write("RIFF".toByteArray())
        // 36 is the 44-byte header minus the 8 bytes of "RIFF" and this field; 1000 samples give
        // 4000 data bytes and a value of 4036.
        outputStream.write(intToByteArray(36 + dataSize)) // 파일 전체 크기 - 8
        outputStream.write("WAVE".toByteArray())

        // fmt 서브 청크
        outputStream.write("fmt ".toByteArray())
        outputStream.write(intToByteArray(16)) // fmt 청크 크기
        // Format code 3 goes with 32 bits per sample.
        outputStream.write(shortToByteArray(3)) // IEEE float 포맷
        outputStream.write(shortToByteArray(NUM_CHANNELS.toShort()))
        outputStream.write(intToByteArray(SAMPLE_RATE))
        // 22050 * 1 * 32 / 8 = 88200 bytes per second, and each frame is 4 bytes.
        val byteRate = SAMPLE_RATE * NUM_CHANNELS * BITS_PER_SAMPLE / 8
        outputStream.write(intToByteArray(byteRate))
        val blockAlign = (NUM_CHANNELS * BITS_PER_SAMPLE / 8).toShort()
        outputStream.write(shortToByteArray(blockAlign))
        outputStream.write(shortToByteArray(BITS_PER_SAMPLE.toShort()))

        // data 서브 청크
        outputStream.write("data".toByteArray())
        outputStream.write(intToByteArray(dataSize))
    }

    fun generateWavFile(filePath: String, floatArray: FloatArray) {
        val pcmData = floatArrayTo32BitFloatPCM(floatArray)
        try {
            writeWavFile(filePath, pcmData)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The fraction is dropped: 0.5 s gives 11025 boxed zeros.
     */
    fun getSilenceArray(duration: Float): Array<Float> {
        return Array((SAMPLE_RATE * duration).toInt()) { 0.0f }
    }
}
