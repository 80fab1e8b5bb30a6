/*
 * Signals that no health data was found for dataType, with code 7. dataType is inserted into the
 * message template each time the message is read.
 */
package io.prirotec.sdk.samsung.domain.exception

class SHRecordsNotFoundException(val dataType: String) : SHException() {
    override val code: Int = SHExceptionCode.RECORDS_NOT_FOUND

    override val message: String
        get() = String.format(SHExceptionMessage.RECORDS_NOT_FOUND, dataType)

    override fun toString(): String {
        return "SHRecordsNotFoundException(dataType='$dataType', code=$code, message='$message')"
    }
}
