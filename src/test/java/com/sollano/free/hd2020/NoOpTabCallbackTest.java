/*
 * Checks NoOpTabCallback in three cases. Variant zero returns Unit for a tab, variant one throws
 * ClassCastException when given a string, and a callback built with 2 throws NullPointerException.
 */
package com.sollano.free.hd2020;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.drawable.ColorDrawable;

import kotlin.Unit;

import nl.joery.animatedbottombar.AnimatedBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.NoOpTabCallback;

@RunWith(RobolectricTestRunner.class)
public class NoOpTabCallbackTest {

    @Test
    public void acceptsTabsOnlyInItsTwoVariants() {
        AnimatedBottomBar.Tab tab = new AnimatedBottomBar.Tab(new ColorDrawable(), "Home", 1, null, true);
        assertSame(Unit.INSTANCE, NoOpTabCallback.VARIANT_ZERO.invoke(tab));
        assertThrows(ClassCastException.class, () -> NoOpTabCallback.VARIANT_ONE.invoke("Home"));
        assertThrows(NullPointerException.class, () -> new NoOpTabCallback(2).invoke(tab));
    }
}
