/*
 * The kind of Samsung Health permission request that a remote log entry records; the constant's
 * name is written into the log text.
 */
package norlevex

enum class PermissionType {
    SAMSUNG_HEALTH_READ,
    SAMSUNG_HEALTH_WRITE,
}
