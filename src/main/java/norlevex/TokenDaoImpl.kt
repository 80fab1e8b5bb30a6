/*
 * Stores, reads and clears a token row in the tb_tokens table of the secrets database through
 * Room's performSuspending. insert and deleteAll run as write transactions. getById runs read-only
 * outside a transaction. Each query prepares its own statement on the connection it receives and
 * closes it in a finally block, so the statement is released even when a column lookup or step
 * throws.
 */
package norlevex

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl

/**
 * Generated Implementation for the TokenDao interface.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
internal class TokenDaoImpl(database: RookSecretsDatabase_Impl) : TokenDao {

    /**
     * A single adapter instance serves every insert.
     */
    private val insertAdapter = TokenInsertAdapter()

    private val database: RookSecretsDatabase_Impl = database

    override suspend fun insert(token: TokenDbModel) {
        performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true
        ) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, token)
        }
    }

    /**
     * Takes no id and always queries id 1, so only that row is ever read. Returns null when the
     * row is absent.
     */
    override suspend fun getById(): TokenDbModel? {
        return performSuspending(
            db = database,
            isReadOnly = true,
            inTransaction = false
        ) { connection: SQLiteConnection ->
            var _stmt: SQLiteStatement? = null
            try {
                _stmt = connection.prepare("SELECT * FROM tb_tokens WHERE id = ? LIMIT 1")
                var _argIndex: Int = 1
                // SQLite bind positions start at 1, so this fills the single placeholder with the
                // id 1.
                _stmt.bindLong(_argIndex, 1)
                // Indices are looked up by column name, and a missing column throws. This keeps
                // the mapping correct whatever column order SELECT * produces.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt, "access_token")
                val _columnIndexOfAccessExpiresInMillis: Int =
                    getColumnIndexOrThrow(_stmt, "access_expires_in_millis")
                val _columnIndexOfRefreshToken: Int =
                    getColumnIndexOrThrow(_stmt, "refresh_token")
                val _columnIndexOfRefreshExpiresInMillis: Int =
                    getColumnIndexOrThrow(_stmt, "refresh_expires_in_millis")
                val _result: TokenDbModel?
                if (_stmt.step()) {
                    _result = TokenDbModel(
                        id = _stmt.getLong(_columnIndexOfId).toInt(),
                        accessToken = _stmt.getText(_columnIndexOfAccessToken),
                        accessExpiresInMillis = _stmt.getLong(_columnIndexOfAccessExpiresInMillis),
                        refreshToken = _stmt.getText(_columnIndexOfRefreshToken),
                        refreshExpiresInMillis = _stmt.getLong(
                            _columnIndexOfRefreshExpiresInMillis
                        )
                    )
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                // _stmt is still null only if prepare threw, hence the safe call.
                _stmt?.close()
            }
        }
    }

    override suspend fun deleteAll() {
        performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true
        ) { connection: SQLiteConnection ->
            var _stmt: SQLiteStatement? = null
            try {
                // Deletes every row, not only id 1; a single step executes the statement.
                _stmt = connection.prepare("DELETE FROM tb_tokens")
                _stmt.step()
            } finally {
                _stmt?.close()
            }
        }
    }
}
