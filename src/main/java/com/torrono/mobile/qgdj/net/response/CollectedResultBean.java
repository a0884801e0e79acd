/*
 * Read-only wrapper around the code-to-collected map; getResult hands back the stored map itself,
 * not a copy.
 */
package com.torrono.mobile.qgdj.net.response;

import java.util.Map;

/**
 * Answer of ssg/favorite/is-collected: code -> collected.
 */
public class CollectedResultBean {
    private Map<String, Boolean> result;

    public Map<String, Boolean> getResult() {
        return result;
    }
}
