/*
 * Holds a fixed set of sync weights with no fields, so every instance prints, hashes and compares
 * equal identically.
 */
package norlevex;

// Background Sync Weights
public final class BackgroundSyncWeights {
    @Override
    public final String toString() {
        return "BackgroundSyncWeights(weightNoData=14, weightNewData=25, weightSameData=10, weightDifferentData=15, intervalInHours=4, maxWeight=100, maxWeightSleep=200)";
    }

    @Override
    public final int hashCode() {
        // Folds the same constants shown in toString, each step computing (value + running) × 31,
        // so every instance gets one hash.
        int hash = IntHashCombiner.combineIntHash(100,
                IntHashCombiner.combineIntHash(4, IntHashCombiner.combineIntHash(15, IntHashCombiner.combineIntHash(10, IntHashCombiner.combineIntHash(25, Integer.hashCode(14) * 31, 31), 31), 31), 31),
                31);
        return Integer.hashCode(200) + hash;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BackgroundSyncWeights)) {
            return false;
        }
        // With no fields, any BackgroundSyncWeights equals any other, matching the constant hash.
        return true;
    }
}
