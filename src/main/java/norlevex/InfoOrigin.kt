/*
 * Whether a sent record came from an automatic (historic) sync or a manual one; value is the
 * label a remote log records.
 */
package norlevex

enum class InfoOrigin(val value: String) {
    AUTO("auto"),
    MANUAL("manual"),
}
