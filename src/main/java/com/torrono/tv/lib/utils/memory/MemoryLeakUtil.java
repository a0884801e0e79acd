/*
 * Reaches into the application's InputMethodManager by reflection and sets fields that hold a View
 * to null. It returns early when there is no context or no manager.
 */
package com.torrono.tv.lib.utils.memory;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torrono.tv.lib.utils.AppContext;

import java.lang.reflect.Field;

public class MemoryLeakUtil {

    public static void fixInputMethodMemoryLeak() {
        if (AppContext.getContext() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }

        // Clear the input method manager's internal view references so they can be collected.
        String[] leakReferredViewFieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        // Each name gets its own try, so a field absent on the running platform or an access
        // failure only prints a stack trace, and the loop moves on.
        for (String fieldName : leakReferredViewFieldNames) {
            try {
                Field field = manager.getClass().getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                final Object obj = field.get(manager);
                // A null value or a non-View value is left as it is.
                if (obj instanceof View) {
                    field.set(manager, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
