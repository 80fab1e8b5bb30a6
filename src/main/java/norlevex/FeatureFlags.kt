/*
 * Reads feature switches from a token payload, parsed as JSON, under its enabled_features object.
 */
package norlevex

import org.json.JSONException
import org.json.JSONObject

object FeatureFlags {

    fun isFeatureEnabled(featureType: FeatureType, jsonWebToken: JsonWebToken): Boolean {
        val isEnabled: Int
        try {
            val seJwtJsonObject = JSONObject(jsonWebToken.payload)
            val featureFlags = seJwtJsonObject.getJSONObject("enabled_features")
            // Only a value of exactly 1 counts as enabled. A payload that isn't JSON, a missing
            // enabled_features object, a missing key or a non-numeric value throws JSONException,
            // and the method then returns false.
            isEnabled = featureFlags.getInt(featureType.key)
            return isEnabled == 1
        } catch (e: JSONException) {
            // Optional value was not found
        }
        return false;
    }
}
