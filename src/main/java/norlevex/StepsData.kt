/*
 * Holds one accumulated step count that may be null, so readers must handle its absence.
 */
package norlevex

data class StepsData(val accumulatedSteps: Int?)
