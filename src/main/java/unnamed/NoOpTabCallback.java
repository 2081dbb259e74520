package unnamed;

import l.i_2;

import nl.joery.animatedbottombar.AnimatedBottomBar;

/** Tab callback that accepts a tab and does nothing with it; both variants behave the same. */
public final class NoOpTabCallback extends l.j.c.f implements l.j.b.b<AnimatedBottomBar.f, i_2> {
    public static final NoOpTabCallback VARIANT_ZERO = new NoOpTabCallback(0);
    public static final NoOpTabCallback VARIANT_ONE = new NoOpTabCallback(1);
    public final int variant;

    public NoOpTabCallback(int i) {
        super(1);
        this.variant = i;
    }

    @Override // l.j.b.b
    public final Object c(Object o) {
        // Only variants 0 and 1 are handled; any other value passed to the constructor makes every
        // call throw a NullPointerException.
        switch (this.variant) {
            case 0: {
                // The cast still runs, so a non-tab argument fails with ClassCastException before
                // the shared i_2.a result is returned.
                AnimatedBottomBar.f fVar = (AnimatedBottomBar.f) o;
                return i_2.a;
            }
            case 1: {
                AnimatedBottomBar.f fVar = (AnimatedBottomBar.f) o;
                return i_2.a;
            }
            default:
                throw null;
        }
    }
}
