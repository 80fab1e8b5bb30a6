/*
 * Pairs a storage name with its password as an immutable value.
 */
package norlevex

data class StorageConfiguration(
    val name: String,
    val password: String,
)
