/*
 * Lists the supported frameworks, each with a fixed identifier string.
 */
package io.prirotec.sdk.samsung.domain.analytics

enum class SHRookFramework(val identifier: String) {
    NATIVE("Native"),
    FLUTTER("Flutter"),
    REACT_NATIVE("ReactNative"),
    IONIC("Ionic"),
    EXTRACTION_APP("EXTRACTION_APP")
}
