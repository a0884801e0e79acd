/*
 * Keeps no state and passes a view's inset callback to BasePlayActivity's static
 * applyWindowInsets; the framework uses whatever insets that returns.
 */
package com.torrono.mobile.qgdj.ui.base;

import android.view.View;
import android.view.WindowInsets;

/**
 * <p>Forwards window insets to BasePlayActivity.</p>
 *
 * @see BasePlayActivity#applyWindowInsets
 */
public final class PlayInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return BasePlayActivity.applyWindowInsets(view, windowInsets);
    }

}
