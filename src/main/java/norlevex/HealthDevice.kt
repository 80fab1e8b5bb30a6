/*
 * Holds optional manufacturer, model and category strings for one device.
 */
package norlevex

data class HealthDevice(
    val manufacturer: String?,
    val model: String?,
    val category: String?
)
