/*
 * Outcome of syncing data, where or merges two results so that RECORDS_NOT_FOUND remains only when
 * both sides found nothing.
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SHSyncStatus {
    RECORDS_NOT_FOUND,

    SYNCED;

    // SYNCED if either status is SYNCED
    infix fun or(other: SHSyncStatus): SHSyncStatus = when (this) {
        RECORDS_NOT_FOUND -> if (other == SYNCED) SYNCED else RECORDS_NOT_FOUND
        SYNCED -> SYNCED
    }
}
