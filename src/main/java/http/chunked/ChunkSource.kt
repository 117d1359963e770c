package http.chunked

import httpcodec.StreamCodec

import java.io.IOException

import okio.Buffer
import okio.ForwardingTimeout
import okio.Source
import okio.Timeout

/**
 * Base [okio.Source] that reads from the codec's source; a failed read ends the response.
 */
abstract class ChunkSource(
  exchange: StreamCodec,
) : Source {
  val exchange: StreamCodec = exchange
  var closed: Boolean = false

  val timeout = ForwardingTimeout(exchange.source.timeout())

  override fun timeout(): Timeout = timeout

  override fun read(sink: Buffer, byteCount: Long): Long {
    // A failed read stops further exchanges on the connection and closes this source before the
    // error is rethrown.
    return try {
      exchange.source.read(sink, byteCount)
    } catch (e: IOException) {
      exchange.connection.noNewExchanges()
      closeSource()
      throw e
    }
  }

  /**
   * Moves the codec from state 5 to state 6 and detaches the timeout; does nothing in state 6.
   */
  fun closeSource() {
    // Repeated closes are ignored once in state 6. Any state other than 5 or 6 throws.
    exchange.apply {
      when (state) {
        6 -> {
          return
        }

        5 -> {
          detachTimeout(timeout)
          state = 6
        }

        else -> throw IllegalStateException("state: $state")
      }
    }
  }
}
