/*
 * Stores the SDK configuration, user id, registration date and historic-day count as key/value
 * string preferences, and reads tokens through tokenDao. Reading the client UUID, environment or
 * user id also refreshes the companion's in-memory copies. saveConfiguration and
 * clearConfiguration update those copies before touching storage, so other code can read them
 * without suspending. getConfiguration builds a configuration only when all three required values
 * are stored.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import java.time.LocalDate

internal class ConfigurationRepository(
    private val tokenDao: TokenDao,
    private val stringPreferenceDao: StringPreferencesDao
) : ConfigurationSource {

    suspend fun getClientUuid(): String? =
        stringPreferenceDao.get(CLIENT_UUID_KEY)?.value
            .also { clientUuid = it }

    suspend fun getSecretWord(): String? =
        stringPreferenceDao.get(SECRET_WORD_KEY)?.value

    /**
     * The stored value is the enum name written by saveConfiguration, and Enum.valueOf throws if
     * that name matches no constant.
     */
    suspend fun getEnvironment(): SHEnvironment? =
        stringPreferenceDao.get(ROOK_ENVIRONMENT_KEY)?.value
            ?.let(SHEnvironment::valueOf)
            .also { environment = it }

    suspend fun getPackageName(): String? =
        stringPreferenceDao.get(PACKAGE_NAME_KEY)?.value

    suspend fun saveConfiguration(configuration: SHConfiguration) {
        Companion.clientUuid = configuration.clientUUID
        Companion.environment = configuration.environment

        val clientUuid = StringPreferenceDbModel(CLIENT_UUID_KEY, configuration.clientUUID)
        val secretWord = StringPreferenceDbModel(SECRET_WORD_KEY, configuration.secret)
        val environment =
            StringPreferenceDbModel(ROOK_ENVIRONMENT_KEY, configuration.environment.name)
        // A null package name deletes any earlier stored one, so a later getConfiguration returns
        // null for it instead of a stale value.
        configuration.packageName?.let {
            StringPreferenceDbModel(PACKAGE_NAME_KEY, it).also { model ->
                stringPreferenceDao.insert(model)
            }
        } ?: stringPreferenceDao.delete(PACKAGE_NAME_KEY)
        stringPreferenceDao.insert(clientUuid)
        stringPreferenceDao.insert(secretWord)
        stringPreferenceDao.insert(environment)
    }

    suspend fun getConfiguration(): SHConfiguration? {
        // All four reads run before any null check, so the companion caches are refreshed even
        // when the result is null. Only packageName may be absent from a returned configuration.
        val clientUuid = getClientUuid()
        val secretWord = getSecretWord()
        val environment = getEnvironment()
        val packageName = getPackageName()
        return SHConfiguration(
            clientUuid ?: return null,
            secretWord ?: return null,
            environment ?: return null,
            packageName
        )
    }

    /**
     * The user id and registration date are not touched by this method.
     */
    suspend fun clearConfiguration() {
        Companion.clientUuid = null
        Companion.environment = null

        stringPreferenceDao.delete(CLIENT_UUID_KEY)
        stringPreferenceDao.delete(SECRET_WORD_KEY)
        stringPreferenceDao.delete(ROOK_ENVIRONMENT_KEY)
        stringPreferenceDao.delete(PACKAGE_NAME_KEY)
    }

    suspend fun saveUserId(userId: String) {
        Companion.userId = userId
        StringPreferenceDbModel(USER_ID_KEY, userId).also { stringPreferenceDao.insert(it) }
    }

    suspend fun getUserId(): String? =
        stringPreferenceDao.get(USER_ID_KEY)?.value.also { userId = it }

    suspend fun saveRegistrationDate(date: LocalDate) {
        StringPreferenceDbModel(REGISTRATION_DATE_KEY, date.formatDate()).also {
            stringPreferenceDao.insert(it)
        }
    }

    /**
     * A stored string that fails to parse yields null instead of throwing.
     */
    suspend fun getRegistrationDate(): LocalDate? =
        stringPreferenceDao.get(REGISTRATION_DATE_KEY)?.value
            ?.let { str -> runCatching { str.parseLocalDate() }.getOrNull() }

    /**
     * A non-numeric stored value, such as "abc", yields null.
     */
    suspend fun getHistoricDays(): Int? =
        stringPreferenceDao.get(HISTORIC_DAYS_KEY)?.value?.toIntOrNull()

    suspend fun deleteHistoricDays() {
        stringPreferenceDao.delete(HISTORIC_DAYS_KEY)
    }

    suspend fun saveHistoricDays(historicDays: Int) {
        stringPreferenceDao.insert(StringPreferenceDbModel(HISTORIC_DAYS_KEY, historicDays.toString()))
    }

    /**
     * Clears the cached user id along with the stored one.
     */
    suspend fun deleteUserId() {
        Companion.userId = null
        stringPreferenceDao.delete(USER_ID_KEY)
    }

    suspend fun deleteRegistrationDate() {
        stringPreferenceDao.delete(REGISTRATION_DATE_KEY)
    }

    suspend fun storeToken(token: TokenDbModel) {
        tokenDao.insert(token)
    }

    suspend fun deleteAuthorization() {
        tokenDao.deleteAll()
    }

    /**
     * What a sync needs beyond the configuration: the token initRook obtained.
     */
    suspend fun getSyncConfiguration(): Token? = getToken()

    suspend fun getToken(): Token? = tokenDao.getById()?.toToken()

    companion object {
        private const val CLIENT_UUID_KEY = "CLIENT_UUID"
        private const val SECRET_WORD_KEY = "SECRET_WORD"
        private const val ROOK_ENVIRONMENT_KEY = "ROOK_ENVIRONMENT"
        private const val PACKAGE_NAME_KEY = "PACKAGE_NAME"
        private const val USER_ID_KEY = "USER_ID"
        private const val REGISTRATION_DATE_KEY = "REGISTRATION_DATE"
        private const val HISTORIC_DAYS_KEY = "HISTORIC_DAYS"

        // These are shared by every instance and hold the last value saved or read. They stay null
        // until one of those calls runs, and clearConfiguration resets clientUuid and environment
        // but not userId.
        internal var clientUuid: String? = null
        internal var userId: String? = null
        internal var environment: SHEnvironment? = null
    }
}
