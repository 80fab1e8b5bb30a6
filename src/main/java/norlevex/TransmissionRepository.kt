/*
 * Uploads one summary or event to the backend and answers success or failure; EventTransmitter
 * is the implementation. isHistory marks data of a past day, manyToMany a summary that may
 * already exist on the server.
 */
package norlevex

interface TransmissionRepository {
    suspend fun uploadSleepSummary(entity: SleepSummaryRecord, isHistory: Boolean, manyToMany: Boolean): Result<Unit>

    suspend fun uploadPhysicalSummary(entity: PhysicalSummary, isHistory: Boolean, manyToMany: Boolean): Result<Unit>

    suspend fun uploadBodySummary(entity: BodySummary, isHistory: Boolean, manyToMany: Boolean): Result<Unit>
}
