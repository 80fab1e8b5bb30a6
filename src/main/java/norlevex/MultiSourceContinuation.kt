/*
 * Carries the state of a suspended readExerciseSessions call across suspension points. That state
 * covers the request interval, the item list and the iterator over session records. It also covers
 * the current session's activity, calories, distance, heart rate, movement, power and position
 * data. Each resume sets the sign bit of label and re-enters the method with this object. A
 * finished value is wrapped in Result.success, while COROUTINE_SUSPENDED passes through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norlevex

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine wrapper for [readExerciseSessions].
 */
internal class MultiSourceContinuation(
    private val owner: ActivityRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var request: TimeInterval? = null

    var items: List<Any?>? = null

    var iterator: Iterator<SessionRecord>? = null

    var exerciseSession: ExerciseSession2? = null

    var activityData: EventActivityData? = null

    var caloriesData: EventCaloriesData? = null

    var distanceData: EventDistanceData? = null

    var heartRateData: HeartRateData? = null

    var movementData: MovementData? = null

    var powerData: PowerData? = null

    var positionData: PositionData? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val restoredResult = owner.readExerciseSessions(null, this)
        return if (restoredResult === COROUTINE_SUSPENDED) {
            restoredResult
        } else {
            Result.success(restoredResult)
        }
    }
}
