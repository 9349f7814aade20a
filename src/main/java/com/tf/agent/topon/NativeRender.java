/*
 * Renderer passed to a native ad. It inflates tf_native_ad and fills the layout's three text views
 * from the ad. It keeps those same views so the caller can hand them back to the ad as its click
 * targets.
 */
package com.tf.agent.topon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;
import com.tf.activitys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a native ad's title, description and call-to-action text; those views take the clicks.
 */
public class NativeRender implements ATNativeAdRenderer {
    /**
     * Refilled on every render, so it holds only the views of the last rendered ad.
     */
    private final List<View> mClickViews = new ArrayList<>();

    @Override
    public View createView(Context context) {
        // Inflated with no parent; the ad's frame adds the returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.tf_native_ad, null);
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        TextView title = view.findViewById(R.id.tf_native_title);
        TextView desc = view.findViewById(R.id.tf_native_desc);
        TextView cta = view.findViewById(R.id.tf_native_cta);
        title.setText(ad.getTitle());
        desc.setText(ad.getDescriptionText());
        cta.setText(ad.getCallToActionText());
        // Cleared first so that a second render does not leave the previous ad's views in the
        // list.
        mClickViews.clear();
        mClickViews.add(title);
        mClickViews.add(desc);
        mClickViews.add(cta);
    }

    /**
     * Returns the live field, not a copy; it is empty until renderAdView has run.
     */
    public List<View> getClickView() {
        return mClickViews;
    }
}
