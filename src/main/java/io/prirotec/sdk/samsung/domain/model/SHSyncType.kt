package io.prirotec.sdk.samsung.domain.model

import androidx.annotation.Keep

/**
 * Represents different types of health data synchronization operations.
 *
 * This sealed interface groups [Event] and [Summary] types that can be synced
 * from Samsung Health.
 */
@Keep
sealed interface SHSyncType {
    /**
     * Enumerates different types of event-based health data.
     */
    @Keep
    enum class Event {
        /**
         * Daily activity data.
         */
        ACTIVITY,

        /**
         * Blood glucose data.
         */
        BLOOD_GLUCOSE,

        /**
         * Blood pressure data including systolic and diastolic components.
         */
        BLOOD_PRESSURE,

        /**
         * Body metrics measurements, such as height, weight, etc.
         */
        BODY_METRICS,

        /**
         * Heart rate measurements.
         */
        HEART_RATE,

        /**
         * Hydration data.
         */
        HYDRATION,

        /**
         * Nutrition data.
         */
        NUTRITION,

        /**
         * Oxygen saturation levels.
         */
        OXYGENATION,

        /**
         * Body temperature measurements.
         */
        TEMPERATURE,

        /**
         * Step counts.
         */
        STEPS,

        /**
         * Calories burned or consumed.
         */
        CALORIES
    }

    /**
     * Enumerates different types of daily-aggregated health summaries.
     */
    @Keep
    enum class Summary {
        /**
         * Sleep-related data and statistics.
         */
        SLEEP,

        /**
         * Physical activity-related data (e.g., exercise, movement).
         */
        PHYSICAL,

        /**
         * Body metrics in aggregated form.
         */
        BODY
    }
}
