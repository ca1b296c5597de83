package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library's fragment interface, under the name the tree calls:
 * d = back pressed (true if taken), e = create the animator, f = the delegate, g = visible to the
 * user, h = first time visible (lazy init), j = became visible, l = enter animation ended,
 * m = became invisible, n = fragment result.
 */
public interface ISupportFragment {
    boolean d();

    FragmentAnimator e();

    SupportFragmentDelegate f();

    boolean g();

    void h(Bundle savedInstanceState);

    void j();

    void l(Bundle savedInstanceState);

    void m();

    void n(int requestCode, int resultCode, Bundle data);
}
