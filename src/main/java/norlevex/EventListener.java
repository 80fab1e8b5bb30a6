/*
 * Declares a method-less interface; implementers have nothing to supply.
 */
package norlevex;

public interface EventListener {
}
