/*
 * Turns text into a WAV file by running an ONNX Runtime model that is held in memory as bytes. One
 * of the start methods must run first: it builds the G2PK converter, creates the voiceFiles folder
 * under the app's files directory and loads the model bytes. processToWav passes the text through
 * the converter, cuts the result into 200-character chunks and synthesizes each chunk with
 * processMerged, which builds a fresh session per chunk. It then appends a silence array and
 * writes the file through WavFileGenerator. closeSession clears the converter and the folder path
 * but keeps the model bytes.
 */
package kr.co.quasanex.welaaa.voice.onnx

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession

import android.content.Context
import android.util.Log

import java.io.File

import kr.co.quasanex.welaaa.voice.onnx.g2p.G2PK

object WelaaaOnnx {
    const val INTRA_OP_THREAD_NUM = 5

    /**
     * When true, processMerged adds the NNAPI execution provider to every session's options.
     */
    private var enableNNAPI = true

    const val TAG = "arange"

    private var g2p: G2PK? = null

    /**
     * Holds the whole model file, read by a start method; processToWav returns null while it is
     * null.
     */
    private var mergedModel: ByteArray? = null

    /**
     * Set by the start methods; after closeSession it is empty, so an output path becomes
     * "/fileName".
     */
    var directoryPath: String = ""
        private set

    /**
     * Synthesizes one chunk and returns null for empty input before any native object is made. It
     * returns element [0][0] of output 0, or null when that output is not a three-level float
     * array.
     */
    private fun processMerged(line: String, type: TTSDataSet.VoiceType): FloatArray? {
        if (line.isEmpty()) {
            return null
        }
        val ortEnv = OrtEnvironment.getEnvironment()
        val sessionOptions = OrtSession.SessionOptions()
        with(sessionOptions) {
            setInterOpNumThreads(INTRA_OP_THREAD_NUM)

            if (enableNNAPI)
                addNnapi()
        }
        // A batch of one token sequence; input_lengths carries its size, so 37 tokens give [37].
        val textArray = Array(1) { line.normalize().tokenize(true) }
        val tensorMap = HashMap<String, OnnxTensor>()

        tensorMap.put("input", OnnxTensor.createTensor(ortEnv, textArray))
        tensorMap.put("input_lengths", OnnxTensor.createTensor(ortEnv, longArrayOf(textArray[0].size.toLong())))
        // The speaker id comes from the voice type, and all three control values are 1f.
        tensorMap.put("sid", OnnxTensor.createTensor(ortEnv, longArrayOf(type.getSid())))
        tensorMap.put("p_control", OnnxTensor.createTensor(ortEnv, floatArrayOf(1f)))
        tensorMap.put("e_control", OnnxTensor.createTensor(ortEnv, floatArrayOf(1f)))
        tensorMap.put("d_control", OnnxTensor.createTensor(ortEnv, floatArrayOf(1f)))

        try {
            ortEnv.use {
                // A new session is built from the model bytes for every chunk; a null environment
                // gives null.
                val session = ortEnv?.createSession(mergedModel, sessionOptions) ?: return null

                session.use {
                    val output = session.run(tensorMap)
                    output.use {
                        val rawOutput = output.get(0)?.value as? Array<Array<FloatArray>>
                        val wavConcat = rawOutput?.copyOf()
                        val wavFloat = wavConcat?.get(0)?.get(0)
                        session.endProfiling()
                        // The options and every input tensor are closed only on this success path;
                        // an exception skips them.
                        sessionOptions.close()
                        tensorMap.forEach { (_, ortValue) ->
                            ortValue.close()
                        }
                        tensorMap.clear()
                        return wavFloat
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Printed and rethrown, and processToWav then drops that chunk.
            throw e
        }
    }

    fun closeSession() {
        g2p = null
        directoryPath = ""
    }

    /**
     * Deletes depth-first, children before their folder, because File.delete fails on a non-empty
     * folder; null does nothing, and failed deletes are ignored.
     */
    fun deleteFilesInDirectory(directory: File?) {
        if (directory != null) {
            // 파일이면 삭제
            if (directory.isDirectory) {
                // 폴더면으 자식 파일 모두 삭제
                val files = directory.listFiles()
                if (files != null) {
                    for (file in files) {
                        deleteFilesInDirectory(file)
                    }
                }
            }
            // 자기 자신 삭제
            directory.delete()
        }
    }

    /**
     * Only a missing model gives null; otherwise it returns a File for directoryPath/fileName even
     * when no audio was made and nothing was written.
     */
    fun processToWav(text: String, type: TTSDataSet.VoiceType, fileName: String): File? {
        Log.e(TAG, "Thread: " + Thread.currentThread().name)
        Log.e(TAG,"onnx text: $text")
        Log.e(TAG, "start To Wav!!!!\n fileName: $fileName\n")
        if (mergedModel == null) {
            return null
        }
        // Before any start call g2p is null, so no chunk is synthesized and no file is written.
        var correctG2p: String? = g2p?.convert(text)

        val audioList = mutableListOf<Float>()
        if (correctG2p != null) {
            // 200자 단위로 나누어 합성
            for (line in correctG2p.chunked(200)) {
                try {
                    // A chunk that throws or yields null adds nothing, and the later chunks still
                    // run.
                    audioList.addAll(processMerged(line, type)?.toTypedArray() ?: emptyArray())
                } catch (_:Exception) { }
            }
        }
        if (audioList.isNotEmpty()) {
            // Silence is appended only after real audio, so empty output stays empty.
            audioList.addAll(WavFileGenerator.getSilenceArray(0.3f))
        }

        val path = "$directoryPath/$fileName"
        if (audioList.isNotEmpty()) {
            WavFileGenerator.generateWavFile(path, audioList.toFloatArray())
        }

        audioList.clear()
        Log.e(TAG, "create file!!!!!")
        return File(path)
    }

    /**
     * Uses the model bundled in assets and a G2PK built with an empty base path.
     */
    fun startDefaultSession(context: Context) {
        g2p = G2PK(context, "")
        val path = context.filesDir.absolutePath + "/voiceFiles"
        if (!File(path).exists()) {
            File(path).mkdir()
        }
        directoryPath = path
        mergedModel = context.assets?.open("wl_multi_merged.ort")?.readBytes()
    }

    /**
     * If mergedPath does not exist, a model loaded earlier stays in use; the exception comes only
     * when no model has been loaded at all.
     */
    fun startSession(context: Context, basePath: String, mergedPath: String) {
        g2p = G2PK(context, basePath)
        val path = context.filesDir.absolutePath + "/voiceFiles"
        if (!File(path).exists()) {
            File(path).mkdir()
        }
        directoryPath = path
        val modelGlob = File(mergedPath)
        if (modelGlob.exists()) {
            mergedModel = modelGlob.toBytes()
        }
        if (g2p == null) {
            throw Exception("g2p is null")
        }
        if (mergedModel == null) {
            throw Exception("mergedModel is null")
        }
    }
}
