/*
 * Reads, sums and writes nutrition records in Samsung Health behind the NutritionEventRepository
 * interface. Every public method first calls authorizeSamsungHealth. It then works with the
 * storage data source through a LocalTimeFilter or a data point builder, and wraps the outcome in
 * a Result instead of throwing. Points that are read are folded by two companion helpers: one sums
 * macronutrients into a NutritionData and one sums micronutrients into a map, and the two together
 * form a NutritionEvent. All three methods share the same catch chain, which rethrows coroutine
 * cancellation and converts network and Samsung Health errors before returning a failure.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHNutritionInsertionEvent
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

/**
 * Holds no mutable state of its own; each call works only through the three injected
 * collaborators.
 */
internal class SamsungNutritionRepository(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager,
) : NutritionEventRepository {
    /**
     * Helpers with no state, shared by every instance; the HealthDataException mapping is an
     * extension visible only inside this class.
     */
    companion object {
        /**
         * Adds up each macronutrient across all points, skipping any field a point does not carry
         * because getValue returned null for it. For example, two points with calories 300 and 450
         * plus one with no calories give caloriesIntakeKcal built from 750. Every total passes
         * through ValueUtils.nonZeroOrNull, so an empty list yields only zero inputs. foodIntake
         * and alcoholIntakeG are fed a fixed 0.0 because no point field is read for them.
         */
        private fun sumNutritionTotals(points: List<HealthDataPoint>): NutritionData {
            var calories = 0.0
            var carbs = 0.0
            var cholesterol = 0.0
            var fiber = 0.0
            var protein = 0.0
            var sodium = 0.0
            var sugar = 0.0
            var totalFat = 0.0
            var transFat = 0.0
            points.forEach { point ->
                point.getValue(DataType.NutritionType.CALORIES)?.let { calories += it.toDouble() }
                point.getValue(DataType.NutritionType.CARBOHYDRATE)?.let { carbs += it.toDouble() }
                point.getValue(DataType.NutritionType.CHOLESTEROL)?.let { cholesterol += it.toDouble() }
                point.getValue(DataType.NutritionType.DIETARY_FIBER)?.let { fiber += it.toDouble() }
                point.getValue(DataType.NutritionType.PROTEIN)?.let { protein += it.toDouble() }
                point.getValue(DataType.NutritionType.SODIUM)?.let { sodium += it.toDouble() }
                point.getValue(DataType.NutritionType.SUGAR)?.let { sugar += it.toDouble() }
                point.getValue(DataType.NutritionType.TOTAL_FAT)?.let { totalFat += it.toDouble() }
                point.getValue(DataType.NutritionType.TRANS_FAT)?.let { transFat += it.toDouble() }
            }
            return NutritionData(
                foodIntake = ValueUtils.nonZeroOrNull(0.0),
                caloriesIntakeKcal = ValueUtils.nonZeroOrNull(calories),
                proteinIntakeG = ValueUtils.nonZeroOrNull(protein),
                sugarIntakeG = ValueUtils.nonZeroOrNull(sugar),
                fatIntakeG = ValueUtils.nonZeroOrNull(totalFat),
                transFatIntakeG = ValueUtils.nonZeroOrNull(transFat),
                carbohydratesIntakeG = ValueUtils.nonZeroOrNull(carbs),
                fiberIntakeG = ValueUtils.nonZeroOrNull(fiber),
                alcoholIntakeG = ValueUtils.nonZeroOrNull(0.0),
                sodiumIntakeMg = ValueUtils.nonZeroOrNull(sodium),
                cholesterolIntakeMg = ValueUtils.nonZeroOrNull(cholesterol),
            )
        }

        /**
         * Sums the eight micronutrient fields the same way, but returns a map holding only nonzero
         * totals, so a nutrient that no point reports is absent rather than mapped to 0.0. With
         * calcium values of 120 and 80 across two points, the map gets CALCIUM_MILLIGRAMS set to
         * 200.0. An empty point list gives an empty map, which getNutritionSummary treats as
         * having no micronutrient data.
         */
        private fun sumMicronutrients(points: List<HealthDataPoint>): Map<NutrientType, Double> {
            var calcium = 0.0
            var iron = 0.0
            var monoFat = 0.0
            var polyFat = 0.0
            var potassium = 0.0
            var saFat = 0.0
            var vitA = 0.0
            var vitC = 0.0

            points.forEach { point ->
                point.getValue(DataType.NutritionType.CALCIUM)?.let { calcium += it.toDouble() }
                point.getValue(DataType.NutritionType.IRON)?.let { iron += it.toDouble() }
                point.getValue(DataType.NutritionType.MONOSATURATED_FAT)?.let { monoFat += it.toDouble() }
                point.getValue(DataType.NutritionType.POLYSATURATED_FAT)?.let { polyFat += it.toDouble() }
                point.getValue(DataType.NutritionType.POTASSIUM)?.let { potassium += it.toDouble() }
                point.getValue(DataType.NutritionType.SATURATED_FAT)?.let { saFat += it.toDouble() }
                point.getValue(DataType.NutritionType.VITAMIN_A)?.let { vitA += it.toDouble() }
                point.getValue(DataType.NutritionType.VITAMIN_C)?.let { vitC += it.toDouble() }
            }

            return buildMap {
                // The exact comparison with 0.0 also drops a nutrient whose values sum to exactly
                // zero.
                if (calcium != 0.0) put(NutrientType.CALCIUM_MILLIGRAMS, calcium)
                if (iron != 0.0) put(NutrientType.IRON_MILLIGRAMS, iron)
                if (monoFat != 0.0) put(NutrientType.MONOUNSATURATED_FAT_GRAMS, monoFat)
                if (polyFat != 0.0) put(NutrientType.POLYUNSATURATED_FAT_GRAMS, polyFat)
                if (potassium != 0.0) put(NutrientType.POTASSIUM_MILLIGRAMS, potassium)
                if (saFat != 0.0) put(NutrientType.SATURATED_FAT_GRAMS, saFat)
                if (vitA != 0.0) put(NutrientType.VITAMIN_A_MICROGRAMS, vitA)
                if (vitC != 0.0) put(NutrientType.VITAMIN_C_MILLIGRAMS, vitC)
            }
        }

        // Maps Samsung Health error codes to the SDK's own exceptions; other codes pass through unchanged
        private fun HealthDataException.toStandardizedException(): Throwable {
            return when (errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> this
            }
        }
    }

    /**
     * Builds one summed NutritionEvent for the whole range, stamped with the range end. Any
     * failure is reported to remoteLogger under the date of the range start.
     */
    override suspend fun getNutritionSummary(range: TimeInterval): Result<NutritionEvent> {
        return try {
            // Authorization runs before any read, so a Samsung Health error raised here goes
            // through the same HealthDataException mapping as one raised by the read.
            authorizationRepository.authorizeSamsungHealth()
            val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(range)
            val points = storage.readNutrition(localTimeFilter)
            val nutritionAggregate = sumNutritionTotals(points)
            val microsAggregate = sumMicronutrients(points)
            // The event is built before the check for data; it is returned only if at least one
            // value survived aggregation.
            val event = NutritionEvent(
                metadata = Metadata(
                    dateTime = range.end.toZonedDateTime(),
                    wasTheUserUnderPhysicalActivity = false,
                    healthDevices = emptyList()
                ),
                nutrition = nutritionAggregate,
                extraData = microsAggregate
            )
            // The failure needs both sides to be empty: any macronutrient reported by hasAnyValue,
            // or any single micronutrient entry, makes the summary a success.
            if (!nutritionAggregate.hasAnyValue() && microsAggregate.isEmpty()) {
                Result.failure(SHRecordsNotFoundException("NUTRITION_EVENT"))
            } else {
                Result.success(event)
            }
        } catch (cancellationException: CancellationException) {
            // Cancellation is rethrown so the coroutine stops normally. This branch must stay
            // ahead of the general Exception branch, which would otherwise turn cancellation into
            // a Result.failure.
            throw cancellationException
        } catch (unknownHostException: UnknownHostException) {
            // A host lookup failure is reported as SHTimeoutException rather than as itself.
            Result.failure(SHTimeoutException())
        } catch (healthDataException: HealthDataException) {
            // Known Samsung Health error codes become SDK exceptions; any other code keeps the
            // original exception.
            Result.failure(healthDataException.toStandardizedException())
        } catch (e: Exception) {
            // Every branch, including the SHRecordsNotFoundException failure, flows into the also
            // block below. That block records only failures and passes successful results through
            // untouched.
            Result.failure(e)
        }.also { result ->
            result.exceptionOrNull()?.let { exception ->
                remoteLogger.recordSyncFailure(
                    range.start.toLocalDate(),
                    HealthEventType.NUTRITION_EVENT,
                    exception
                )
            }
        }
    }

    /**
     * Writes one nutrition record, then returns a NutritionEvent rebuilt from the caller's input
     * rather than read back from storage. Unlike getNutritionSummary, this method returns failures
     * without passing them to remoteLogger.
     */
    override suspend fun insertNutritionEvent(
        nutritionEvent: SHNutritionInsertionEvent
    ): Result<NutritionEvent> {
        return try {
            // Authorization comes first, so a missing permission fails the call before any data
            // point is built or written.
            authorizationRepository.authorizeSamsungHealth()
            val dataPointBuilder = nutritionEvent.toHealthDataPointBuilder()
            // The write happens before the result is built, so a failed write returns a failure
            // and no event.
            storage.writeNutrition(dataPointBuilder)
            // Each missing field defaults to 0.0 before nonZeroOrNull, the same input the read
            // path gives a total that no point reported.
            val nutritionData =
                NutritionData(
                    foodIntake = ValueUtils.nonZeroOrNull(0.0),
                    caloriesIntakeKcal = ValueUtils.nonZeroOrNull(nutritionEvent.caloriesKcal?.toDouble() ?: 0.0),
                    proteinIntakeG = ValueUtils.nonZeroOrNull(nutritionEvent.proteinGrams?.toDouble() ?: 0.0),
                    sugarIntakeG = ValueUtils.nonZeroOrNull(nutritionEvent.sugarGrams?.toDouble() ?: 0.0),
                    fatIntakeG = ValueUtils.nonZeroOrNull(nutritionEvent.totalFatGrams?.toDouble() ?: 0.0),
                    transFatIntakeG = ValueUtils.nonZeroOrNull(nutritionEvent.transFatGrams?.toDouble() ?: 0.0),
                    carbohydratesIntakeG = ValueUtils.nonZeroOrNull(nutritionEvent.carbohydrateGrams?.toDouble() ?: 0.0),
                    fiberIntakeG = ValueUtils.nonZeroOrNull(nutritionEvent.dietaryFiberGrams?.toDouble() ?: 0.0),
                    alcoholIntakeG = ValueUtils.nonZeroOrNull(0.0),
                    sodiumIntakeMg = ValueUtils.nonZeroOrNull(nutritionEvent.sodiumMilligrams?.toDouble() ?: 0.0),
                    cholesterolIntakeMg = ValueUtils.nonZeroOrNull(nutritionEvent.cholesterolMilligrams?.toDouble() ?: 0.0)
                )
            // Unlike sumMicronutrients, this map receives any non-null field even when its value
            // is zero, so an input of 0 calcium appears in extraData as 0.0.
            val microsAggregate = buildMap {
                nutritionEvent.calciumMilligrams?.let { put(NutrientType.CALCIUM_MILLIGRAMS, it.toDouble()) }
                nutritionEvent.ironMilligrams?.let { put(NutrientType.IRON_MILLIGRAMS, it.toDouble()) }
                nutritionEvent.monounsaturatedFatGrams?.let { put(NutrientType.MONOUNSATURATED_FAT_GRAMS, it.toDouble()) }
                nutritionEvent.polyunsaturatedFatGrams?.let { put(NutrientType.POLYUNSATURATED_FAT_GRAMS, it.toDouble()) }
                nutritionEvent.potassiumMilligrams?.let { put(NutrientType.POTASSIUM_MILLIGRAMS, it.toDouble()) }
                nutritionEvent.saturatedFatGrams?.let { put(NutrientType.SATURATED_FAT_GRAMS, it.toDouble()) }
                nutritionEvent.vitaminAMicrograms?.let { put(NutrientType.VITAMIN_A_MICROGRAMS, it.toDouble()) }
                nutritionEvent.vitaminCMilligrams?.let { put(NutrientType.VITAMIN_C_MILLIGRAMS, it.toDouble()) }
            }
            // The timestamp is the input's endDateTime, taken as is.
            val event = NutritionEvent(
                metadata = Metadata(
                    dateTime = nutritionEvent.endDateTime,
                    wasTheUserUnderPhysicalActivity = false,
                    healthDevices = emptyList()
                ),
                nutrition = nutritionData,
                extraData = microsAggregate
            )
            // Success means only that the write did not throw; the returned event echoes the
            // request.
            Result.success(event)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (unknownHostException: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (healthDataException: HealthDataException) {
            Result.failure(healthDataException.toStandardizedException())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Reads points through readWrittenNutrition for the range and converts each one back into an
     * insertion event, using the same authorization and error handling as the other methods.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun readWrittenNutritionEvents(range: TimeInterval): Result<List<SHNutritionInsertionEvent>> {
        return try {
            authorizationRepository.authorizeSamsungHealth()
            // The range is converted to a LocalTimeFilter, as in getNutritionSummary, so both
            // reads select points by the same time rule.
            val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(range)
            val dataPoints = storage.readWrittenNutrition(localTimeFilter)
            // mapNotNull drops any point that toNutritionEvent cannot convert, so points it cannot
            // read shrink the list instead of failing the call.
            val insertionEvents = dataPoints.mapNotNull { dataPoint ->
                dataPoint.toNutritionEvent()
            }
            // An empty result, whether nothing was stored or every point was dropped above, is
            // reported as SHRecordsNotFoundException rather than as an empty success.
            if (insertionEvents.isNotEmpty()) {
                Result.success(insertionEvents)
            } else {
                Result.failure(SHRecordsNotFoundException("NUTRITION_EVENT"))
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (unknownHostException: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (healthDataException: HealthDataException) {
            Result.failure(healthDataException.toStandardizedException())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
