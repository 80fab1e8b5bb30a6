/*
 * Builds a permission request log, converts it to a record and inserts it into the remote log
 * store.
 */
package norlevex

internal suspend fun LogUploadManager.uploadPermissionRequestLog(permissionType: PermissionType) {
    val log = createPermissionRequestLog(permissionType)
    val logRecord = log.toLogRecord()
    remoteLogDao.insert(logRecord)
}
