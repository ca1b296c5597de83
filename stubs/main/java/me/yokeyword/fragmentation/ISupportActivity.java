package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library's activity interface, under the name the tree calls:
 * d = back pressed with no fragment taking it, e = create the animator, f = the delegate,
 * g = the animator in use.
 */
public interface ISupportActivity {
    void d();

    FragmentAnimator e();

    SupportActivityDelegate f();

    FragmentAnimator g();
}
