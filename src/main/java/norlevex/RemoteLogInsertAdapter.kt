/*
 * Binds one RemoteLogDbModel to a seven-placeholder insert into tb_remote_logs. The DAO runs this
 * adapter's insert on a connection. If the new row conflicts with an existing row on a key, the
 * existing row is replaced instead of the insert failing.
 */
package norlevex

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class RemoteLogInsertAdapter : EntityInsertAdapter<RemoteLogDbModel>() {

    override fun createQuery(): String = "INSERT OR REPLACE INTO `tb_remote_logs` " +
        "(`timestamp_millis`,`info_level`," +
        "`info_action`,`info_data_type`," +
        "`info_data_type_timestamp`,`info_origin`," +
        "`info_extra`) VALUES (?,?,?,?,?,?,?)"

    /**
     * Placeholder indices 1 to 7 follow the column list in createQuery, so reordering either side
     * puts values into the wrong columns. The four nullable fields are bound as SQL NULL when
     * absent, while timestamp, level and action are always bound.
     */
    override fun bind(statement: SQLiteStatement, entity: RemoteLogDbModel) {
        statement.bindLong(1, entity.timestamp)
        statement.bindText(2, entity.infoLevel)
        statement.bindText(3, entity.infoAction)
        val dataType = entity.infoDataType
        if (dataType == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, dataType)
        }
        val dataTypeTimestamp = entity.infoDataTypeTimestamp
        if (dataTypeTimestamp == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, dataTypeTimestamp)
        }
        val origin = entity.infoOrigin
        if (origin == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, origin)
        }
        val extra = entity.infoExtra
        if (extra == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, extra)
        }
    }
}
