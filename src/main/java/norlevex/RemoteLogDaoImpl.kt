/*
 * Implements the remote-log DAO over tb_remote_logs by running SQL on connections from the Room
 * database. Inserts go through RemoteLogInsertAdapter, reads map rows to RemoteLogDbModel, and the
 * row count can be observed as a Flow. Each public method wraps a companion helper in
 * performSuspending or createFlow, which supply the connection. Each helper prepares a statement
 * and closes it in a finally block, even when stepping throws.
 */
package norlevex

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl

import kotlinx.coroutines.flow.Flow

internal class RemoteLogDaoImpl(
    private val database: RookRegistryDatabase_Impl,
) : RemoteLogStore {

    private val insertAdapter = RemoteLogInsertAdapter()

    companion object {
        // Looks up every column index by name before stepping, so a missing column throws before
        // any row is read. The four nullable columns are checked with isNull, so a stored NULL
        // maps to null instead of text.
        private fun queryLogs(sql: String, connection: SQLiteConnection): List<RemoteLogDbModel> {
            val stmt = connection.prepare(sql)
            val result = mutableListOf<RemoteLogDbModel>()
            try {
                val colTs = getColumnIndexOrThrow(stmt, "timestamp_millis")
                val colLevel = getColumnIndexOrThrow(stmt, "info_level")
                val colAction = getColumnIndexOrThrow(stmt, "info_action")
                val colDataType = getColumnIndexOrThrow(stmt, "info_data_type")
                val colDataTs = getColumnIndexOrThrow(stmt, "info_data_type_timestamp")
                val colOrigin = getColumnIndexOrThrow(stmt, "info_origin")
                val colExtra = getColumnIndexOrThrow(stmt, "info_extra")
                while (stmt.step()) {
                    result.add(
                        RemoteLogDbModel(
                            timestamp = stmt.getLong(colTs),
                            infoLevel = stmt.getText(colLevel),
                            infoAction = stmt.getText(colAction),
                            infoDataType = if (stmt.isNull(colDataType)) null else stmt.getText(colDataType),
                            infoDataTypeTimestamp = if (stmt.isNull(colDataTs)) null else stmt.getText(colDataTs),
                            infoOrigin = if (stmt.isNull(colOrigin)) null else stmt.getText(colOrigin),
                            infoExtra = if (stmt.isNull(colExtra)) null else stmt.getText(colExtra),
                        )
                    )
                }
            } finally {
                stmt.close()
            }
            return result
        }

        private fun countRows(sql: String, connection: SQLiteConnection): Int {
            val stmt = connection.prepare(sql)
            return try {
                // COUNT(*) yields a single row. The zero fallback covers a query that returns no
                // row, and the Long result is narrowed to Int.
                if (stmt.step()) stmt.getLong(0).toInt() else 0
            } finally {
                stmt.close()
            }
        }

        private fun countRowsRaw(sql: String, connection: SQLiteConnection): Int {
            val stmt = connection.prepare(sql)
            return try {
                if (stmt.step()) stmt.getLong(0).toInt() else 0
            } finally {
                stmt.close()
            }
        }

        // Binds the cutoff to the only placeholder, and a single step executes the delete.
        private fun deleteOlderThanStatement(sql: String, timestampBefore: Long, connection: SQLiteConnection) {
            val stmt = connection.prepare(sql)
            try {
                stmt.bindLong(1, timestampBefore)
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    override suspend fun insert(log: RemoteLogDbModel) {
        // The flags request a writable connection inside a transaction, so the insert commits or
        // rolls back as a unit.
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, log)
        }
    }

    override suspend fun getAllLogs(): List<RemoteLogDbModel> {
        // Returns at most the 50 oldest logs in ascending timestamp order. For example, with 120
        // rows stored, only the 50 with the smallest timestamps come back.
        return performSuspending(database, true, false) { connection ->
            queryLogs(
                "SELECT * FROM tb_remote_logs " +
                    "ORDER BY timestamp_millis ASC " +
                    "LIMIT 50",
                connection,
            )
        }
    }

    /**
     * The table keeps no user column: every stored row belongs to this device's current user, so
     * the user's logs are all of them, oldest first, like getAllLogs.
     */
    override suspend fun getLogsForUser(userID: String): List<RemoteLogDbModel> = getAllLogs()

    override suspend fun countLogs(): Int {
        return performSuspending(database, true, false) { connection ->
            countRows("SELECT COUNT(*) FROM tb_remote_logs", connection)
        }
    }

    override fun observeCount(): Flow<Int> {
        // createFlow watches tb_remote_logs and reruns the count whenever that table changes, so
        // inserts and deletes made through this DAO emit a new value.
        return createFlow(database, false, arrayOf("tb_remote_logs")) { connection ->
            countRowsRaw("SELECT COUNT(*) FROM tb_remote_logs", connection)
        }
    }

    override suspend fun deleteOlderThan(timestampBefore: Long) {
        // The cutoff is inclusive. With timestampBefore 1000, a row stamped 1000 is deleted along
        // with all earlier rows.
        performSuspending(database, false, true) { connection ->
            deleteOlderThanStatement(
                "DELETE FROM tb_remote_logs " +
                    "WHERE timestamp_millis <= ?",
                timestampBefore,
                connection,
            )
        }
    }
}
