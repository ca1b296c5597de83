package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library's activity interface.
 */
public interface ISupportActivity {
    void onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();

    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();
}
