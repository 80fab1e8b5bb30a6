/*
 * Declares the Room database holding string preferences and tokens, with one DAO per entity and a
 * volatile slot for a shared instance.
 */
package io.prirotec.sdk.samsung.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import norlevex.TokenDao
import norlevex.NoOpAutoMigrationSpec
import norlevex.StringPreferencesDao
import norlevex.StringPreferenceDbModel
import norlevex.TokenDbModel

/**
 * Version 1 moves to version 2 by auto-migration with NoOpAutoMigrationSpec as its spec;
 * exportSchema stays true so Room can generate that step from the saved schemas.
 */
@Database(
    entities = [
        StringPreferenceDbModel::class,
        TokenDbModel::class,
    ],
    version = 2,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(
            from = 1,
            to = 2,
            spec = NoOpAutoMigrationSpec::class
        )
    ]
)
internal abstract class RookSecretsDatabase : RoomDatabase() {

    /**
     * @return The DAO for the [StringPreferenceDbModel] class.
     */
    internal abstract fun preferencesDao(): StringPreferencesDao

    /**
     * @return THe DAO for the [TokenDbModel] class.
     */
    internal abstract fun tokenDao(): TokenDao

    companion object {
        /**
         * The singleton instance of this class.
         */
        @Volatile
        internal var instance: RookSecretsDatabase? = null
    }
}
