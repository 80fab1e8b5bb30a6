/*
 * Base for all the SDK errors here, pairing a numeric code with a message that each subclass must
 * supply.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * A custom error to handle exceptions thrown by the SDK
 */
abstract class SHException : Exception() {
    /**
     * The error code
     */
    abstract val code: Int

    /**
     * The error message
     */
    abstract override val message: String

    /**
     * Subclasses override this to add their own fields, such as extra.
     */
    override fun toString(): String {
        return "SHException(code=$code, message='$message')"
    }
}
