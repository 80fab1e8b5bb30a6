/*
 * Averages only the non-null entries by passing the total and count to ValueUtils.divideSafely, so
 * all-null or empty input reaches it with a count of zero.
 */
package norlevex

fun ArrayList<Double?>.averageNonNull(): Double {
    var total = 0.0
    var count = 0

    for (value in this) {
        if (value != null) {
            total += value
            count++
        }
    }
    return ValueUtils.divideSafely(total, count)
}
