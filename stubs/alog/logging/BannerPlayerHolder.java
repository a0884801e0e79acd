// Stand-in for ALog's config holder (obfuscated as logging.BannerPlayerHolder; not served by any registry).
package logging;

import android.content.Context;

public class BannerPlayerHolder {
    private final Context mContext;

    public BannerPlayerHolder(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
