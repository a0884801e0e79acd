// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (not served by any registry):
// holds the settings MyApplication makes; no density adaptation is done.
package me.jessyan.autosize;

import me.jessyan.autosize.external.ExternalAdaptManager;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final ExternalAdaptManager mExternalAdaptManager = new ExternalAdaptManager();
    private boolean mCustomFragment;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        mCustomFragment = customFragment;
        return this;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return mExternalAdaptManager;
    }
}
