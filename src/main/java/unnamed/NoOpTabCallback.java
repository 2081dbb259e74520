package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.joery.animatedbottombar.AnimatedBottomBar;

/** Tab callback that accepts a tab and does nothing with it; both variants behave the same. */
public final class NoOpTabCallback extends Lambda implements Function1 {
    public static final NoOpTabCallback VARIANT_ZERO = new NoOpTabCallback(0);
    public static final NoOpTabCallback VARIANT_ONE = new NoOpTabCallback(1);
    public final int variant;

    public NoOpTabCallback(int variant) {
        super(1);
        this.variant = variant;
    }

    @Override // Function1
    public final Object invoke(Object o) {
        // Only variants 0 and 1 are handled; any other value passed to the constructor makes every
        // call throw a NullPointerException.
        switch (this.variant) {
            case 0: {
                // The cast still runs, so a non-tab argument fails with ClassCastException before
                // the shared Unit result is returned.
                AnimatedBottomBar.Tab tab = (AnimatedBottomBar.Tab) o;
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedBottomBar.Tab tab = (AnimatedBottomBar.Tab) o;
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
