package norlevex

/**
 * El evento de glucosa en sangre.
 *
 * @property metadata Metadatos del evento (fecha/hora, dispositivos de salud).
 * @property bloodGlucose Resumen de las mediciones de glucosa en sangre.
 */
public data class BloodGlucoseEvent(
    val metadata: Metadata,
    val bloodGlucose: BloodGlucoseData,
) : HealthEvent()
