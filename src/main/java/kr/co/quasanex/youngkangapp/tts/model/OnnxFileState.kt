/*
 * Closed set of states for an ONNX TTS file: empty, prepared, being written, or failed.
 */
package kr.co.quasanex.youngkangapp.tts.model

sealed interface OnnxFileState {
  object Empty : OnnxFileState

  object Prepared : OnnxFileState

  object Writing : OnnxFileState

  object Error : OnnxFileState
}
