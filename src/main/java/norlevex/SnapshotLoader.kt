/*
 * Assembles a Snapshot from a SnapshotSource's state and its two readers.
 */
package norlevex

// Reads the current state first, then both stored values, and combines them
internal suspend fun SnapshotSource.loadSnapshot(): Snapshot {
    // Captured before the reads, so state changes during them are missed.
    val currentState = state.value
    val entry = entryReader.read()
    val record = recordReader.read()
    return Snapshot(currentState, entry, record)
}
