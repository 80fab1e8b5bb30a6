/*
 * Stores and queries capacity sync registry rows in tb_capacity_sync_registries, where each row is
 * keyed by data type and epoch day. Every method runs its SQL through performSuspending on __db.
 * Reads use the read-only flag, and writes run inside a write transaction. Each prepared statement
 * is closed in a finally block, so it is released even when binding or stepping throws.
 */
package norlevex

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl

internal class CapacitySyncRegistryDao_Impl(val __db: RookRegistryDatabase_Impl) : CapacitySyncRegistryDao {
    /**
     * Holds the insert statement logic, so insert only supplies the connection and the row.
     */
    val insertAdapter = CapacitySyncRegistryInsertAdapter()

    override suspend fun insert(registry: CapacitySyncRegistryDbModel) {
        performSuspending(__db, false, true) { _connection ->
            insertAdapter.insert(_connection, registry)
        }
    }

    /**
     * Returns the first matching row, or null when none matches. Without ORDER BY, which duplicate
     * LIMIT 1 picks is not defined.
     */
    override suspend fun findByTypeAndDate(dataType: String, dateEpochDay: Long): CapacitySyncRegistryDbModel? {
        val _sql: String = "SELECT * FROM tb_capacity_sync_registries WHERE data_type = ? AND date_epoch_day = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite bind positions are 1-based. Here 1 is the data type text and 2 is the
                // epoch day.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, dataType)
                _argIndex = 2
                _stmt.bindLong(_argIndex, dateEpochDay)
                // Columns are looked up by name, so the order of SELECT * does not matter. A
                // missing column throws instead of misreading data.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "data_type")
                val _columnIndexOfDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "date_epoch_day")
                val _columnIndexOfLastTryMillis: Int = getColumnIndexOrThrow(_stmt, "last_try_millis")
                val _columnIndexOfLastHash: Int = getColumnIndexOrThrow(_stmt, "last_hash")
                val _columnIndexOfCapacity: Int = getColumnIndexOrThrow(_stmt, "capacity")
                val _result: CapacitySyncRegistryDbModel?
                if (_stmt.step()) {
                    // A NULL last_hash stays null. toInt keeps only the low 32 bits of the stored
                    // Long, so 4294967297 becomes 1; capacity is narrowed the same way.
                    _result = CapacitySyncRegistryDbModel(id = _stmt.getLong(_columnIndexOfId), dataType = _stmt.getText(_columnIndexOfDataType), date = _stmt.getLong(_columnIndexOfDateEpochDay), lastTry = _stmt.getLong(_columnIndexOfLastTryMillis), lastHash = if (_stmt.isNull(_columnIndexOfLastHash)) null else _stmt.getLong(_columnIndexOfLastHash).toInt(), capacity = _stmt.getLong(_columnIndexOfCapacity).toInt())
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The comparison is strict. With beforeEpochDay 19000, day 18999 is deleted and day 19000 is
     * kept.
     */
    override suspend fun deleteBefore(beforeEpochDay: Long) {
        val _sql: String = "DELETE FROM tb_capacity_sync_registries WHERE date_epoch_day < ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, beforeEpochDay)
                // A single step runs the DELETE. The affected row count is not read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every registry row, with no condition.
     */
    override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM tb_capacity_sync_registries"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
