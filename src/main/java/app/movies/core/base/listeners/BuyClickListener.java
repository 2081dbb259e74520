package app.movies.core.base.listeners;

import android.view.View;

import com.sollano.free.hd2020.Activity.ProActivity;

/** Buy on the pro screen: starts the purchase of the subscription on the screen's billing helper. */
public class BuyClickListener implements View.OnClickListener {

    private final ProActivity activity;

    public BuyClickListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // billing can be null on the pro screen. The click is then ignored rather than failing.
        if (activity.billing != null) {
            activity.billing.n(activity, ProActivity.subKey);
        }
    }
}
