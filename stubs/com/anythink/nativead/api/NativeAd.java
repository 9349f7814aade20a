// Stand-in for the TopOn ad SDK's native ad: a title, a description and a call-to-action text,
// rendered by the app's renderer under a "Close" button that tells the close listener.
package com.anythink.nativead.api;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final String title;
    private final String descriptionText;
    private final String callToActionText;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(ATAdInfo adInfo, String title, String descriptionText, String callToActionText) {
        this.adInfo = adInfo;
        this.title = title;
        this.descriptionText = descriptionText;
        this.callToActionText = callToActionText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setNativeEventListener(ATNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        adView.removeAllViews();
        View content = renderer.createView(adView.getContext());
        renderer.renderAdView(content, this);
        adView.addView(content);
        Button close = new Button(adView.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(adView, adInfo));
        adView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Lets go of the listeners; the ad is not shown again after this. */
    public void destroy() {
        eventListener = null;
        dislikeListener = null;
    }

    /**
     * Makes the click views report to the event listener; this is the ad's impression. This
     * stand-in has no use for the layout params.
     */
    public void prepare(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> eventListener.onAdClicked(adView, adInfo));
        }
        eventListener.onAdImpressed(adView, adInfo);
    }
}
