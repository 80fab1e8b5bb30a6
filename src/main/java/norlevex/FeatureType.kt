/*
 * The SDK features a token can enable; key is the name under the token's "enabled_features".
 */
package norlevex

enum class FeatureType(val key: String) {
    USERS("users"),
    SAMSUNG_HEALTH("extraction.samsung_health"),
    STEPS("extraction.steps"),
    CALORIES("extraction.calories"),
}
