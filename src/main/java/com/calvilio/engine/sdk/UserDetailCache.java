/*
 * Base class that keeps user entries in a MemoryCache keyed by user id. getUser only looks up the
 * cache. queryUser answers from the cache when a detail is present and otherwise hands the fetch
 * to the subclass's queryDetails.
 */
package com.calvilio.engine.sdk;

import com.calvilio.engine.sdk.cache.MemoryCache;
import com.calvilio.engine.sdk.bean.AbstractUserDetail;

abstract public class UserDetailCache<T extends AbstractUserDetail<?, ?>> {
    protected MemoryCache<Integer, T> cache = new MemoryCache<>(50);
    // Default callback: stores fetched users in the cache
    protected LruCache2<T> callback = new LruCache2<T>() {
        @Override
        public void onSuccess(T mMethate) {
            saveDetail(mMethate);
        }

        // Failures are ignored here, so the cache keeps its current state.
        @Override
        public void onFail(int errorCode, String errorMsg) {

        }

        private void saveDetail(T methate) {
            // Keyed by mUserID, so a later entry with the same id replaces the earlier one.
            cache.put(methate.mUserID, methate);
        }
    };

    public T getUser(int userID) {
        return cache.get(userID);
    }

    public void queryUser(LruCache2<T> callback, int userID) {
        T user;
        // Returns without calling back if there is no callback or the user was never cached.
        if (callback == null || (user = cache.get(userID)) == null) {
            return;
        }
        if (user.detail != null) {
            callback.onSuccess(user);
        } else {
            queryDetails(callback, userID);
        }
    }

    protected abstract void queryDetails(LruCache2<T> callback, int... userID);
}
