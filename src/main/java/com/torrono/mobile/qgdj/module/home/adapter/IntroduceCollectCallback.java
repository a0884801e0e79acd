package com.torrono.mobile.qgdj.module.home.adapter;

import com.torrono.mobile.qgdj.net.response.MaterialBean;

public final class IntroduceCollectCallback implements com.torrono.mobile.qgdj.util.ResultCallback {
    public final IntroduceItemProvider provider;
    public final MaterialBean material;
    public final int position;
    public final int mode;

    public IntroduceCollectCallback(IntroduceItemProvider provider, MaterialBean material, int position, int mode) {
        this.mode = mode;
        this.provider = provider;
        this.material = material;
        this.position = position;
    }

    /**
     * mode 0 marks the material uncollected; any other mode marks it collected. Only row position
     * is refreshed, so it must still hold this material.
     */
    @Override
    public final void onResult(Object result) {
        IntroduceItemProvider introduceItemProvider;
        switch (mode) {
            default:
                introduceItemProvider = provider;
                material.setCollected(true);
                introduceItemProvider.adapter.notifyItemChanged(position);
                break;
            case 0:
                introduceItemProvider = provider;
                material.setCollected(false);
                introduceItemProvider.adapter.notifyItemChanged(position);
                break;
        }
    }
}
