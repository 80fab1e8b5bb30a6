/*
 * Tells Room how to insert a DailySyncRegistryDbModel row into tb_sync_registries, binding id,
 * data type and date in column order.
 */
package norlevex

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class SyncRegistryInsertAdapter : EntityInsertAdapter<DailySyncRegistryDbModel>() {
    public override fun createQuery(): String {
        // nullif turns an id of 0 into NULL, and OR IGNORE drops a conflicting row instead of
        // failing.
        return "INSERT OR IGNORE INTO `tb_sync_registries` (`id`,`data_type`,`date`) VALUES (nullif(?, 0),?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: DailySyncRegistryDbModel) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.dataType)
        statement.bindLong(3, entity.date)
    }
}
