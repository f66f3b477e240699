/*
 * Static helpers for Android UI setup: addFragmentToActivity places a fragment into the container
 * with the given view id through one committed transaction, and DEBUG is a constant flag.
 */
package com.hc.isee.util;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ActivityUtils {


    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {
        // A null manager or fragment throws NullPointerException before any transaction begins.
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit() schedules the add instead of running it at once.
        transaction.commit();
    }

    public static final boolean DEBUG = true;
}
