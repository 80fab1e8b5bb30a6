/*
 * Defines and checks the SQLite schema, at version 3, of a Room database with three tables:
 * per-day sync registries, capacity sync registries and remote log entries. Room calls
 * createAllTables on a fresh file, dropAllTables on destructive resets, the pre- and post-migrate
 * hooks around migrations, and onValidateSchema to compare the expected layout with the one on
 * disk. onOpen passes each opened connection to the database's invalidation tracker, which is why
 * the delegate holds that database.
 */
package norlevex

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl

@Suppress("ClassName", "UNCHECKED_CAST", "FunctionName", "LocalVariableName")
internal class RookRegistryOpenDelegate(
    private val database: RookRegistryDatabase_Impl
) : RoomOpenDelegate(3, "a1af8fd496255cfdd70cb82d3c9916a3",
    "bd552cb7a87df22352b66244873125ca") {
  public override fun createAllTables(connection: SQLiteConnection) {
    // Each statement uses IF NOT EXISTS, so running this on a file that already has some tables
    // adds only the missing ones instead of failing.
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `tb_sync_registries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_type` TEXT NOT NULL, `date` INTEGER NOT NULL)")
    // At most one sync registry row may exist per data type and date; inserting a second row with
    // the same pair violates this unique index.
    connection.execSQL(
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_sync_registries_data_type_date` ON `tb_sync_registries` (`data_type`, `date`)")
    // last_hash is the only nullable column, so rows may omit it, while last_try_millis and
    // capacity must always hold a value.
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `tb_capacity_sync_registries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_type` TEXT NOT NULL, `date_epoch_day` INTEGER NOT NULL, `last_try_millis` INTEGER NOT NULL, `last_hash` INTEGER, `capacity` INTEGER NOT NULL)")
    connection.execSQL(
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_capacity_sync_registries_data_type_date_epoch_day` ON `tb_capacity_sync_registries` (`data_type`, `date_epoch_day`)")
    // Log rows are keyed by timestamp_millis alone, so two entries written in the same millisecond
    // collide on the primary key.
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `tb_remote_logs` (`timestamp_millis` INTEGER NOT NULL, `info_level` TEXT NOT NULL, `info_action` TEXT NOT NULL, `info_data_type` TEXT, `info_data_type_timestamp` TEXT, `info_origin` TEXT, `info_extra` TEXT, PRIMARY KEY(`timestamp_millis`))")
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE on a fixed id keeps a single identity row; the stored hash equals the
    // first one passed to the superclass, which Room checks when opening the file.
    connection.execSQL(
        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1af8fd496255cfdd70cb82d3c9916a3')")
  }

  /**
   * Only the three data tables are dropped; SQLite removes their indexes with them, and
   * room_master_table stays in place.
   */
  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `tb_sync_registries`")
    connection.execSQL("DROP TABLE IF EXISTS `tb_capacity_sync_registries`")
    connection.execSQL("DROP TABLE IF EXISTS `tb_remote_logs`")
  }

  public override fun onCreate(connection: SQLiteConnection) {
  }

  public override fun onOpen(connection: SQLiteConnection) {
    // Runs on every open, whether the file was just created or migrated, so the tracker is set up
    // on each path.
    database.initInvalidationTracker(connection)
  }

  public override fun onPreMigrate(connection: SQLiteConnection) {
    // Clears Room's full-text-search sync triggers before migration steps run.
    dropFtsSyncTriggers(connection)
  }

  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  /**
   * For each table in creation order, builds the expected TableInfo, reads the actual one, and
   * returns a failed result naming the table, its model class and both descriptions at the first
   * mismatch; later tables are then not checked.
   */
  public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    val _columnsDailySyncRegistry: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // Arguments are name, SQL type, not-null flag, primary-key position (1 for the first key
    // column, 0 when outside the key), default value and origin; they must mirror the CREATE TABLE
    // text.
    _columnsDailySyncRegistry.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDailySyncRegistry.put("data_type", Column("data_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDailySyncRegistry.put("date", Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysDailySyncRegistry: MutableSet<ForeignKey> = mutableSetOf()
    val _indicesDailySyncRegistry: MutableSet<Index> = mutableSetOf()
    // Name, uniqueness, column order and ASC orders must match the CREATE UNIQUE INDEX statement,
    // or equality fails.
    _indicesDailySyncRegistry.add(Index("index_tb_sync_registries_data_type_date", true,
        listOf("data_type", "date"), listOf("ASC", "ASC")))
    val _infoDailySyncRegistry: TableInfo = TableInfo("tb_sync_registries", _columnsDailySyncRegistry, _foreignKeysDailySyncRegistry, _indicesDailySyncRegistry)
    val _existingDailySyncRegistry: TableInfo = read(connection, "tb_sync_registries")
    // Equality covers columns, foreign keys and indices, so an extra column, changed nullability
    // or renamed index on disk yields a failure.
    if (!_infoDailySyncRegistry.equals(_existingDailySyncRegistry)) {
      return ValidationResult(false,
          "tb_sync_registries(io.prirotec.sdk.samsung.data.database.model.DailySyncRegistryDbModel).\n Expected:\n" +
              _infoDailySyncRegistry + "\n Found:\n" + _existingDailySyncRegistry)
    }
    val _columnsCapacitySyncRegistry: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCapacitySyncRegistry.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCapacitySyncRegistry.put("data_type", Column("data_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCapacitySyncRegistry.put("date_epoch_day", Column("date_epoch_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCapacitySyncRegistry.put("last_try_millis", Column("last_try_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // false matches the nullable last_hash in the table definition; changing only this flag would
    // make validation fail on existing files.
    _columnsCapacitySyncRegistry.put("last_hash", Column("last_hash", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCapacitySyncRegistry.put("capacity", Column("capacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCapacitySyncRegistry: MutableSet<ForeignKey> = mutableSetOf()
    val _indicesCapacitySyncRegistry: MutableSet<Index> = mutableSetOf()
    _indicesCapacitySyncRegistry.add(Index("index_tb_capacity_sync_registries_data_type_date_epoch_day",
        true, listOf("data_type", "date_epoch_day"), listOf("ASC", "ASC")))
    val _infoCapacitySyncRegistry: TableInfo = TableInfo("tb_capacity_sync_registries",
        _columnsCapacitySyncRegistry, _foreignKeysCapacitySyncRegistry, _indicesCapacitySyncRegistry)
    val _existingCapacitySyncRegistry: TableInfo = read(connection, "tb_capacity_sync_registries")
    if (!_infoCapacitySyncRegistry.equals(_existingCapacitySyncRegistry)) {
      return ValidationResult(false,
          "tb_capacity_sync_registries(io.prirotec.sdk.samsung.data.database.model.CapacitySyncRegistryDbModel).\n Expected:\n" +
              _infoCapacitySyncRegistry + "\n Found:\n" + _existingCapacitySyncRegistry)
    }
    val _columnsRemoteLog: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // Position 1 marks timestamp_millis as the sole primary-key column, matching PRIMARY
    // KEY(`timestamp_millis`).
    _columnsRemoteLog.put("timestamp_millis", Column("timestamp_millis", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRemoteLog.put("info_level", Column("info_level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRemoteLog.put("info_action", Column("info_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRemoteLog.put("info_data_type", Column("info_data_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRemoteLog.put("info_data_type_timestamp", Column("info_data_type_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRemoteLog.put("info_origin", Column("info_origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRemoteLog.put("info_extra", Column("info_extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysRemoteLog: MutableSet<ForeignKey> = mutableSetOf()
    // No indices are declared, so the table on disk must have none for equality to hold.
    val _indicesRemoteLog: MutableSet<Index> = mutableSetOf()
    val _infoRemoteLog: TableInfo = TableInfo("tb_remote_logs", _columnsRemoteLog, _foreignKeysRemoteLog, _indicesRemoteLog)
    val _existingRemoteLog: TableInfo = read(connection, "tb_remote_logs")
    if (!_infoRemoteLog.equals(_existingRemoteLog)) {
      return ValidationResult(false,
          "tb_remote_logs(io.prirotec.sdk.samsung.data.database.model.RemoteLogDbModel).\n Expected:\n" +
              _infoRemoteLog + "\n Found:\n" + _existingRemoteLog)
    }
    // Reached only when all three tables match.
    return ValidationResult(true, null)
  }
}
