/*
 * Declares a member-less interface; implementers need supply no methods at all.
 */
package norlevex;

public interface HealthRecordSource {
}
