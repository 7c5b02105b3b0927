// Stand-in for the disk cache policy of the certificate transparency library's 1.x line, which no
// registry serves any more: the policy type and the two-argument AndroidDiskCache that the project
// calls, handing on to the served 2.x AndroidDiskCache.
package com.appmattus.certificatetransparency.cache

import android.content.Context
import com.appmattus.certificatetransparency.loglist.RawLogListResult
import java.util.Date

interface DiskCachePolicy {
    fun isExpired(lastWriteDate: Date, currentDate: Date): Boolean
}

fun AndroidDiskCache(context: Context, diskCachePolicy: DiskCachePolicy): DiskCache = object : DiskCache {
    private val cache = AndroidDiskCache(context)
    private val stamp = context.cacheDir.resolve("certificate-transparency-written")

    override suspend fun get(): RawLogListResult? =
        if (!stamp.exists() || diskCachePolicy.isExpired(Date(stamp.lastModified()), Date())) null else cache.get()

    override suspend fun set(value: RawLogListResult) {
        cache.set(value)
        stamp.writeText("")
    }
}
