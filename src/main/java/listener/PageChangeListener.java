package listener;

import com.torrono.mobile.qgdj.module.home.adapter.BannerItemProvider;
import com.torrono.mobile.qgdj.module.home.adapter.BannerRefreshTask;
import com.youth.banner.listener.OnPageChangeListener;

/**
 * Banner page listener: a selected page starts its video (or the carousel) on the banner's queue.
 */
public final class PageChangeListener implements OnPageChangeListener {
    public final Object target;

    public PageChangeListener(Object target) {
        this.target = target;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the real index; the banner's current item is the holder key.
        BannerItemProvider provider = (BannerItemProvider) target;
        provider.banner.post(new BannerRefreshTask(this, position, provider.banner.getCurrentItem()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
