/*
 * Stand-in for the Samsung Health Data SDK's entry points (HealthDataService, HealthDataStore): the
 * phone's health data app is not here, so one in-memory store per process holds the data points
 * hosts insert, answers reads and aggregates from them, keeps a granted permission set, and throws
 * HealthDataException while the host has put it in an unavailable state. Only called members.
 */
package com.samsung.android.sdk.health.data

import android.app.Activity
import android.content.Context
import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.data.DataResponse
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.device.DeviceManager
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.AggregateRequest
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.InsertDataRequest
import com.samsung.android.sdk.health.data.request.Ordering
import com.samsung.android.sdk.health.data.request.ReadDataRequest

object HealthDataService {
    private val store = HealthDataStore()

    fun getStore(context: Context): HealthDataStore = store
}

class HealthDataStore internal constructor() {
    /** Host control: an error code (2003, 3000-3003) every call throws while set; null = available. */
    @Volatile
    var unavailableCode: Int? = null

    /** Host control: permissions the user holds; requestPermissions adds to it. */
    val grantedPermissions: MutableSet<Permission> = mutableSetOf()

    /** Host control: permissions the user turns down when asked. */
    val declinedPermissions: MutableSet<Permission> = mutableSetOf()

    val deviceManager = DeviceManager()

    private val points = mutableListOf<Pair<DataType, HealthDataPoint>>()

    /** Host control: forgets all data, grants, refusals and the unavailable state. */
    @Synchronized
    fun clear() {
        points.clear()
        grantedPermissions.clear()
        declinedPermissions.clear()
        unavailableCode = null
    }

    suspend fun getGrantedPermissions(permissions: Set<Permission>): Set<Permission> = synchronized(this) {
        checkAvailable()
        permissions.filterTo(mutableSetOf()) { it in grantedPermissions }
    }

    suspend fun requestPermissions(permissions: Set<Permission>, activity: Activity): Set<Permission> =
        synchronized(this) {
            checkAvailable()
            grantedPermissions += permissions - declinedPermissions
            permissions.filterTo(mutableSetOf()) { it in grantedPermissions }
        }

    suspend fun insertData(request: InsertDataRequest<HealthDataPoint>): Unit = synchronized(this) {
        checkPermission(request.dataType, AccessType.WRITE)
        request.data.forEach { points += request.dataType to it }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> readData(request: ReadDataRequest<T>): DataResponse<T> = synchronized(this) {
        checkPermission(request.dataType, AccessType.READ)
        val matching = pointsOf(request.dataType)
            .filter { point -> request.timeFilter?.contains(point) ?: true }
            .filter { point -> request.idFilter?.let { it.clientDataId == point.clientDataId } ?: true }
        val ordered = matching.sortedBy { it.startTime }
        val page = (if (request.ordering == Ordering.DESC) ordered.reversed() else ordered).take(request.pageSize)
        DataResponse(page as List<T>)
    }

    suspend fun <T> aggregateData(request: AggregateRequest<T>): DataResponse<AggregatedData<T>> = synchronized(this) {
        val operation = request.operation
        checkPermission(operation.dataType, AccessType.READ)
        val matching = pointsOf(operation.dataType).filter { point ->
            (request.timeFilter?.contains(point) ?: true) && (request.dateFilter?.contains(point) ?: true)
        }
        val value = if (matching.isEmpty()) null else operation.compute(matching)
        DataResponse(if (value == null) emptyList() else listOf(AggregatedData(value)))
    }

    private fun pointsOf(dataType: DataType) = points.filter { it.first == dataType }.map { it.second }

    private fun checkAvailable() {
        unavailableCode?.let { throw HealthDataException(it) }
    }

    private fun checkPermission(dataType: DataType, accessType: AccessType) {
        checkAvailable()
        if (Permission.of(dataType, accessType) !in grantedPermissions) {
            throw HealthDataException(2000, "$accessType permission for ${dataType.name} not granted")
        }
    }
}
