/*
 * Builds a request object that stores a scene string, a cache key and a tag. It passes the
 * callback, config, timeout and fixed option constants to its parent, with com.mobile.auth.z.e as
 * the result class. Its a() override returns a new random UUID string, or null after handing any
 * throwable to com.mobile.auth.gatewayauth.a.a.
 */
package com.mobile.auth.y;

import com.mobile.auth.gatewayauth.manager.base.CacheKey;

import java.util.UUID;

public class c extends com.mobile.auth.aj.c<com.mobile.auth.z.e> {

    private String a_5;

    private CacheKey b_4;

    private String c_3;

    public c(String scene, com.mobile.auth.t.e config, com.mobile.auth.aj.a<com.mobile.auth.z.e> callback, long timeout,
            CacheKey cacheKey, String tag) {
        super(callback, config, com.mobile.auth.ak.c.THREAD, com.mobile.auth.ak.b.USE_PREV, com.mobile.auth.ak.a.LIST,
                timeout, com.mobile.auth.z.e.class);
        this.a_5 = scene;
        this.b_4 = cacheKey;
        this.c_3 = tag;
    }

    @Override
    protected String a() {
        try {
            return UUID.randomUUID().toString();
        } catch (Throwable t) {
            com.mobile.auth.gatewayauth.a.a(t);
            return null;
        }
    }

}
