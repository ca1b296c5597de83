package me.yokeyword.fragmentation.anim;

/**
 * Stand-in for the Fragmentation library's fragment animator (not served by any registry). The
 * host here runs no transition animations, so it carries nothing.
 */
public class FragmentAnimator {
}
