package me.yokeyword.fragmentation;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the Fragmentation library's helper: findFragment finds the fragment of a class
 * among those the host added (tagged with their class name).
 */
public class SupportHelper {
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager manager, Class<T> cls) {
        return (T) manager.findFragmentByTag(cls.getName());
    }
}
