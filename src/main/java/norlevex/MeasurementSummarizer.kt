/*
 * Reduces lists of health records to a minimum, average and maximum (or, for blood pressure, just
 * averages) in one pass over each list, reading values through a caller-supplied accessor or fixed
 * record fields. Each summary starts min, max and sum at zero, takes min from the first item and
 * treats zero as "not yet set" for max, so the first value always replaces them and an empty list
 * yields zeros. Averages are the sum divided by the list size.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.BloodPressureGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TemperatureGranularData

/**
 * Utility object for summarizing health measurement data.
 */
internal object MeasurementSummarizer {
    /**
     * Summarizes a list of numeric data points by calculating min, average, and max values.
     *
     * @param items The list of data points
     * @param getInt A function to extract an Int value from the data point
     * @return MinAvgMax containing the summarized values
     */
    inline fun <T> summarizeInts(
        items: ArrayList<T>,
        crossinline getInt: (T) -> Int,
    ): MinAvgMax<Int> {
        // Zero doubles as the unset marker for max, and min is taken from the first item: for
        // [5, 3, 8] the first item sets min and max to 5, and the later items move them to 3 and 8.
        var min = 0
        var max = 0
        var sum = 0

        items.forEachIndexed { index, data ->
            val value = getInt(data)

            if (index == 0 || min > value) {
                min = value
            }
            sum += value
            if (max == 0 || max < value) {
                max = value
            }
        }
        // The division is integer, so [3, 4] gives 7 / 2 = 3. An empty list makes the size zero,
        // and the ArithmeticException from dividing by it is caught so the average becomes 0.
        val avg = try {
            sum / items.size
        } catch (@Suppress("SwallowedException", "TooGenericExceptionCaught") ignored: ArithmeticException) {
            0
        }

        return MinAvgMax(min, avg, max)
    }

/**
 * Generic method to summarize any list of numeric data points.
 */
    @Suppress("LoopWithTooManyJumpStatements")
    inline fun <T> summarizeDoubles(
        items: ArrayList<T>,
        crossinline getDouble: (T) -> Double,
    ): MinAvgMax<Double> {
        var min = 0.0
        var max = 0.0
        var sum = 0.0

        for ((index, data) in items.withIndex()) {
            val value = getDouble(data)

            if (index == 0 || min > value) {
                min = value
            }

            sum += value

            if (max == 0.0 || max < value) {
                max = value
            }
        }

        // Same single pass as summarizeInts, but in Double, with the division done by
        // ValueUtils.divideSafely instead of a caught exception.
        val avg = items.size.let { size -> ValueUtils.divideSafely(sum, size) }

        return MinAvgMax(min, avg, max)
    }

    /**
     * Summarizes a list of temperature data points by calculating min, average, and max values.
     * The average is paired with the measurement type of the last data point.
     */
    fun summarizeTemperatures(items: ArrayList<TemperatureGranularData>): MinAvgMax<Pair<Double, String>> {
        var min = 0.0
        var max = 0.0
        var sum = 0.0
        // "N/A" is the label returned for all three results when the list is empty, because the
        // loop never runs.
        var minTemperatureMeasurementType = "N/A"
        var temperatureMeasurementType = "N/A"
        var maxTemperatureMeasurementType = "N/A"

        for ((index, temperatureGranularData) in items.withIndex()) {
            if (index == 0 || min > temperatureGranularData.temperatureCelsius) {
                min = temperatureGranularData.temperatureCelsius
                // The min and max labels come from whichever record set that extreme, so they can
                // differ from each other.
                minTemperatureMeasurementType = temperatureGranularData.measurementType
            }

            sum += temperatureGranularData.temperatureCelsius

            // Overwritten on every item, so the average is paired with the last record's type,
            // whatever types came before.
            temperatureMeasurementType = temperatureGranularData.measurementType

            if (max == 0.0 || max < temperatureGranularData.temperatureCelsius) {
                max = temperatureGranularData.temperatureCelsius
                maxTemperatureMeasurementType = temperatureGranularData.measurementType
            }
        }
        val avg = items.size.let { size -> ValueUtils.divideSafely(sum, size) }

        return MinAvgMax(
            min to minTemperatureMeasurementType,
            avg to temperatureMeasurementType,
            max to maxTemperatureMeasurementType,
        )
    }

    /**
     * Summarizes a list of blood pressure data points by calculating the average
     * systolic and diastolic values.
     */
    fun summarizeBloodPressures(items: ArrayList<BloodPressureGranularData>): Pair<Double, Double> {
        // Both sums share one loop and one size, so the two averages always cover the same
        // records.
        var systolicSum = 0.0
        var diastolicSum = 0.0

        // Single-pass iteration for both systolic and diastolic
        for (granularData in items) {
            systolicSum += granularData.systolicMmHg
            diastolicSum += granularData.diastolicMmHg
        }

        val avgSystolic = items.size.let { size -> ValueUtils.divideSafely(systolicSum, size) }
        val avgDiastolic = items.size.let { size -> ValueUtils.divideSafely(diastolicSum, size) }

        return avgSystolic to avgDiastolic
    }
}
