/*
 * Adds up numbers taken from list items, as a Double.
 */
package norlevex

object DoubleSums {
    /**
     * Sums the Double values selected from the items of a list.
     */
    inline fun <T> sumDoubleBy(items: List<T>, getDouble: (T) -> Number): Double {
        // An empty list gives 0.0.
        var sum = 0.0
        for (element in items) {
            sum += getDouble(element).toDouble()
        }
        return sum
    }
}
