/*
 * Room open delegate for the secrets database at schema version 2, with two tables: string
 * preferences keyed by identifier and tokens keyed by an integer id. Room calls createAllTables on
 * a fresh database, dropAllTables for destructive rebuilds, onPreMigrate and onPostMigrate around
 * migrations, and onValidateSchema to compare the live tables with the expected shape. onOpen
 * hands each opened connection to the database's invalidation tracker. The only state held is the
 * database reference.
 */
package norlevex

import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl

internal class RookSecretsOpenDelegate(
    private val database: RookSecretsDatabase_Impl,
) : RoomOpenDelegate(2, "74aebd9bf3238b10a7631f7616eef04e", "f70b80f21081ac0f44616ea6261a7349") {
    override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS lets this rerun on a partly created file without failing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `string_preferences` (`identifier` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`identifier`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_tokens` (`id` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `access_expires_in_millis` INTEGER NOT NULL, `refresh_token` TEXT NOT NULL, `refresh_expires_in_millis` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Writes the same hash passed to the constructor so later opens can compare the stored
        // schema identity.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74aebd9bf3238b10a7631f7616eef04e')")
    }

    /**
     * Leaves room_master_table in place; only the two entity tables are removed.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `string_preferences`")
        connection.execSQL("DROP TABLE IF EXISTS `tb_tokens`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open, giving the invalidation tracker this connection.
        database.initInvalidationTracker(connection)
    }

    /**
     * Removes any full-text-search sync triggers before a migration runs.
     */
    override fun onPreMigrate(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Builds the expected TableInfo for each table and compares it with what read() finds on disk;
     * the first mismatch returns false with an Expected/Found message, so tb_tokens is checked
     * only when string_preferences matches.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsStringPreferences: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is primary-key position: 1 makes identifier the key, 0 leaves value
        // out of it; true marks NOT NULL.
        _columnsStringPreferences.put("identifier", TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStringPreferences.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStringPreferences: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStringPreferences: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStringPreferences: TableInfo = TableInfo("string_preferences", _columnsStringPreferences, _foreignKeysStringPreferences, _indicesStringPreferences)
        val _existingStringPreferences: TableInfo = read(connection, "string_preferences")
        if (!_infoStringPreferences.equals(_existingStringPreferences)) {
            return ValidationResult(false, """
                |string_preferences(io.prirotec.sdk.samsung.data.database.model.StringPreferenceDbModel).
                | Expected:
                |""".trimMargin() + _infoStringPreferences + """

                | Found:
                |""".trimMargin() + _existingStringPreferences)
        }
        // Same check for tb_tokens: id is the only primary-key column and every column is NOT
        // NULL, matching createAllTables.
        val _columnsTbTokens: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTbTokens.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTbTokens.put("access_token", TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTbTokens.put("access_expires_in_millis", TableInfo.Column("access_expires_in_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTbTokens.put("refresh_token", TableInfo.Column("refresh_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTbTokens.put("refresh_expires_in_millis", TableInfo.Column("refresh_expires_in_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTbTokens: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTbTokens: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTbTokens: TableInfo = TableInfo("tb_tokens", _columnsTbTokens, _foreignKeysTbTokens, _indicesTbTokens)
        val _existingTbTokens: TableInfo = read(connection, "tb_tokens")
        if (!_infoTbTokens.equals(_existingTbTokens)) {
            return ValidationResult(false, """
                |tb_tokens(io.prirotec.sdk.samsung.data.database.model.TokenDbModel).
                | Expected:
                |""".trimMargin() + _infoTbTokens + """

                | Found:
                |""".trimMargin() + _existingTbTokens)
        }
        // Reached only when both tables match exactly, including having no foreign keys or
        // indices.
        return ValidationResult(true, null)
    }
}
