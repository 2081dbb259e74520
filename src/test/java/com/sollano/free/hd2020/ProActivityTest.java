/*
 * Robolectric tests of the pro screen and its billing helper. pro() stores the licence key and
 * subscription id in the movies prefs before building the activity. Buy must record a subscription
 * purchase request without setting vip, and close must work with no keys stored. A subscription
 * owned by resume time must set vip and finish the screen, and a purchase result with a bad
 * signature must be refused.
 */
package com.sollano.free.hd2020;

import static com.sollano.free.hd2020.AppTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollano.free.hd2020.Activity.ProActivity;

import h.d.a.a.a.c;
import h.d.a.a.a.g_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {

    private static final String SUBSCRIPTION = "hd2020_pro_monthly";

    private static ActivityController<ProActivity> pro() {
        // The prefs are written before setup, so the activity finds both keys from the moment it
        // is created.
        prefs().edit().putString("key_chanel", "stand-in-licence-key").putString("sub_key", SUBSCRIPTION).commit();
        return Robolectric.buildActivity(ProActivity.class).setup();
    }

    @Test
    public void buyReachesBillingAndOwnsNothing() {
        ProActivity pro = pro().get();
        pro.buyButton.performClick();
        // The helper stores the last purchase request under a key built from its prefix. A value
        // of subs: followed by the product id shows that the click reached the helper.
        assertEquals("subs:" + SUBSCRIPTION, pro.billing.c(pro.billing.b() + ".purchase.last.v2_6", null));
        assertFalse(prefs().getBoolean("vip", true));
        assertFalse(pro.isFinishing());
    }

    @Test
    public void closeLeavesEvenWithoutALicenceKey() {
        ProActivity pro = Robolectric.buildActivity(ProActivity.class).setup().get();
        pro.closeButton.performClick();
        assertTrue(pro.isFinishing());
    }

    @Test
    public void ownedSubscriptionIsFoundOnResume() {
        ActivityController<ProActivity> controller = pro();
        // Records the product as owned in the helper's store. Pausing and resuming must then store
        // vip and finish the screen.
        controller.get().billing.f.i(SUBSCRIPTION, "{\"productId\":\"" + SUBSCRIPTION + "\"}", "signature");
        controller.pause().resume();
        assertTrue(prefs().getBoolean("vip", false));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void purchaseWithABadSignatureIsRefused() {
        ProActivity pro = pro().get();
        final List<Integer> errors = new ArrayList<>();
        // Replaces the helper's event handler with one that records calls: 0 for a reported
        // purchase, and the code for an error.
        pro.billing.g = new c.c_2() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void c(@NonNull String productId, @Nullable g_2 details) {
                errors.add(0);
            }

            @Override
            public void d(int code, @Nullable Throwable error) {
                errors.add(code);
            }
        };
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + SUBSCRIPTION + "\",\"autoRenewing\":true}")
                .putExtra("INAPP_DATA_SIGNATURE", "forged");
        // Delivers an OK purchase result whose signature is forged. Exactly one error, 102, must
        // be reported, and the product must stay unowned.
        pro.onActivityResult(32459, Activity.RESULT_OK, result);
        assertEquals(List.of(102), errors);
        assertFalse(pro.billing.l(SUBSCRIPTION));
    }
}
