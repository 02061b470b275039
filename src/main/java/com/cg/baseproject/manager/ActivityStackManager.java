package com.cg.baseproject.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities: BaseSupportActivity pushes each one in onCreate and pops it in
 * onDestroy, so the top is the screen opened last.
 */
public class ActivityStackManager {

    private static ActivityStackManager sActivityStackManager;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static synchronized ActivityStackManager getActivityStackManager() {
        // Made lazily under the class lock, so two threads get the same instance.
        if (sActivityStackManager == null) {
            sActivityStackManager = new ActivityStackManager();
        }
        return sActivityStackManager;
    }

    public void pushActivity(Activity activity) {
        mActivityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * The activity on top, or null when none is open.
     */
    public Activity currentActivity() {
        // peek throws EmptyStackException on an empty stack, hence the check.
        return mActivityStack.isEmpty() ? null : mActivityStack.peek();
    }

    /**
     * Finishes every activity but the current one and leaves only that one on the stack.
     */
    public void popAllActivityWithOutCurrent() {
        Activity current = currentActivity();
        // Iterates over a copy: removing from the Stack while iterating it would throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (activity != current) {
                mActivityStack.remove(activity);
                // finish only schedules the destroy; the later popActivity in onDestroy finds
                // nothing left to remove.
                activity.finish();
            }
        }
    }
}
