/*
 * Sorts ExerciseSession2 values by interval start through Kotlin's compareValues, which ranks a
 * null start before any non-null one.
 */
package norlevex;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders [ExerciseSession2] values by their interval's start time.
 */
public final class ByFieldComparator implements Comparator<ExerciseSession2> {
    @Override
    public final int compare(ExerciseSession2 o1, ExerciseSession2 o2) {
        return ComparisonsKt.compareValues(o1.interval.startTime, o2.interval.startTime);
    }
}
