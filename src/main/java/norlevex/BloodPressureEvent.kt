/*
 * Pairs event metadata with a blood-pressure reading as a HealthEvent, with value equality over
 * both fields.
 */
package norlevex

class BloodPressureEvent(val metadata: Metadata, val bloodPressure: BloodPressureData) : HealthEvent() {
    override fun toString(): String = "BloodPressureEvent(metadata=${this.metadata}, bloodPressure=${this.bloodPressure})"

    /**
     * Multiplies the metadata hash by 31 and adds the reading's hash, matching equals so equal
     * events hash alike.
     */
    override fun hashCode(): Int = this.metadata.hashCode() * 31 + this.bloodPressure.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BloodPressureEvent) return false
        return this.metadata == other.metadata && this.bloodPressure == other.bloodPressure
    }
}
