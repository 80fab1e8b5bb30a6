/*
 * Creates the capacity sync registries table, which records per data type and day the last attempt
 * time, an optional hash and a capacity.
 */
package norlevex

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// Adds the capacity sync registries table and its unique index when moving from version 1 to version 2
class CapacitySyncRegistriesMigration : Migration(startVersion = 1, endVersion = 2) {
    override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS lets the step run over a database that already has the table; last_hash is
        // the only nullable column.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `tb_capacity_sync_registries` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`data_type` TEXT NOT NULL, " +
                    "`date_epoch_day` INTEGER NOT NULL, " +
                    "`last_try_millis` INTEGER NOT NULL, " +
                    "`last_hash` INTEGER, " +
                    "`capacity` INTEGER NOT NULL)",
        )

        // The unique index permits at most one row per pair of data type and epoch day, so a
        // second row for the same pair is refused.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS " +
                    "`index_tb_capacity_sync_registries_data_type_date_epoch_day` " +
                    "ON `tb_capacity_sync_registries` (`data_type`, `date_epoch_day`)",
        )
    }
}
