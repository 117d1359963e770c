/*
 * Stores released objects as a LIFO stack in a fixed array, with size marking the next free slot.
 * acquire pops the most recent entry or returns null when empty; release pushes, and silently
 * drops the object when the pool is full.
 */
package app.pool

/** Single-thread object pool */
class ObjectPool {

  @JvmField
  val items: Array<Any?>
  @JvmField
  var size: Int = 0

  constructor(maxSize: Int) {
    if (maxSize <= 0) {
      throw IllegalArgumentException("The max pool size must be > 0")
    }
    items = arrayOfNulls(maxSize)
  }

  constructor() {
    items = arrayOfNulls(256)
  }

  fun acquire(): Any? {
    if (size > 0) {
      val lastIndex = size - 1
      val item = items[lastIndex]!!
      items[lastIndex] = null
      size--
      return item
    }
    return null
  }

  fun release(videoRow: LinearRow) {
    if (size < items.size) {
      items[size] = videoRow
      size++
    }
  }

  fun releaseUnique(instance: Any): Boolean {
    // The linear scan throws on a duplicate before any insert; a full pool returns false instead
    // of storing.
    for (i in 0 until size) {
      if (items[i] === instance) {
        throw IllegalStateException("Already in the pool!")
      }
    }
    if (size < items.size) {
      items[size] = instance
      size++
      return true
    } else {
      return false
    }
  }
}
