/*
 * Declares fewer methods than Fragmentation's ISupportFragment, which also has setFragmentResult
 * and onNewBundle.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library's fragment interface.
 */
public interface ISupportFragment {
    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();

    SupportFragmentDelegate getSupportDelegate();

    boolean isSupportVisible();

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onEnterAnimationEnd(Bundle savedInstanceState);

    void onSupportInvisible();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
