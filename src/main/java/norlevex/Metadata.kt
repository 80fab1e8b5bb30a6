/*
 * Describes a reading's time, source, activity flag and devices. The shorter constructor fills
 * sourceOfData with "Samsung Health" and defaults healthDevices to an empty list.
 */
package norlevex

import java.time.ZonedDateTime

data class Metadata(
    val dateTime: ZonedDateTime,
    val sourceOfData: String,
    val wasTheUserUnderPhysicalActivity: Boolean,
    val healthDevices: List<HealthDevice>,
) {
    constructor(
        dateTime: ZonedDateTime,
        wasTheUserUnderPhysicalActivity: Boolean,
        healthDevices: List<HealthDevice> = emptyList(),
    ) : this(dateTime, "Samsung Health", wasTheUserUnderPhysicalActivity, healthDevices)
}
