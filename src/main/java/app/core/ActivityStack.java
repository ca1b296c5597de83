/*
 * Keeps one shared list of activities that callers register and unregister, so every registered
 * activity, or all but those of one class, can be finished in a single call.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {
    public static ActivityStack instance = new ActivityStack();
    public ArrayList<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Compares exact runtime classes, so an instance of a subclass of c is still finished.
     */
    public void finishAllExcept(Class<?> c) {
        for (Activity activity : activities) {
            if (!activity.getClass().equals(c)) {
                activity.finish();
            }
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
