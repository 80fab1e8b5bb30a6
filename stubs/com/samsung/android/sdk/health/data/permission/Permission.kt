/*
 * Stand-in for the Samsung Health Data SDK's permission types: a permission is a data type with an
 * access type, equal by value so sets of them compare.
 */
package com.samsung.android.sdk.health.data.permission

import com.samsung.android.sdk.health.data.request.DataType

enum class AccessType { READ, WRITE }

data class Permission private constructor(val dataType: DataType, val accessType: AccessType) {
    companion object {
        fun of(dataType: DataType, accessType: AccessType) = Permission(dataType, accessType)
    }
}
