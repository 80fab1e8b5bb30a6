/*
 * Stores and looks up per-day sync records in the tb_sync_registries table, where each row has an
 * id, a data type text and a date number. Every method runs its SQL through Room's
 * performSuspending on the given db, so callers suspend rather than block. The two reads use
 * read-only access, while insert and both deletes run inside a write transaction. Each query
 * prepares its own statement and closes it in finally, even when binding or reading throws, so no
 * statement outlives its call.
 */
package norlevex

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl

@Suppress("UNCHECKED_CAST")
internal class SyncRegistryDaoImpl(
  private val db: RookRegistryDatabase_Impl,
) : AppleWatchDataListener {
  /**
   * One adapter is kept for the life of this object and is handed the connection of each insert.
   */
  private val insertAdapter = SyncRegistryInsertAdapter()

  override suspend fun insert(model: DailySyncRegistryDbModel) {
    return performSuspending(db, false, true) { _connection ->
      insertAdapter.insert(_connection, model)
    }
  }

  override suspend fun getAll(): List<DailySyncRegistryDbModel> {
    val _sql: String = "SELECT * FROM tb_sync_registries"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before any row is stepped, so SELECT * does
        // not depend on column order; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "data_type")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<DailySyncRegistryDbModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: DailySyncRegistryDbModel
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDataType: String
          _tmpDataType = _stmt.getText(_columnIndexOfDataType)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          _item =
              DailySyncRegistryDbModel(
                  id = _tmpId,
                  dataType = _tmpDataType,
                  date = _tmpDate,
              )
          _result.add(_item)
        }
        // An empty table gives an empty list, never null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getByTypeAndDate(dataType: String, date: Long): DailySyncRegistryDbModel? {
    val _sql: String = "SELECT * FROM tb_sync_registries WHERE data_type = ? AND date = ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholders are 1-based: index 1 binds dataType and index 2 binds date, matching their
        // order in the WHERE clause.
        _stmt.bindText(_argIndex, dataType)
        _argIndex = 2
        _stmt.bindLong(_argIndex, date)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "data_type")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: DailySyncRegistryDbModel?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDataType: String
          _tmpDataType = _stmt.getText(_columnIndexOfDataType)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          _result =
              DailySyncRegistryDbModel(
                  id = _tmpId,
                  dataType = _tmpDataType,
                  date = _tmpDate,
              )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteOlderThan(date: Long) {
    val _sql: String = "DELETE FROM tb_sync_registries WHERE date < ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Only rows whose date is strictly less than the argument are removed, so
        // deleteOlderThan(100) drops a row dated 99 but keeps one dated 100.
        _stmt.bindLong(_argIndex, date)
        // A single step runs the DELETE, which returns no rows, so its result is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM tb_sync_registries"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // With no WHERE clause, every row is removed, but the table itself remains.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
