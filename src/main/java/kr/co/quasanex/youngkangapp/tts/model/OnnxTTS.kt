/*
 * Pairs an ONNX file's state and optional path with its EPUB TTS info.
 */
package kr.co.quasanex.youngkangapp.tts.model

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo

data class OnnxTTS(
    val state: OnnxFileState,
    val filePath: String?,
    val info: EpubTTSInfo,
)
