/*
 * A registry answer for one data type and day: DataTypeDateEntry when the day is still pending,
 * RegistrySynced when the per-day registry already holds it.
 */
package norlevex

internal abstract class DataTypeEntry
