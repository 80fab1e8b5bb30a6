/*
 * Lazily opens the SQLCipher-encrypted Room database once and shares it through
 * RookSecretsDatabase.instance.
 */
package norlevex

import android.content.Context
import androidx.room.Room
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
import java.io.File
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

internal class DatabaseProvider {
    fun getDatabase(context: Context, name: String, password: String): RookSecretsDatabase {
        // The null check and the assignment of instance run under one lock, so calls through this
        // provider build the database at most once.
        synchronized(this) {
            var db = RookSecretsDatabase.instance
            if (db == null) {
                // The native library must be loaded before the factory opens the file.
                System.loadLibrary("sqlcipher")
                val databaseFile = File(context.noBackupFilesDir, "$name.db")
                val factory =
                    SupportOpenHelperFactory(password.toByteArray())
                val newDb = Room.databaseBuilder(
                    context,
                    RookSecretsDatabase::class.java,
                    databaseFile.absolutePath
                )
                    .openHelperFactory(factory)
                    .build()

                RookSecretsDatabase.instance = newDb
                return newDb
            }
            return db
        }
    }
}
