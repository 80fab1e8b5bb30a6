/*
 * Assembles a Transmitter from the owner module's shared holders plus a Moshi-backed
 * SvModelJsonSerializer, casting each holder's value to the type Transmitter needs.
 */
package norlevex

import com.squareup.moshi.Moshi

class CreateTransmitterLambda(
    private val owner: NorleVexModule,
) {
    suspend operator fun invoke(): Transmitter {
        // A new Moshi instance and serializer are built on every invoke.
        val moshi = Moshi.Builder().build()
        val adapter = SvModelJsonSerializer(moshi)
        // Each cast throws ClassCastException if a holder yields another type, and
        // secretsDatabaseHolder is read through value rather than getOrCompute.
        val database = owner.secretsDatabaseHolder.value as ExerciseTagMarker
        val logger = owner.stepsListenerProvider.getOrCompute() as StepsListener
        val transmissionContext = owner.transmissionContextProvider.getOrCompute() as TransmissionContext
        val holder = owner.retrofitProvider.getOrCompute() as RetrofitClientFactory
        val api = holder.retrofit.create(SamsungHealthApi::class.java)
        return Transmitter(database, logger, transmissionContext, api, adapter)
    }
}
