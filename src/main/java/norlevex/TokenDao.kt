/*
 * The token DAO of the secrets database: one stored token row, read, replaced or deleted.
 */
package norlevex

interface TokenDao : EventListener {
    suspend fun insert(token: TokenDbModel)

    suspend fun getById(): TokenDbModel?

    suspend fun deleteAll()
}
