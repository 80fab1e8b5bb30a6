/*
 * Reads exercise sessions for the given interval and unwraps the Result, so a failure is thrown.
 */
package norlevex

internal suspend fun InsertLogsLambda(`$this$readLatestByDataType`: PhysicalEventSyncer, `$this$readMicrolivesSpan`: TimeInterval): Any {
    return (`$this$readLatestByDataType`.physicalEventRepository as EventCollector).readExerciseSessions(`$this$readMicrolivesSpan`).getOrThrow()
}
