/*
 * Declares an empty interface; implementers need supply no methods.
 */
package norlevex;

public interface HeartRateListener {

}
