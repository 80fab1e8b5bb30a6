package norlevex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents a capacity sync registry record in the database.
 * Stored in tb_capacity_sync_registries table.
 *
 * @param id Primary key, auto-generated
 * @param dataType Data category type
 * @param date Date of the capacity record (epoch day)
 * @param lastTry Timestamp of last sync attempt in milliseconds
 * @param lastHash Last stored hash, if any
 * @param capacity Capacity value of the record
 */
@Entity(tableName = "tb_capacity_sync_registries")
data class CapacitySyncRegistryDbModel(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "data_type")
    val dataType: String,
    @ColumnInfo(name = "date_epoch_day")
    val date: Long,
    @ColumnInfo(name = "last_try_millis")
    val lastTry: Long,
    @ColumnInfo(name = "last_hash")
    val lastHash: Int?,
    @ColumnInfo(name = "capacity")
    val capacity: Int
)
