/*
 * Declares an interface with no members; implementing it imposes nothing.
 */
package norlevex;

public interface PermissionListener {}
