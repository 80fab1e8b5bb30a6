/*
 * Pairs a sync outcome with its data: Synced carries a payload of type T, while RecordsNotFound
 * carries none and fits any T through Nothing.
 */
package io.prirotec.sdk.samsung.domain.model

import androidx.annotation.Keep
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus

/**
 * Status of synchronization including optional data payload.
 *
 * Used to provide the sync state along with the relevant data in one result object.
 */
@Keep
sealed interface SHSyncStatusWithData<out T> {

    @Keep
    data class Synced<out T>(val data: T) : SHSyncStatusWithData<T>

    @Keep
    data object RecordsNotFound : SHSyncStatusWithData<Nothing>


    /**
     * Maps Synced to SYNCED and RecordsNotFound to RECORDS_NOT_FOUND; the when needs no else
     * branch because it covers both sealed subtypes.
     */
    fun toSyncStatus(): SHSyncStatus = when (this) {
        is Synced<*> -> if (this == RecordsNotFound) SHSyncStatus.RECORDS_NOT_FOUND else SHSyncStatus.SYNCED
        RecordsNotFound -> SHSyncStatus.RECORDS_NOT_FOUND
    }
}
