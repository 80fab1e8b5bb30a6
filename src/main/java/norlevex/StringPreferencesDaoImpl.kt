/*
 * Stores string key/value preferences in the string_preferences table of the secrets database.
 * Each public suspend method hands a block to Room's performSuspending, which supplies a
 * SQLiteConnection. The block runs a private helper that prepares, binds and steps a single
 * statement. Reads pass read-only without a transaction, while writes pass writable inside a
 * transaction.
 */
package norlevex

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl

internal class StringPreferencesDaoImpl(
    private val database: RookSecretsDatabase_Impl
) : StringPreferencesDao {
    /**
     * How inserts behave on an existing identifier is set by StringPreferenceInsertAdapter.
     */
    private val insertionAdapter = StringPreferenceInsertAdapter()

    override suspend fun insert(preference: StringPreferenceDbModel) {
        performSuspending(database, false, true) { connection ->
            insertPreference(preference, connection)
        }
    }

    override suspend fun get(identifier: String): StringPreferenceDbModel? {
        return performSuspending(
            database,
            true,
            false
        ) { connection -> queryPreference("SELECT * FROM string_preferences WHERE identifier = ? LIMIT 1", identifier, connection)
        }
    }

    override suspend fun delete(identifier: String) {
        performSuspending(
            database,
            false,
            true
        ) { connection -> deletePreference("DELETE FROM string_preferences WHERE identifier = ?", identifier, connection)
        }
    }

    private fun insertPreference(
        preference: StringPreferenceDbModel,
        connection: SQLiteConnection
    ) {
        insertionAdapter.insert(connection, preference)
    }

    private fun queryPreference(
        sql: String,
        identifier: String,
        connection: SQLiteConnection
    ): StringPreferenceDbModel? {
        // use closes the prepared statement even when binding, lookup or reading throws.
        return connection.prepare(sql).use { statement ->
            statement.bindText(1, identifier)
            // Column indexes are resolved by name before stepping, so a missing column throws
            // instead of yielding null.
            val identifierIndex = getColumnIndexOrThrow(statement, "identifier")
            val valueIndex = getColumnIndexOrThrow(statement, "value")
            // With LIMIT 1 and a single step, only the first matching row is read, and no match
            // returns null.
            if (statement.step()) {
                val value1 = statement.getText(identifierIndex)
                val value2 = statement.getText(valueIndex)
                StringPreferenceDbModel(value1, value2)
            } else {
                null
            }
        }
    }

    private fun deletePreference(
        sql: String,
        identifier: String,
        connection: SQLiteConnection
    ) {
        connection.prepare(sql).use { statement ->
            statement.bindText(1, identifier)
            // One step executes the DELETE. An identifier with no row simply removes nothing and
            // raises no error.
            statement.step()
        }
    }
}
