/*
 * Passes debounced clicks on the episode-group tabs back to the sub-set dialog.
 */
package subsetlistener;

import android.view.View;

import com.torrono.mobile.qgdj.module.detail.dialog.SubSetDialog;

import butterknife.internal.DebouncingOnClickListener;

// 选集弹窗的分组点击，统一转发给 SubSetDialog.onClick
public final class SubSetTabClickListener extends DebouncingOnClickListener {
    public final SubSetDialog dialog;
    public final int index;

    public SubSetTabClickListener(SubSetDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    /**
     * The dialog tells the tabs apart by the clicked view.
     */
    @Override
    public void doClick(View view) {
        dialog.onClick(view);
    }
}
