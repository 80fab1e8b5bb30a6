/*
 * Converts tokens between the domain Token, its database row and the refresh response, turning
 * Instants into epoch milliseconds and back.
 */
@file:JvmName("RecordMappers")

package norlevex

import io.prirotec.sdk.samsung.data.server.model.RefreshResponseSvModel
import java.time.Instant
import java.time.temporal.ChronoUnit

fun Token.toRecord(): TokenDbModel =
    TokenDbModel(
        id = 1,
        accessToken = accessToken,
        accessExpiresInMillis = accessExpiresIn.toEpochMilli(),
        refreshToken = refreshToken,
        refreshExpiresInMillis = refreshExpiresIn.toEpochMilli(),
    )

fun TokenDbModel.toToken(): Token =
    Token(
        accessToken = accessToken,
        accessExpiresIn = Instant.ofEpochMilli(accessExpiresInMillis),
        refreshToken = refreshToken,
        refreshExpiresIn = Instant.ofEpochMilli(refreshExpiresInMillis),
    )

internal fun RefreshResponseSvModel.toToken() =
    Token(
        accessToken = this.accessToken,
        accessExpiresIn = Instant.now().plus(22, ChronoUnit.HOURS),
        refreshToken = this.refreshToken,
        refreshExpiresIn = Instant.now().plus(85, ChronoUnit.DAYS)
    )
