/*
 * Changes the speed, pitch and sample rate of 16-bit PCM audio by feeding it through a stretching
 * engine held in `sonic`; `mode` 0 uses a `Sonic` engine and every other mode uses a
 * `PlaybackProgress` engine, which also tracks play time against `PlaybackProgress.RANGES` to
 * derive a current speed. `reset` must run first because it gives the `lateinit` output buffers
 * their first value. After that, `configure` records the formats, and `flush` copies them into the
 * active formats and builds or clears the engine. `queueInput` copies samples into the engine and
 * runs it, and `output` drains what it produced. `queueEndOfStream` pads with silence so the last
 * frames are flushed out and trims the result to the expected length.
 */
package app.audio

import app.dispatch4.Check
import app.playback.PlaybackProgress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * `mode` 0 selects `Sonic` and any other value selects `PlaybackProgress`; every method casts
 * `sonic` to the type for its mode, so the engine built in `flush` always matches the casts.
 */
class SpeedAudioProcessor(val mode: Int) : AudioProcessor {
  /**
   * Speed and pitch start at 0f and only become 1f in `reset`; `flush` passes their current values
   * to a new engine, so a change reaches the audio only after the next active `flush`.
   */
  var speed = 0f
  var pitch = 0f
  /**
   * -1 (the value `reset` sets) makes `configure` keep the input sample rate; any other value
   * becomes the output rate.
   */
  var outputSampleRateOverride = 0
  /**
   * `configure` sets `inputFormat` and `outputFormat`, and `isActive` reads them, so `configure`
   * must run before `isActive` or `flush`. The active pair is copied from them in `flush` and is
   * what the engine is built from.
   */
  lateinit var inputFormat: AudioFormat
  lateinit var outputFormat: AudioFormat
  lateinit var activeInputFormat: AudioFormat
  lateinit var activeOutputFormat: AudioFormat
  /**
   * Set true by `configure` and back to false only by `reset`, so between those calls every active
   * `flush` builds a fresh engine instead of zeroing the old one's counters.
   */
  var configured = false
  /**
   * Reused across `output` reads and replaced only when too small; `shortOutputBuffer` must always
   * be the short view of the current `outputBuffer`.
   */
  lateinit var outputBuffer: ByteBuffer
  lateinit var shortOutputBuffer: ShortBuffer
  /**
   * Holds the buffer the next `output` read returns; it is `EMPTY_BUFFER` when nothing is waiting.
   */
  lateinit var pendingOutput: ByteBuffer
  var inputBytes = 0L
  var outputBytes = 0L
  var inputEnded = false

  /**
   * Stays null until an active `flush` creates the engine; `output`, `queueEndOfStream` and
   * `isEnded` treat null as having no output.
   */
  var sonic: Any? = null

  // A sample rate of -1 means that no format has been configured.
  override fun isActive() = when (mode) {
    // A value counts as 1 when it is within 1e-4 of it: speed 1.00005 differs by 5e-5 and leaves
    // the processor inactive, while speed 1.001 makes it active. Both branches give the same
    // result, and either needs a configured output rate.
    0 ->
      outputFormat.sampleRate != -1 && (
        !(abs(speed - 1f) < 1e-4f) ||
          !(abs(pitch - 1f) < 1e-4f) ||
          outputFormat.sampleRate != inputFormat.sampleRate
        )
    else ->
      outputFormat.sampleRate != -1 && (
        abs(speed - 1f) >= 1e-4f ||
          abs(pitch - 1f) >= 1e-4f ||
          outputFormat.sampleRate != inputFormat.sampleRate
        )
  }

  @Throws(UnhandledAudioFormatException::class)
  override fun configure(inputAudioFormat: AudioFormat): AudioFormat {
    when (mode) {
      0 -> {
        // Only 16-bit PCM (encoding 2) is handled.
        if (inputAudioFormat.encoding != 2) {
          throw UnhandledAudioFormatException(inputAudioFormat)
        }
        // With 48000 Hz stereo input and override -1, the output is 48000 Hz stereo at encoding 2;
        // with override 44100 it is 44100 Hz with the input's channel count.
        val outputSampleRateHz =
          if (outputSampleRateOverride == -1) {
            inputAudioFormat.sampleRate
          } else {
            outputSampleRateOverride
          }
        inputFormat = inputAudioFormat
        outputFormat = AudioFormat(
          outputSampleRateHz, inputAudioFormat.channelCount, 2
        )
        configured = true
        return outputFormat
      }
      else -> {
        if (inputAudioFormat.encoding != 2) {
          throw UnhandledAudioFormatException(inputAudioFormat)
        }
        val outputSampleRateHz =
          if (outputSampleRateOverride == -1) {
            inputAudioFormat.sampleRate
          } else {
            outputSampleRateOverride
          }
        inputFormat = inputAudioFormat
        outputFormat = AudioFormat(
          outputSampleRateHz, inputAudioFormat.channelCount, 2
        )
        configured = true
        return outputFormat
      }
    }
  }

  override fun queueInput(buffer: ByteBuffer) {
    when (mode) {
      0 -> {
        if (!buffer.hasRemaining()) {
          return
        }

        val s = sonic as Sonic
        // A view from `asShortBuffer` has its own position, so reading it leaves `buffer`
        // untouched; the position is moved past `inputSize` by hand at the end, or the caller
        // would see the input as unconsumed.
        val shortBuffer = buffer.asShortBuffer()
        val inputSize = buffer.remaining()
        inputBytes += inputSize
        // 4096 bytes of stereo input give 2048 shorts and 1024 frames; `ensureCapacity` makes room
        // for the frames already waiting plus these.
        val numFrames = shortBuffer.remaining() / s.channelCount
        s.inputBuffer = s.ensureCapacity(s.inputBuffer, s.inputFrameCount, numFrames)
        val shorts = s.inputBuffer
        val nextFrame = s.inputFrameCount
        // `numFrames * channelCount * 2 / 2` is simply `numFrames * channelCount` shorts, written
        // right after the frames already in the engine's input.
        shortBuffer.get(shorts, nextFrame * s.channelCount, numFrames * s.channelCount * 2 / 2)
        s.inputFrameCount += numFrames
        // Runs the engine over its pending input; the frames it produces are read back by the
        // `output` getter.
        s.processStreamInput()
        buffer.position(buffer.position() + inputSize)
      }
      else -> {
        if (!buffer.hasRemaining()) {
          return
        }

        val s = sonic as PlaybackProgress
        val inputSize = buffer.remaining()
        inputBytes += inputSize

        val bufferSize = buffer.remaining()
        val byteArray = ByteArray(bufferSize)
        val shortBuffer = buffer.asShortBuffer()

        // `totalInputBytes` counts bytes across calls and is zeroed only by an active `flush` on
        // an existing engine, so positions are measured from the start of the stream.
        val totalBytes = s.totalInputBytes + bufferSize
        s.totalInputBytes = totalBytes
        val x = s.sampleRate.toDouble()
        val bytesPerFrame = (s.channelCount * 2).toDouble()
        // Positions in seconds, truncated to whole milliseconds
        val duration =
          (totalBytes / x * 1000 / bytesPerFrame + s.timeOffsetMs).toInt() / 1000f
        // Uses the bytes counted before this buffer, so it marks where the buffer starts; the
        // buffer spans from this value up to `duration`.
        val durationAfterThisBuffer =
          ((totalBytes - bufferSize) / x * 1000 / bytesPerFrame + s.timeOffsetMs).toInt() / 1000f

        var progress = 0f
        var coveredDuration = 0f
        var rangeIndex = s.rangeIndex
        var sonicSpeed = s.speed

        // RANGES alternates range start times and factors: t0, f0, t1, f1, ...
        while (true) {
          // The entry two places ahead is the next range's start and serves as this range's end,
          // so the loop stops before the last start, which never forms a range.
          val nextIndex = rangeIndex + 2
          val size = PlaybackProgress.RANGES.size
          sonicSpeed = s.speed
          if (nextIndex >= size) {
            break
          }
          val timeInMSec = PlaybackProgress.RANGES[rangeIndex].toFloat()
          val previousTimeInMSec = PlaybackProgress.RANGES[nextIndex].toFloat()
          val floatFactor = PlaybackProgress.RANGES[rangeIndex + 1].toFloat()

          // With speed 1 and range factor 1: max(0.5, 1.04) = 1.04; with factor 0.25: max(2, 1.04)
          // = 2. Lower range factors therefore raise the factor above the floor given by the
          // second term.
          val factor = max(1f / floatFactor / 2f * sonicSpeed, (sonicSpeed - .8f) / 5f + 1f)

          // Saved before the checks, so the next call resumes at the last range examined rather
          // than at 0; ranges that end at or before the buffer's start are skipped and not
          // counted.
          s.rangeIndex = rangeIndex

          if (!(previousTimeInMSec <= durationAfterThisBuffer)) {
            // For a range from 0.5 to 2.0 and a buffer from 1.0 to 1.5, the counted part is
            // min(2.0, 1.5) - max(0.5, 1.0) = 0.5, and the loop stops because the range reaches
            // past the buffer.
            if (timeInMSec >= duration) {
              // range is completely ahead of the buffer processed
              break
            }
            // range intersects the buffer - only the intersection counts
            val effectiveRangeDuration =
              min(previousTimeInMSec, duration) - max(timeInMSec, durationAfterThisBuffer)
            if (!(previousTimeInMSec < duration)) {
              // range reaches past the buffer processed
              progress += (effectiveRangeDuration / factor)
              coveredDuration += effectiveRangeDuration
              break
            }
            progress += (effectiveRangeDuration / factor)
            coveredDuration += effectiveRangeDuration
          }
          rangeIndex = nextIndex
        }

        // A time-weighted speed: with 0.5 s at factor 1.04 and 0.5 s at factor 2, progress =
        // 0.4808 + 0.25 = 0.7308 and covered = 1.0, giving about 1.368.
        s.currentSpeed = if (!(progress <= 0f)) {
          coveredDuration / progress
        } else {
          sonicSpeed // no range overlaps the buffer
        }

        val inBufferSize = shortBuffer.remaining() / s.channelCount
        s.inputBuffer = s.ensureCapacity(s.inputBuffer, s.inputFrameCount, inBufferSize)
        val shorts = s.inputBuffer
        val nextFrame = s.inputFrameCount
        shortBuffer.get(shorts, nextFrame * s.channelCount, inBufferSize * s.channelCount * 2 / 2)
        s.inputFrameCount += inBufferSize
        s.processStreamInput()
        buffer.position(buffer.position() + inputSize)
      }
    }
  }

  /**
   * Each read moves all pending engine frames into `outputBuffer` and returns it once; later reads
   * return `EMPTY_BUFFER` until the engine produces more.
   */
  override val output: ByteBuffer
    get() = when (mode) {
      0 -> {
        val s = sonic as Sonic?
        if (s != null) {
          val frameCount: Int = s.outputFrameCount
          Check.checkState(frameCount >= 0)
          val outputSize: Int = frameCount * s.channelCount * 2
          if (outputSize > 0) {
            // The buffer is grown to exactly `outputSize`, or is already at least that big, so
            // `framesToWrite` always equals the engine's whole `outputFrameCount`.
            if (outputBuffer.capacity() < outputSize) {
              // A direct buffer in native byte order, so the shorts written through
              // `shortOutputBuffer` come out as native-order 16-bit PCM.
              outputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder())
              shortOutputBuffer = outputBuffer.asShortBuffer()
            } else {
              outputBuffer.clear()
              shortOutputBuffer.clear()
            }

            val shortBuffer = shortOutputBuffer
            Check.checkState(s.outputFrameCount >= 0)
            val framesToWrite = min(shortBuffer.remaining() / s.channelCount, s.outputFrameCount)
            shortBuffer.put(s.outputBuffer, 0, framesToWrite * s.channelCount)
            s.outputFrameCount -= framesToWrite
            System.arraycopy(
              s.outputBuffer, framesToWrite * s.channelCount, s.outputBuffer, 0,
              s.outputFrameCount * s.channelCount
            )
            outputBytes += outputSize
            outputBuffer.limit(outputSize)
            pendingOutput = outputBuffer
          }
        }
        // The buffer is handed out and the field cleared, so the same samples are never returned
        // twice.
        val outputBuffer = pendingOutput
        pendingOutput = AudioProcessor.EMPTY_BUFFER
        outputBuffer
      }
      else -> {
        val s = sonic as PlaybackProgress?
        if (s != null) {
          val frameCount: Int = s.outputFrameCount
          val outputSize: Int = frameCount * s.channelCount * 2
          if (outputSize > 0) {
            if (outputBuffer.capacity() < outputSize) {
              outputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder())
              shortOutputBuffer = outputBuffer.asShortBuffer()
            } else {
              outputBuffer.clear()
              shortOutputBuffer.clear()
            }

            val shortBuffer = shortOutputBuffer
            val framesToWrite = min(shortBuffer.remaining() / s.channelCount, s.outputFrameCount)
            shortBuffer.put(s.outputBuffer, 0, framesToWrite * s.channelCount)
            s.outputFrameCount -= framesToWrite
            System.arraycopy(
              s.outputBuffer, framesToWrite * s.channelCount, s.outputBuffer, 0,
              s.outputFrameCount * s.channelCount
            )
            outputBytes += outputSize
            outputBuffer.limit(outputSize)
            pendingOutput = outputBuffer
          }
        }
        val outputBuffer = pendingOutput
        pendingOutput = AudioProcessor.EMPTY_BUFFER
        outputBuffer
      }
    }

  override fun queueEndOfStream() {
    when (mode) {
      0 -> {
        val s = sonic as Sonic?

        if (s != null) {
          // Predicts how many output frames the leftover input should make. With speed 2, pitch 1,
          // rate 1, 1000 leftover frames, no output waiting and the other terms at 0: 1000/2 =
          // 500, plus 0.5, truncates to 500.
          val remainingFrameCount: Int = s.inputFrameCount
          val inputFramesToOutputFrames = s.speed / s.pitch
          val rate = (s.rate * s.pitch).toDouble()
          val remainingInputToCopy = s.remainingInputToCopyFrameCount
          val expectedOutputFrames: Int = s.outputFrameCount +
            (
              (
                (remainingFrameCount - remainingInputToCopy).toDouble() / inputFramesToOutputFrames +
                  remainingInputToCopy +
                  s.accumulatedSpeedAdjustmentError +
                  s.pitchFrameCount
                ) / rate + 0.5
              )
              .toInt()
          s.accumulatedSpeedAdjustmentError = 0.0
          // Pad the input with silence to flush the remaining frames.
          val silenceFrames = s.maxRequiredFrameCount * 2
          s.inputBuffer = s.ensureCapacity(
            s.inputBuffer, remainingFrameCount, silenceFrames + remainingFrameCount
          )
          for (i in 0 until silenceFrames * s.channelCount) {
            s.inputBuffer[s.channelCount * remainingFrameCount + i] = 0
          }
          s.inputFrameCount = silenceFrames + s.inputFrameCount
          s.processStreamInput()
          // Drop frames produced beyond the expected output.
          if (s.outputFrameCount > expectedOutputFrames) {
            // `coerceAtLeast(0)` keeps the count from going negative when the estimate is below
            // zero.
            s.outputFrameCount = expectedOutputFrames.coerceAtLeast(0)
          }

          // The padding and the engine's carried-over state are dropped so nothing is processed a
          // second time.
          s.inputFrameCount = 0
          s.remainingInputToCopyFrameCount = 0
          s.pitchFrameCount = 0
        }

        inputEnded = true
      }
      else -> {
        val s = sonic as PlaybackProgress?
        if (s != null) {
          val remainingFrameCount: Int = s.inputFrameCount
          val inputFramesToOutputFrames = s.speed / s.pitch
          val rate = s.rate * s.pitch
          // This estimate leaves out the `remainingInputToCopyFrameCount` and
          // `accumulatedSpeedAdjustmentError` terms used in mode 0, and the trim below is not
          // clamped at zero.
          val expectedOutputFrames =
            s.outputFrameCount +
              ((remainingFrameCount / inputFramesToOutputFrames + s.pitchFrameCount) / rate + 0.5f).toInt()
          val silenceFrames = s.maxRequiredFrameCount * 2
          s.inputBuffer = s.ensureCapacity(
            s.inputBuffer, remainingFrameCount, silenceFrames + remainingFrameCount
          )
          for (i in 0 until silenceFrames * s.channelCount) {
            s.inputBuffer[remainingFrameCount * s.channelCount + i] = 0
          }
          s.inputFrameCount = silenceFrames + s.inputFrameCount
          s.processStreamInput()
          if (s.outputFrameCount > expectedOutputFrames) {
            s.outputFrameCount = expectedOutputFrames
          }

          s.inputFrameCount = 0
          s.remainingInputToCopyFrameCount = 0
          s.pitchFrameCount = 0
        }

        inputEnded = true
      }
    }
  }

  /**
   * True only after `queueEndOfStream` once every engine frame has been drained through `output`,
   * or when no engine exists; both branches work out the same.
   */
  override val isEnded: Boolean
    get() = when (mode) {
      0 -> inputEnded && (sonic as Sonic?)?.let {
        Check.checkState(it.outputFrameCount >= 0)
        (it.outputFrameCount * it.channelCount * 2) == 0
      } != false
      else -> inputEnded && (sonic as PlaybackProgress?)?.let {
        (it.outputFrameCount * it.channelCount * 2) != 0
      } != true
    }

  override fun flush() {
    when (mode) {
      0 -> {
        // When inactive, the engine and formats are left as they are and only the pending output
        // and byte counters are cleared.
        if (isActive()) {
          activeInputFormat = inputFormat
          activeOutputFormat = outputFormat
          if (configured) {
            sonic = Sonic(
              activeInputFormat.sampleRate,
              activeInputFormat.channelCount,
              speed,
              pitch,
              activeOutputFormat.sampleRate
            )
          } else {
            // Clears the existing engine's buffers and tracking state in place; this branch also
            // zeroes `accumulatedSpeedAdjustmentError`, while the other mode zeroes
            // `totalInputBytes` instead.
            val s = sonic as Sonic?
            if (s != null) {
              s.inputFrameCount = 0
              s.outputFrameCount = 0
              s.pitchFrameCount = 0
              s.oldRatePosition = 0
              s.newRatePosition = 0
              s.remainingInputToCopyFrameCount = 0
              s.prevPeriod = 0
              s.prevMinDiff = 0
              s.minDiff = 0
              s.maxDiff = 0
              s.accumulatedSpeedAdjustmentError = 0.0
            }
          }
        }
        pendingOutput = AudioProcessor.EMPTY_BUFFER
        inputBytes = 0
        outputBytes = 0
        inputEnded = false
      }
      else -> {
        if (isActive()) {
          activeInputFormat = inputFormat
          activeOutputFormat = outputFormat
          if (configured) {
            val baseSpeed = PlaybackProgress.BASE_SPEED
            sonic = PlaybackProgress(
              activeInputFormat.sampleRate,
              activeInputFormat.channelCount,
              speed,
              pitch,
              activeOutputFormat.sampleRate
            )
          } else {
            val s = sonic as PlaybackProgress?
            if (s != null) {
              s.inputFrameCount = 0
              s.outputFrameCount = 0
              s.pitchFrameCount = 0
              s.oldRatePosition = 0
              s.newRatePosition = 0
              s.remainingInputToCopyFrameCount = 0
              s.prevPeriod = 0
              s.prevMinDiff = 0
              s.minDiff = 0
              s.maxDiff = 0
              // Zeroing this restarts the position used against `RANGES` at `timeOffsetMs`.
              s.totalInputBytes = 0
            }
          }
        }
        pendingOutput = AudioProcessor.EMPTY_BUFFER
        inputBytes = 0
        outputBytes = 0
        inputEnded = false
      }
    }
  }

  override fun reset() {
    when (mode) {
      0 -> {
        speed = 1f
        pitch = 1f
        inputFormat = AudioFormat.NOT_SET
        outputFormat = AudioFormat.NOT_SET
        activeInputFormat = AudioFormat.NOT_SET
        activeOutputFormat = AudioFormat.NOT_SET
        outputBuffer = AudioProcessor.EMPTY_BUFFER
        // Both views point at the empty buffer, so the first `output` read that has frames finds a
        // capacity below `outputSize` and allocates.
        shortOutputBuffer = outputBuffer.asShortBuffer()
        pendingOutput = AudioProcessor.EMPTY_BUFFER
        outputSampleRateOverride = -1
        configured = false
        sonic = null
        inputBytes = 0
        outputBytes = 0
        inputEnded = false
      }
      else -> {
        speed = 1f
        pitch = 1f

        inputFormat = AudioFormat.NOT_SET
        outputFormat = AudioFormat.NOT_SET
        activeInputFormat = AudioFormat.NOT_SET
        activeOutputFormat = AudioFormat.NOT_SET
        outputBuffer = AudioProcessor.EMPTY_BUFFER
        shortOutputBuffer = outputBuffer.asShortBuffer()
        pendingOutput = AudioProcessor.EMPTY_BUFFER
        outputSampleRateOverride = -1
        configured = false
        sonic = null
        inputBytes = 0
        outputBytes = 0
        inputEnded = false
      }
    }
  }
}
