/*
 * Stages of a background sync, each with a fixed integer id, and fromId to turn an id back into
 * its stage.
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SHBackgroundSyncProgress(val id: Int) {
    STARTED(1),
    SYNCING_TODAY_EVENTS(4),
    SYNCING_TODAY_SUMMARIES(5),
    SYNCING_YESTERDAY_SUMMARIES(6),
    SYNCING_HISTORIC_SUMMARIES_AND_ACTIVITY(7),
    FINISHED(8),
    FAILED(9);

    companion object {
        /**
         * The ids are not contiguous because 2 and 3 are absent. So fromId(2) throws
         * IllegalArgumentException like any unknown id, while fromId(5) returns
         * SYNCING_TODAY_SUMMARIES.
         */
        fun fromId(id: Int): SHBackgroundSyncProgress {
            return when (id) {
                STARTED.id -> STARTED
                SYNCING_TODAY_EVENTS.id -> SYNCING_TODAY_EVENTS
                SYNCING_TODAY_SUMMARIES.id -> SYNCING_TODAY_SUMMARIES
                SYNCING_YESTERDAY_SUMMARIES.id -> SYNCING_YESTERDAY_SUMMARIES
                SYNCING_HISTORIC_SUMMARIES_AND_ACTIVITY.id -> SYNCING_HISTORIC_SUMMARIES_AND_ACTIVITY
                FINISHED.id -> FINISHED
                FAILED.id -> FAILED
                else -> throw IllegalArgumentException("Invalid id: $id")
            }
        }
    }
}
