/*
 * Declares the Room database that stores daily sync registries, capacity sync registries and
 * remote logs, exposing one DAO per entity and a volatile slot for a shared instance.
 */
package io.prirotec.sdk.samsung.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import norlevex.AppleWatchDataListener
import norlevex.CapacitySyncRegistryDao
import norlevex.CapacitySyncRegistryDbModel
import norlevex.DailySyncRegistryDbModel
import norlevex.RemoteLogDbModel
import norlevex.RemoteLogStore

/**
 * Older installs reach schema version 3 through the auto-migrations 1→2 and 2→3. exportSchema must
 * stay true because Room derives auto-migrations from the exported schema files, and each new
 * version needs its own AutoMigration entry.
 */
@Database(
    entities = [
        DailySyncRegistryDbModel::class,
        CapacitySyncRegistryDbModel::class,
        RemoteLogDbModel::class,
    ],
    version = 3,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(
            from = 1, to = 2
        ),
        AutoMigration(
            from = 2, to = 3
        )
    ]
)
internal abstract class RookRegistryDatabase : RoomDatabase() {

    /**
     * @return The DAO for the [DailySyncRegistryDbModel] class.
     */
    abstract fun syncRegistryDao(): AppleWatchDataListener

    /**
     * @return The DAO for the [CapacitySyncRegistryDbModel] class.
     */
    abstract fun capacitySyncRegistryDao(): CapacitySyncRegistryDao

    /**
     * @return THe DAO for the [RemoteLogDbModel] class.
     */
    abstract fun remoteLogDao(): RemoteLogStore

    companion object {

        /**
         * The singleton instance of this class.
         */
        @Volatile
        internal var instance: RookRegistryDatabase? = null

    }
}
