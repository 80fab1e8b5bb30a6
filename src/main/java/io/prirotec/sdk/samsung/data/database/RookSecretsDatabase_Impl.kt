/*
 * Room implementation of RookSecretsDatabase: it supplies RookSecretsOpenDelegate for schema
 * creation and checks, tracks and clears the string_preferences and tb_tokens tables, and builds
 * each DAO lazily on first use, bound to this instance.
 */
package io.prirotec.sdk.samsung.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import norlevex.EventListener
import norlevex.TokenDao
import norlevex.Migration1To2
import norlevex.RookSecretsOpenDelegate
import norlevex.SleepApneaListener
import norlevex.StringPreferencesDao
import norlevex.StringPreferencesDaoImpl
import norlevex.TokenDaoImpl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class RookSecretsDatabase_Impl : RookSecretsDatabase() {
    /**
     * Built once per database on the first call to preferencesDao and shared afterwards; lazy's
     * default lock keeps concurrent first calls from creating two.
     */
    private val _preferencesDao: Lazy<StringPreferencesDao> = lazy {
        StringPreferencesDaoImpl(this)
    }

    private val _tokenDao: Lazy<TokenDao> = lazy {
        TokenDaoImpl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegateMarker = RookSecretsOpenDelegate(this)

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, MutableSet<String>>()
        return InvalidationTracker(
            this@RookSecretsDatabase_Impl,
            shadowTablesMap,
            viewTables,
            "string_preferences",
            "tb_tokens",
        )
    }

    public override fun clearAllTables() {
        // Deletes every row of both tables, so stored tokens and preferences are gone; false means
        // foreign-key enforcement is not toggled around the deletes.
        super.performClear(false, "string_preferences", "tb_tokens")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = buildMap {
        put(SleepApneaListener::class,
            emptyList())

        put(EventListener::class,
            emptyList())
    }

    /**
     * The set is empty, so Room is asked for no spec instances before calling
     * createAutoMigrations.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()

        return _autoMigrationSpecsSet
    }

    /**
     * Migration1To2 is the only migration Room can apply to this database; the incoming spec map
     * is not read.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        _autoMigrations.add(Migration1To2())

        return _autoMigrations
    }

    override fun preferencesDao(): StringPreferencesDao = _preferencesDao.value

    override fun tokenDao(): TokenDao = _tokenDao.value

    /**
     * Lets the open delegate hand each opened connection to the invalidation tracker, which Room
     * keeps protected to the database class.
     */
    internal fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) =
        internalInitInvalidationTracker(connection)
}
