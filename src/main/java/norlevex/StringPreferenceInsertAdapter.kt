/*
 * Room insert adapter that writes one string preference row; rows that conflict on a key are
 * replaced, so a repeated save overwrites the old value.
 */
package norlevex

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class StringPreferenceInsertAdapter : EntityInsertAdapter<StringPreferenceDbModel>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `string_preferences` (`identifier`,`value`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, `entity`: StringPreferenceDbModel) {
        // Bind indices are 1-based and follow the column order in the query.
        statement.bindText(1, `entity`.identifier)
        statement.bindText(2, `entity`.value)
    }
}
