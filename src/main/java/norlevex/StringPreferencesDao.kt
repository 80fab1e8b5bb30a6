/*
 * The string-preference DAO of the secrets database: key/value rows read, written and deleted by key.
 */
package norlevex

internal interface StringPreferencesDao : SleepApneaListener {
    suspend fun insert(preference: StringPreferenceDbModel)

    suspend fun get(identifier: String): StringPreferenceDbModel?

    suspend fun delete(identifier: String)
}
