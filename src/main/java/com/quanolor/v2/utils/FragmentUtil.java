package com.quanolor.v2.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment transactions on an activity's container.
 */
public class FragmentUtil {

    /**
     * Replaces the container's fragment or adds one over it. Only with addToBackStack can back pop
     * the change again; a root fragment is put without it.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean replace, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (replace)
            transaction.replace(frameId, fragment);
        else
            transaction.add(frameId, fragment);
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }
}
