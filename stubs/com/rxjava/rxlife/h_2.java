package com.rxjava.rxlife;

import android.app.Activity;

/**
 * Stand-in for RxLife's scope: answers go to the main thread while the activity lives.
 */
public final class h_2 {
    final Activity owner;

    private h_2(Activity owner) {
        this.owner = owner;
    }

    public static h_2 c(Activity owner) {
        return new h_2(owner);
    }
}
