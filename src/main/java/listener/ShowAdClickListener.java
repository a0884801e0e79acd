/*
 * Passes debounced clicks from the show-ad dialog's views back to that dialog.
 */
package listener;

import android.view.View;

import com.torrono.mobile.qgdj.module.detail.dialog.ShowAdDialog;

import butterknife.internal.DebouncingOnClickListener;

// 看广告弹窗的点击，统一转发给 ShowAdDialog.onClick
public final class ShowAdClickListener extends DebouncingOnClickListener {
    public final ShowAdDialog dialog;
    public final int index;

    public ShowAdClickListener(ShowAdDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    /**
     * DebouncingOnClickListener calls doClick only once for clicks that arrive in quick
     * succession. The dialog then tells the clicks apart by their view.
     */
    @Override
    public void doClick(View view) {
        dialog.onClick(view);
    }
}
