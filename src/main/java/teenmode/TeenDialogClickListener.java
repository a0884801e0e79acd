/*
 * Binds a kind to a teen-mode dialog view click and forwards the debounced click.
 */
package teenmode;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torrono.mobile.qgdj.module.teen.TeenModeDialog;

/**
 * Debounced click forwarder for TeenModeDialog. Every kind calls the same dialog.onClick.
 */
public final class TeenDialogClickListener extends DebouncingOnClickListener {

    public final int kind;
    public final TeenModeDialog dialog;

    public TeenDialogClickListener(TeenModeDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    /**
     * This method is final, so a subclass cannot add its own handling per kind.
     */
    @Override
    public final void doClick(View view) {
        this.dialog.onClick(view);
    }
}
