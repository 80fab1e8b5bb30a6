/*
 * Declares an empty interface; implementers have no methods to provide.
 */
package norlevex;

public interface NutritionRecordListener {
}
