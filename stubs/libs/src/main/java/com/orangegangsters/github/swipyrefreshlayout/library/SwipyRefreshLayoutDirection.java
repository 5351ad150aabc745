/*
 * Stand-in for the SwipyRefreshLayout library, which no registry serves: the direction a pull
 * came from, and the pulls a SwipyRefreshLayout allows.
 */
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    /** A pull down at the top of the list (refresh). */
    TOP,
    /** A pull up at the bottom of the list (load more). */
    BOTTOM,
    /** Both pulls are allowed (only meaningful for setDirection). */
    BOTH
}
