/*
 * Assembles an EventTransmitter from the owner module's shared holders plus a Moshi-backed
 * MoshiJsonSerializer.
 */
package norlevex

import com.squareup.moshi.Moshi

internal class CreateTransmitterLambda(
    private val owner: NorleVexModule,
) {
    suspend operator fun invoke(): EventTransmitter {
        // A new Moshi instance and serializer are built on every invoke.
        val moshi = Moshi.Builder().build()
        val adapter = MoshiJsonSerializer(moshi)
        // secretsDatabaseHolder is read through value rather than getOrCompute.
        val database = owner.secretsDatabaseHolder.value
        val logger = owner.remoteLoggerValue.getOrCompute()
        val authorization = owner.authorizationValue.getOrCompute()
        val holder = owner.retrofitProvider.getOrCompute()
        val api = holder.retrofit.create(SamsungHealthApi::class.java)
        return EventTransmitter(database, logger, authorization, api, adapter)
    }
}
