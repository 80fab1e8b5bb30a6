/*
 * Splits a token with DOT_REGEX and decodes its first two segments from URL-safe Base64 as UTF-8
 * text into a JsonWebToken; later segments are ignored.
 */
package norlevex

import java.nio.charset.Charset
import java.util.Base64

object TokenDecoder {

    fun decodePair(token: String): JsonWebToken {
        // Fewer than two segments throws when indexing parts.
        val parts = DotPatternHolder.DOT_REGEX.split(token)

        val decodedHeader = String(
            Base64.getUrlDecoder().decode(parts[0].toByteArray(Charset.forName("UTF-8"))),
            Charset.forName("UTF-8")
        )

        val decodedBody = String(
            Base64.getUrlDecoder().decode(parts[1].toByteArray(Charset.forName("UTF-8"))),
            Charset.forName("UTF-8")
        )

        return JsonWebToken(decodedHeader, decodedBody)
    }
}
