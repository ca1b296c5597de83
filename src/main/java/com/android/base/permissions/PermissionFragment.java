/*
 * Bridges the callback-based permission dialog to a listener. beginRequest adds a headless
 * fragment holding the names, requester and listener, and onCreate asks once. The result splits
 * names into granted and denied, and the fragment removes itself before both lists go to the
 * requester.
 */
package com.android.base.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionListener;
import permission.PermissionRequester;

/**
 * A fragment without a view that asks the system for permissions once, reports the granted and
 * the denied ones through the requester, and removes itself.
 */
public class PermissionFragment extends Fragment {
    private ArrayList<String> permissions;
    private PermissionRequester requester;
    private PermissionListener listener;

    public static void beginRequest(Activity activity, ArrayList<String> permissions, PermissionRequester requester, PermissionListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.requester = requester;
        fragment.listener = listener;
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across a rotation so the answer still finds the listener.
        setRetainInstance(true);
        // Only a freshly created fragment asks; a restored one makes no new request.
        if (savedInstanceState == null) {
            requestPermissions(permissions.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // never: a denied permission the system will not ask for again.
        boolean never = false;
        for (int i = 0; i < names.length; i++) {
            // names and results are parallel arrays from the system, one entry per name.
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(names[i]);
            } else {
                denied.add(names[i]);
                never |= !activity.shouldShowRequestPermissionRationale(names[i]);
            }
        }
        // Removed before the callbacks run, so it is gone whatever they do.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) {
            // The fourth argument is true only when nothing was denied, so a listener can tell a
            // full grant from a partial one; with mixed results both callbacks run, granted first.
            requester.notifyGranted(activity, permissions, granted, denied.isEmpty(), listener);
        }
        if (!denied.isEmpty()) {
            requester.notifyDenied(activity, permissions, denied, never, listener);
        }
    }
}
