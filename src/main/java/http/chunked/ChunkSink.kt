package http.chunked

import httpcodec.StreamCodec

import okio.Buffer
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout

/**
 * An [okio.Sink] that writes to the codec's sink using the chunked transfer coding. Closing it
 * writes the terminating zero-length chunk.
 */
class ChunkSink(
  val exchange: StreamCodec,
) : Sink {
  var closed: Boolean = false
  val timeout = ForwardingTimeout(exchange.sink.timeout())

  override fun timeout(): Timeout = timeout

  override fun write(source: Buffer, byteCount: Long) {
    check(!closed) { "closed" }
    // Zero-length writes are skipped because a zero-size chunk would end the body.
    if (byteCount == 0L) return

    exchange.sink.apply {
      // A chunk is its size in hex, CRLF, the data, CRLF; 26 bytes start with "1a\r\n".
      writeHexadecimalUnsignedLong(byteCount)
      writeUtf8("\r\n")
      write(source, byteCount)
      writeUtf8("\r\n")
    }
  }

  @Synchronized override fun flush() {
    if (closed) return

    exchange.sink.flush()
  }

  @Synchronized override fun close() {
    if (closed) return
    closed = true

    exchange.apply {
      // Writes the last chunk and an empty trailer once, then moves to state 3.
      sink.writeUtf8("0\r\n\r\n")
      detachTimeout(timeout)
      state = 3
    }
  }
}
