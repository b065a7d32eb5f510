/*
 * Keeps up to 20 entries in an LruCache. On a miss, it asks the owning PageCache to refresh or
 * load the page for the key, then returns whatever the owner's lruCache then holds for that key.
 */
package cache.page

import android.text.TextUtils
import androidx.collection.LruCache
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.W0_2
import com.google.android.gms.internal.measurement.w

class PageLoader(private val owner: PageCache) : LruCache<String, w>(20) {
    override fun create(key: String): w? {
        // checkNotEmpty throws for an empty key, so ensureReady runs only for non-empty keys.
        Preconditions.checkNotEmpty(key)
        this.owner.ensureReady()
        Preconditions.checkNotEmpty(key)
        if (TextUtils.isEmpty(key)) {
            return null
        }
        val page: W0_2? = owner.pages.get(key)
        // Only a known page with a nonzero p() triggers work. Otherwise create returns null, and
        // LruCache caches nothing for the key.
        if (page != null && page.p() != 0) {
            if (owner.pages.containsKey(key) && owner.pages.get(key) != null) {
                owner.updatePage(key, owner.pages.get(key)!!)
            } else {
                owner.loadPage(key)
            }

            // The value is read from a snapshot copy of owner.lruCache, so it is null if neither
            // call stored the key there.
            return owner.lruCache.snapshot().get(key)
        } else {
            return null
        }
    }
}
