/*
 * Exposes the Room-backed storage through AsyncStorageAccess, passing each suspend call straight
 * to the DAO.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.content.Context

class StorageSupplier(private val db : StorageDb) : AsyncStorageAccess {

  private val access: StorageDao = db.storage()

  companion object {
    // Each call creates a new wrapper, but every wrapper shares the single StorageDb, so calling
    // close on one closes the database for all of them.
    fun getInstance(ctx: Context): AsyncStorageAccess {
      return StorageSupplier(StorageDb.getDatabase(ctx))
    }
  }

  override suspend fun clear() {
    access.clear()
  }

  override suspend fun close() {
    db.close()
  }

  override suspend fun getKeys(): List<String> {
    return access.getKeys()
  }

  override suspend fun getValues(keys: List<String>): List<Entry> {
    return access.getValues(keys)
  }

  override suspend fun mergeValues(entries: List<Entry>) {
    access.mergeValues(entries)
  }

  override suspend fun removeValues(keys: List<String>) {
    access.removeValues(keys)
  }

  override suspend fun setValues(entries: List<Entry>) {
    access.setValues(entries)
  }
}
