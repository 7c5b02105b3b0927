/*
 * Expiry policy for the certificate transparency disk cache. It is a singleton, so the
 * first-access flag is shared by every cache using it within the process. The cache is therefore
 * refetched once per process and then at most daily.
 */
package foundation.merci.external.data.network

import com.appmattus.certificatetransparency.cache.DiskCachePolicy
import foundation.merci.external.util.MerciLogger
import java.util.Calendar
import java.util.Date

object SessionDiskCachePolicy : DiskCachePolicy {
    // The first check of a session always reloads; afterwards the cache is kept for one day.
    override fun isExpired(lastWriteDate: Date, currentDate: Date): Boolean {
        return if (isFirstAccess) {
            MerciLogger.debug { "SCT: loading logs from network" }
            isFirstAccess = false
            true
        } else {
            val calendar = Calendar.getInstance()
            calendar.time = lastWriteDate
            // Example: a cache written Monday at 10:00 counts as expired only after Tuesday at
            // 10:00. Exactly at 10:00, after() is false and the cache is still used.
            calendar.add(Calendar.DATE, 1)
            currentDate.after(calendar.time).also {
                if (it) {
                    MerciLogger.debug { "SCT: loading logs from network" }
                } else {
                    MerciLogger.debug { "SCT: loading logs from cache" }
                }
            }
        }
    }

    /**
     * This flag is never set back to true, so only a new process forces another network load.
     */
    private var isFirstAccess = true
}
