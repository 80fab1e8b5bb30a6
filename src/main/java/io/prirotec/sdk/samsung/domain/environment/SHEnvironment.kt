/*
 * Names the two environments, sandbox and production, as enum constants.
 */
package io.prirotec.sdk.samsung.domain.environment

enum class SHEnvironment {
    SANDBOX,
    PRODUCTION,
}
