/*
 * Opening screen that shows the privacy policy in a WebView with an accept button, and sets up ads
 * and billing from the movies preferences along the way. Unity Ads is initialised with the stored
 * game id, and sub_key and key_chanel are copied into the static AppConfig fields. A billing
 * helper is created and started only when the channel key is longer than one character. If the
 * agree flag is already stored, the activity opens SplashMainActivity and finishes, but only after
 * all of this setup has run.
 */
package com.sollano.free.hd2020.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.UnityAds;

import app.movies.core.base.listeners.AcceptClickListener;
import app.movies.core.base.utils.AdsConfig;
import app.movies.core.base.utils.AppConfig;
import app.movies.core.base.utils.BillingEventListener;

import com.sollano.free.hd2020.R;

import h.d.a.a.a.c;

public class PricacypolicyActivity extends AppCompatActivity {

    public WebView webView;
    public Button acceptButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricacypolicy);
        webView = findViewById(R.id.webView);
        acceptButton = findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new AcceptClickListener(this));
        AdsConfig adsConfig = new AdsConfig();
        SharedPreferences prefs = getSharedPreferences("movies", MODE_PRIVATE);
        // An empty game id is still passed to both AdsConfig and UnityAds.initialize.
        String unityGameId = prefs.getString("unity_game_id", "");
        AdsConfig.unityGameId = unityGameId;
        UnityAds.initialize(this, unityGameId, adsConfig.initListener,false);
        Context context = getApplicationContext();
        AppConfig.subKey = context.getSharedPreferences("movies", MODE_PRIVATE).getString("sub_key", "");
        AppConfig.channelKey =context.getSharedPreferences("movies", MODE_PRIVATE).getString("key_chanel", "");
        boolean isAvailable = c.k(context);
        if(!isAvailable){
            Toast.makeText(context, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_SHORT).show();
        }
        // A key of zero or one character leaves AppConfig.billingHelper unassigned here.
        if(AppConfig.channelKey.length()>1){
            AppConfig.billingHelper = new c(context, AppConfig.channelKey, new BillingEventListener());
            AppConfig.billingHelper.g();
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://streaming.example/privacy-policy.php");
        // agree is read after the WebView has started loading, so a returning user still starts
        // the page load before being sent on.
        boolean agreed = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE).getBoolean("agree", false);
        if(agreed){
            Intent intent = new Intent(getApplicationContext(), SplashMainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
