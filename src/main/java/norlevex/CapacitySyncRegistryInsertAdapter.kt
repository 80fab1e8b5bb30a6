/*
 * Turns a CapacitySyncRegistryDbModel into an upsert on tb_capacity_sync_registries: createQuery
 * gives the INSERT OR REPLACE statement, and bind fills its six placeholders in column order.
 */
package norlevex

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class CapacitySyncRegistryInsertAdapter : EntityInsertAdapter<CapacitySyncRegistryDbModel>() {
    /**
     * nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh key, while an id of 7
     * would replace row 7.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `tb_capacity_sync_registries` (`id`,`data_type`,`date_epoch_day`,`last_try_millis`,`last_hash`,`capacity`) VALUES (nullif(?, 0),?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: CapacitySyncRegistryDbModel) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.dataType)
        statement.bindLong(3, entity.date)
        statement.bindLong(4, entity.lastTry)
        val _tmpLastHash: Int? = entity.lastHash
        if (_tmpLastHash == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmpLastHash.toLong())
        }
        statement.bindLong(6, entity.capacity.toLong())
    }
}
