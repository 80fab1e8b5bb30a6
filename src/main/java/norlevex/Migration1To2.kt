/*
 * Moves the Room database from version 1 to 2. It drops the authorizations table, creates an empty
 * token table, and then runs the spec's post-migration hook on the same connection.
 */
package norlevex

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration1To2 : Migration(1, 2) {
    private val migrationSpec = NoOpAutoMigrationSpec()

    override fun migrate(connection: SQLiteConnection) {
        // Stored authorizations are discarded, not copied into tb_tokens.
        connection.execSQL("DROP TABLE `authorizations`")

        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `tb_tokens` (`id` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `access_expires_in_millis` INTEGER NOT NULL, `refresh_token` TEXT NOT NULL, `refresh_expires_in_millis` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )

        migrationSpec.onPostMigrate(connection)
    }
}
