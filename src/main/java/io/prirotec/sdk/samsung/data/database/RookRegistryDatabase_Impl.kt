/*
 * Room calls the protected hooks here while building RookRegistryDatabase. They supply the open
 * delegate, register the three tables for change tracking and clearing, and hand out lazily built
 * DAO implementations bound to this instance. The table names must match the entity tables.
 */
package io.prirotec.sdk.samsung.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import norlevex.AppleWatchDataListener
import norlevex.CapacitySyncRegistryDao
import norlevex.CapacitySyncRegistriesMigration
import norlevex.CapacitySyncRegistryDao_Impl
import norlevex.RemoteLogDaoImpl
import norlevex.RemoteLogsMigration
import norlevex.RookRegistryOpenDelegate
import norlevex.SyncRegistryDaoImpl
import norlevex.RemoteLogStore
import norlevex.WaterIntakeListener

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class RookRegistryDatabase_Impl : RookRegistryDatabase() {
    /**
     * Each DAO is built on first request and then reused, so every caller on this database gets
     * the same object; Kotlin's lazy synchronizes that first build.
     */
    private val _syncRegistryDao: Lazy<AppleWatchDataListener> = lazy {
        SyncRegistryDaoImpl(this)
    }

    private val _capacitySyncRegistryDao: Lazy<CapacitySyncRegistryDao> = lazy {
        CapacitySyncRegistryDao_Impl(this)
    }

    private val _remoteLogDao: Lazy<RemoteLogStore> = lazy {
        RemoteLogDaoImpl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegateMarker = RookRegistryOpenDelegate(this)

    /**
     * No shadow tables or views exist, so both maps stay empty and only the three named tables are
     * observed for invalidation.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, MutableSet<String>>()
        return InvalidationTracker(
            this@RookRegistryDatabase_Impl,
            shadowTablesMap,
            viewTables,
            "tb_sync_registries",
            "tb_capacity_sync_registries",
            "tb_remote_logs",
        )
    }

    public override fun clearAllTables() {
        // The false argument means foreign-key enforcement is not switched off around the deletes.
        super.performClear(false, "tb_sync_registries", "tb_capacity_sync_registries", "tb_remote_logs")
    }

    /**
     * None of the DAOs needs a type converter, so each maps to an empty list.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = buildMap {
        put(AppleWatchDataListener::class,
            emptyList())

        put(CapacitySyncRegistryDao::class,
            emptyList())

        put(WaterIntakeListener::class,
            emptyList())


    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()

        return _autoMigrationSpecsSet
    }

    /**
     * Room picks migrations by their start and end versions, not by list position; the spec map is
     * not read here.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        _autoMigrations.add(CapacitySyncRegistriesMigration())
        _autoMigrations.add(RemoteLogsMigration)

        return _autoMigrations
    }

    override fun syncRegistryDao(): AppleWatchDataListener = _syncRegistryDao.value

    override fun capacitySyncRegistryDao(): CapacitySyncRegistryDao = _capacitySyncRegistryDao.value

    override fun remoteLogDao(): RemoteLogStore = _remoteLogDao.value

    /**
     * Lets the open delegate hand each opened connection to the invalidation tracker, which Room
     * keeps protected to the database class.
     */
    internal fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) =
        internalInitInvalidationTracker(connection)
}
