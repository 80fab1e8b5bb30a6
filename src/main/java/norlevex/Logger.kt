/*
 * The logging role the use cases take: info and error messages, with or without a throwable.
 */
package norlevex

interface Logger {
    fun logInfo(message: String)

    fun logError(message: String)

    fun logError(throwable: Throwable, message: String)
}
