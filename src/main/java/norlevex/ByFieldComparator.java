/*
 * Sorts ExerciseSession values by interval start through Kotlin's compareValues, which ranks a
 * null start before any non-null one.
 */
package norlevex;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders [ExerciseSession] values by their interval's start time.
 */
public final class ByFieldComparator implements Comparator<ExerciseSession> {
    @Override
    public final int compare(ExerciseSession o1, ExerciseSession o2) {
        return ComparisonsKt.compareValues(o1.getInterval().getStart(), o2.getInterval().getStart());
    }
}
