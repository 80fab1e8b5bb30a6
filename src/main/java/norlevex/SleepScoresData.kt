/*
 * Holds five nullable sleep scores, with hand-written toString, equals and hashCode that all cover
 * the same fields in declaration order.
 */
package norlevex

data class SleepScoresData(
    val sleepQualityRating1To5Score: Int?,
    val sleepEfficiency1To100Score: Int?,
    val sleepGoalSeconds: Int?,
    val sleepContinuity1To5Score: Int?,
    val sleepContinuity1To5Rating: Int?,
) {
    /**
     * Prints each field as name=value, so a null field shows as the text null, for example
     * SleepScoresData(sleepQualityRating1To5Score=null, ...).
     */
    override fun toString(): String = buildString {
        append("SleepScoresData")
        append("(sleepQualityRating1To5Score=")
        append(sleepQualityRating1To5Score)
        append(", ")
        append("sleepEfficiency1To100Score=")
        append(sleepEfficiency1To100Score)
        append(", ")
        append("sleepGoalSeconds=")
        append(sleepGoalSeconds)
        append(", ")
        append("sleepContinuity1To5Score=")
        append(sleepContinuity1To5Score)
        append(", ")
        append("sleepContinuity1To5Rating=")
        append(sleepContinuity1To5Rating)
        append(")")
    }

    /**
     * Folds the fields in order with multiplier 31, and a null field adds 0. For example, all
     * fields null gives 0, and only sleepGoalSeconds = 1 gives 1*31*31 = 961.
     */
    override fun hashCode(): Int {
        var result = sleepQualityRating1To5Score?.hashCode() ?: 0
        result = 31 * result + (sleepEfficiency1To100Score?.hashCode() ?: 0)
        result = 31 * result + (sleepGoalSeconds?.hashCode() ?: 0)
        result = 31 * result + (sleepContinuity1To5Score?.hashCode() ?: 0)
        result = 31 * result + (sleepContinuity1To5Rating?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares all five fields with ==, so two instances are equal only when every value matches,
     * nulls included. This keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SleepScoresData) return false

        if (sleepQualityRating1To5Score != other.sleepQualityRating1To5Score) return false
        if (sleepEfficiency1To100Score != other.sleepEfficiency1To100Score) return false
        if (sleepGoalSeconds != other.sleepGoalSeconds) return false
        if (sleepContinuity1To5Score != other.sleepContinuity1To5Score) return false
        if (sleepContinuity1To5Rating != other.sleepContinuity1To5Rating) return false

        return true
    }
}
