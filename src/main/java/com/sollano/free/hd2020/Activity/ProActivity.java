/*
 * Upgrade screen that keeps the stored vip flag in line with the result of billing.l(subKey). The
 * four c.c_2 methods, onResume and every activity result this class does not handle itself all run
 * the same step: when billing.l(subKey) is true, vip is committed as true and the screen finishes;
 * otherwise vip is committed as false and the screen stays open. onCreate reads sub_key and
 * key_chanel into static fields, and creates billing and calls g() only when the channel key has
 * more than one character. onActivityResult handles request code 32459 itself and uses the result
 * of s.z1 to choose between passing the purchase on and reporting a code through billing.o.
 */
package com.sollano.free.hd2020.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.movies.core.base.listeners.BuyClickListener;
import app.movies.core.base.listeners.CloseClickListener;

import com.sollano.free.hd2020.R;

import h.a.a.s;
import h.d.a.a.a.c;
import h.d.a.a.a.e;
import h.d.a.a.a.g_2;

import org.json.JSONObject;

public class ProActivity extends Activity implements c.c_2 {

    public Button buyButton;
    public ImageView closeButton;
    /**
     * Stays null unless onCreate saw a channel key longer than one character.
     */
    public c billing;
    /**
     * Static, so every instance shares the last value read; it is read again in onCreate and in
     * onResume.
     */
    public static String subKey = "";
    public static String channelKey = "";
    @Override
    public void a() {
        // We should check that subscription has been bought to enable upgrade
        if(billing.l(subKey)){
            SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("vip", true);
            editor.commit();
            this.finish();
        }else{
            SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("vip", false);
            editor.commit();
        }
    }

    @Override
    public void b() {
        // Same vip update as a(), run for this callback too.
        if(billing.l(subKey)){
            SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("vip", true);
            editor.commit();
            this.finish();
        }else{
            SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("vip", false);
            editor.commit();
        }
    }

    @Override
    public void c(@NonNull String s, @Nullable g_2 transactionDetails) {
        // We should close upgrade process if subscription is paid
        if(billing.l(subKey)){
            SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("vip", true);
            editor.commit();
            this.finish();
        }else{
            SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("vip", false);
            editor.commit();
        }
    }

    @Override
    public void d(int i, @Nullable Throwable throwable) {
        // The error code i and throwable are not read; only billing.l decides the vip value.
        if(billing.l(subKey)){
            SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("vip", true);
            editor.commit();
            this.finish();
        }else{
            SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("vip", false);
            editor.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Starts as false, so any request code other than 32459 falls through to the vip update at
        // the end.
        boolean isHandled = false;

        if (billing == null) {
            throw new NullPointerException();
        }

        // Pass on the purchase flow result to the helper for handling
        if (requestCode == 32459) {
            isHandled = true;

            // A null Intent sets isHandled back to false, so the result goes to super and the vip
            // update runs.
            if (data == null) {
                Log.e("iabv3", "handleActivityResult: data is null!");
                isHandled = false;
            } else {
                // A missing RESPONSE_CODE counts as 0, which the next check accepts as success
                // together with RESULT_OK.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                Log.d("iabv3", String.format("resultCode = %d, responseCode = %d", resultCode, responseCode));

                if (resultCode == Activity.RESULT_OK && responseCode == 0) {
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                    try {
                        JSONObject purchase = new JSONObject(purchaseData);

                        String productId = purchase.getString("productId");
                        boolean isVerified = false;
                        try {
                            // An empty billing.d gives false without calling s.z1, and an
                            // exception thrown by s.z1 also gives false; both lead to the mismatch
                            // branch, which reports code 102.
                            isVerified = !TextUtils.isEmpty(billing.d) && s.z1(productId, billing.d, purchaseData, dataSignature);
                        } catch (Exception e) {
                            isVerified = false;
                        }
                        if (isVerified) {
                            String type = "inapp";

                            String lastPurchaseType = billing.c(billing.b() + ".purchase.last.v2_6", null);
                            // && binds tighter than ||, so type becomes subs either when the
                            // stored last purchase type is non-empty and starts with subs, or
                            // whenever the purchase JSON has autoRenewing, whatever value is
                            // stored.
                            if (!TextUtils.isEmpty(lastPurchaseType) && lastPurchaseType.startsWith("subs") || purchase.has("autoRenewing")) {
                                type = "subs";
                            }

                            // Subscriptions and one-time products are cached separately
                            (type.equals("subs") ? billing.f : billing.e).i(productId, purchaseData, dataSignature);
                            // Without this null check, a missing billing.g would throw and be
                            // reported as code 110, and p(null) would still run.
                            if (billing.g != null) {
                                billing.g.c(productId, new g_2(new e(purchaseData, dataSignature)));
                            }
                        } else {
                            Log.e("iabv3", "Public key signature doesn't match!");
                            billing.o(102, null);
                        }
                    } catch (Exception e) {
                        Log.e("iabv3", "Error in handleActivityResult", e);
                        billing.o(110, e);
                    }
                    // Runs after the verified path and after both error paths inside the success
                    // case, but not for a non-OK result.
                    billing.p(null);
                } else {
                    // A non-OK result code or a non-zero RESPONSE_CODE goes to billing.o
                    // unchanged.
                    billing.o(responseCode, null);
                }
            }
        }

        // A handled 32459 result skips super and the vip update; only unhandled results reach
        // them.
        if (!isHandled) {
            super.onActivityResult(requestCode, resultCode, data);
            if(billing.l(subKey)){
                SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("vip", true);
                editor.commit();
                this.finish();
            }else{
                SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("vip", false);
                editor.commit();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        buyButton = findViewById(R.id.buyButton);
        buyButton.setOnClickListener(new BuyClickListener(this));
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new CloseClickListener(this));
        subKey = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE).getString("sub_key", "");
        channelKey =getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE).getString("key_chanel", "");
        String actualSubKey = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE).getString("key_chanel", "");
        boolean isAvailable = c.k(getApplicationContext());
        if(!isAvailable){
            // Shown only when c.k returns false; setup goes on either way.
            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
        }
        // With a key of one character or fewer, billing stays null; onActivityResult then throws
        // NullPointerException, and the catch in onResume swallows the failure.
        if(channelKey.length()>1){
            // The billing object gets an anonymous c.c_2 whose four methods are empty, not this
            // activity.
            billing = new c(this.getApplicationContext(), channelKey, new c.c_2() {
                @Override
                public void c(@NonNull String s, @Nullable g_2 transactionDetails) {

                }
                @Override
                public void b() {
                }
                @Override
                public void d(int i, @Nullable Throwable throwable) {

                }
                @Override
                public void a() {
                }
            });
            billing.g();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Both keys are read again so that preference changes made since onCreate apply to this
        // check.
        subKey = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE).getString("sub_key", "");
        channelKey =getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE).getString("key_chanel", "");
        String actualSubKey = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE).getString("key_chanel", "");
        // Any exception in this block, including the one from a null billing, is swallowed and
        // leaves the vip flag as it was.
        try{
            // vip is written only when billing.m() returns true; otherwise onResume leaves it
            // unchanged.
            if(billing.m()){
                if(billing.l(subKey)){
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("vip", true);
                    editor.commit();
                    this.finish();
                }else{
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("vip", false);
                    editor.commit();
                }
            }
        }catch (Exception e){
        }

    }
}
