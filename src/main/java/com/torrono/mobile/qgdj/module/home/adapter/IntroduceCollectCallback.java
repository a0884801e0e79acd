/*
 * Applies the result of an add-favorite or remove-favorite request to one row. It sets the
 * material's collected flag and refreshes the item at the position captured when the request was
 * made.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import com.torrono.mobile.qgdj.net.response.MaterialBean;

public final class IntroduceCollectCallback implements com.torrono.mobile.qgdj.util.ResultCallback {
    public final IntroduceVideoAdapter adapter;
    public final MaterialBean material;
    public final int position;
    public final int mode;

    public IntroduceCollectCallback(IntroduceVideoAdapter adapter, MaterialBean material, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.material = material;
        this.position = position;
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            default:
                material.setCollected(true);
                adapter.notifyItemChanged(position);
                break;
            case 0:
                material.setCollected(false);
                adapter.notifyItemChanged(position);
                break;
        }
    }
}
