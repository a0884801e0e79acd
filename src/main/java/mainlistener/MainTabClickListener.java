/*
 * Passes debounced bottom-tab clicks to MainActivity.onClick, which receives the clicked view.
 */
package mainlistener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torrono.mobile.qgdj.module.home.activity.MainActivity;

/**
 * The bottom-tab listener MainActivity_ViewBinding sets; index is the tab's position.
 */
public final class MainTabClickListener extends DebouncingOnClickListener {

    private final MainActivity target;

    public MainTabClickListener(MainActivity target, int index) {
        this.target = target;
    }

    /**
     * Repeated taps in quick succession are dropped before they reach the activity.
     */
    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
