/*
 * Marks the store of the SDK configuration and token; ConfigurationRepository is the implementation.
 */
package norlevex

interface ConfigurationSource
