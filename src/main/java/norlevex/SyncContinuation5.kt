/*
 * Starts a timezone sync through the syncer, passing false as its only argument.
 */
package norlevex

internal suspend fun syncTimezoneNoForce(syncer: TimezoneSyncer) = syncer.syncTimezone(false)
