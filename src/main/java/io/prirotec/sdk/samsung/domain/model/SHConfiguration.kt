package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment

/**
 * Configuration class that holds the clientUUID and secret, the environment
 * and an optional package name.
 */

public data class SHConfiguration(
    val clientUUID: String,
    val secret: String,
    val environment: SHEnvironment,
    val packageName: String? = null,
)
