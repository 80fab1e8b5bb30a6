/*
 * Guesses whether a buffer holds text by inspecting a copy of at most its first 64 bytes, so the
 * original buffer stays unread.
 */
package norlevex

import java.io.EOFException

import okio.Buffer

/**
 * Returns true if the first code points of this [Buffer] look like printable UTF-8 text (no binary).
 */
internal fun Buffer.isPrintableText(): Boolean {
    return try {
        val toScan = Buffer()
        this.copyTo(toScan, 0L, this.size.coerceAtMost(64L))
        for (codePoints in 0 until 16) {
            if (toScan.exhausted()) break
            val codePoint = toScan.readUtf8CodePoint()
            // Control characters that are not whitespace count as binary, so a NUL byte returns
            // false while a newline passes. An empty buffer returns true.
            val isControl = ((Character.isISOControl(codePoint)) && (!Character.isWhitespace(codePoint)))
            if (isControl) {
                return false
            }
        }
        true
    } catch (e: EOFException) {
        false
    }
}
