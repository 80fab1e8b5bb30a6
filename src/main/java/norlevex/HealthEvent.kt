/*
 * Base type of every health record the SDK reads and uploads: the summaries (sleep, physical,
 * body) and the events. It holds nothing itself; each subtype carries its own metadata and data.
 */
package norlevex

abstract class HealthEvent
