/*
 * Data access to tb_capacity_sync_registries (CapacitySyncRegistryDao_Impl): rows keyed by data
 * type name and epoch day.
 */
package norlevex

interface CapacitySyncRegistryDao {
    suspend fun insert(registry: CapacitySyncRegistryDbModel)

    suspend fun findByTypeAndDate(dataType: String, dateEpochDay: Long): CapacitySyncRegistryDbModel?

    suspend fun deleteBefore(beforeEpochDay: Long)

    suspend fun deleteAll()
}
