/*
 * The kinds of background work a background-sync log names.
 */
package norlevex

enum class BackgroundType {
    BACKGROUND_SYNC,
    SUMMARY,
}
