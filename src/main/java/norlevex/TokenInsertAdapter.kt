/*
 * Binds TokenDbModel fields to a Room insert statement that writes one tb_tokens row per entity.
 */
package norlevex

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class TokenInsertAdapter : EntityInsertAdapter<TokenDbModel>() {
    override fun createQuery(): String {
        // INSERT OR REPLACE overwrites a row that conflicts on a key or unique constraint, so
        // saving tokens again replaces the stored row.
        return "INSERT OR REPLACE INTO `tb_tokens` (`id`,`access_token`,`access_expires_in_millis`,`refresh_token`,`refresh_expires_in_millis`) VALUES (?,?,?,?,?)"
    }

    /**
     * Bind indexes start at 1 and follow the column order in the query.
     */
    override fun bind(statement: SQLiteStatement, entity: TokenDbModel) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.accessToken)
        statement.bindLong(3, entity.accessExpiresInMillis)
        statement.bindText(4, entity.refreshToken)
        statement.bindLong(5, entity.refreshExpiresInMillis)
    }
}
