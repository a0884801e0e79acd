/*
 * Tracks open activities by listening to the application's activity lifecycle. An activity is
 * added to the shared ActivityManager when it is created and removed when it is destroyed, and the
 * other callbacks do nothing.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torrono.mobile.qgdj.common.ActivityManager;

/**
 * Keeps ActivityManager's list of open activities.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public AppLifecycleCallbacks(Application application) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Adding here means the list holds an activity from creation on, even before it is shown.
        ActivityManager.getInstance().add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal on destroy keeps the list to activities that are still alive, so it does not
        // hold finished ones.
        ActivityManager.getInstance().remove(activity);
    }
}
