/*
 * Keeps the given resolvers and a cache created by the storage manager, after passing both
 * constructor arguments to a parameter null check.
 */
package resolver;

import checks.Preconditions;

import keys.SamCacheKey;

import storage.StorageCache;
import storage.StorageManager;

import types.SamCacheValue;

public final class SamResolverHolder implements SamResolverSource {
    private final Iterable<Object> samResolvers;
    private final StorageCache<SamCacheKey, SamCacheValue> cache;

    public SamResolverHolder(StorageManager storageManager, Iterable<? extends Object> samWithReceiverResolvers) {
        Preconditions.checkParameterNotNull(storageManager, "storageManager");
        Preconditions.checkParameterNotNull(samWithReceiverResolvers, "samWithReceiverResolvers");
        // This is an unchecked cast of the same iterable, not a copy, so later changes to the
        // caller's collection are visible here.
        this.samResolvers = (Iterable<Object>) samWithReceiverResolvers;
        this.cache = storageManager.createCache();
    }

}
