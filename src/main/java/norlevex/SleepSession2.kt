/*
 * Holds one sleep session: its interval, a score and the seconds spent in each stage.
 */
package norlevex

data class SleepSession2(
    val interval: TimeInterval,
    val score: Int,
    val lightStageSeconds: Int,
    val deepStageSeconds: Int,
    val remStageSeconds: Int,
    val awakeStageSeconds: Int,
) {
    /**
     * Prints the name SleepSession, without the 2.
     */
    override fun toString(): String =
        "SleepSession(interval=$interval, score=$score, lightStageSeconds=$lightStageSeconds, " +
            "deepStageSeconds=$deepStageSeconds, remStageSeconds=$remStageSeconds, " +
            "awakeStageSeconds=$awakeStageSeconds)"
}
