/*
 * Shows a TopOn (AnyThink) native ad inside a full-screen FrameLayout overlay that is added on top
 * of an activity's content. The constructor inflates that overlay, creates the ATNative loader,
 * whose listener only logs, and creates one ATNativeAdView that is reused for every ad. loadAd
 * sets the ad size and starts a request. showAd takes whatever ad is loaded, attaches the overlay
 * and the ad view, moves the event and close listeners onto the new ad, and renders it through
 * NativeRender. Each impression starts the next load. The close button removes only the ad view,
 * so the empty overlay stays on the activity.
 */
package com.tf.agent.topon;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.tf.activitys.R;
import com.tf.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class NativeAdAgent {
    private static final String TAG = NativeAdAgent.class.getSimpleName();

    private Activity mActivity;
    private FrameLayout adContainer;

    private ATNativeAdView mAnyThinkNativeAdView;
    private NativeAd mNativeAd;
    private NativeRender mNativeRender;
    private ATNative mATNative;

    private int adViewHeight;
    private int adViewWidth;

    public NativeAdAgent(Activity activity){
        mActivity = activity;
        // Inflated with a null parent, so the overlay has no parent until showAd adds it, and the
        // root's XML layout params are not applied.
        adContainer = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.tf_native, null);

        //添加原生广告
        mATNative = new ATNative(mActivity, "YOUR_TOPON_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogUtil.d(TAG + "------onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtil.d(TAG + "------onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        //Initialized NativeAdView
        if (mAnyThinkNativeAdView == null) {
            mAnyThinkNativeAdView = new ATNativeAdView(mActivity);
        }
    }

      public void loadAd() {
        if (mATNative != null) {
            //Advisable set width and height
            dip2px(10);
            // Width is the full screen width in pixels and height is half of it, e.g. 1080 px
            // gives 1080x540. showAd reuses these fields as the ad view's size, so calling showAd
            // before any loadAd gives a 0x0 view.
            adViewWidth = this.mActivity.getResources().getDisplayMetrics().widthPixels;
            adViewHeight = this.mActivity.getResources().getDisplayMetrics().widthPixels / 2;
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("key_width", adViewWidth);
            localMap.put("key_height", adViewHeight);
            // The extras are set before makeAdRequest so that this request carries the size.
            mATNative.setLocalExtra(localMap);
            mATNative.makeAdRequest();
            LogUtil.d(TAG + "------adViewWidth :" + adViewWidth);
            LogUtil.d(TAG + "------adViewHeight:" + adViewHeight);
            LogUtil.d(TAG + "------loadAd");
        }
    }


    public void showAd(Activity gameActivity) {
        LogUtil.d(TAG + "------showAd");

        if (null == mATNative) {
            LogUtil.d(TAG + "------showAd:mATNative null");
            return;
        }

        // Null means no ad has loaded yet; showAd then does nothing.
        NativeAd nativeAd = mATNative.getNativeAd();
        if (nativeAd != null) {
            // Detaching first lets showAd run again, or with another activity, without the "child
            // already has a parent" exception from addContentView.
            if (adContainer.getParent() != null) {
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
            gameActivity.addContentView(adContainer,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));



            mAnyThinkNativeAdView.setLayoutParams(new FrameLayout.LayoutParams(adViewWidth, adViewHeight));
            if (mAnyThinkNativeAdView.getParent() != null) {
                ((ViewGroup) mAnyThinkNativeAdView.getParent()).removeView(mAnyThinkNativeAdView);
            }

            ((FrameLayout) adContainer.findViewById(R.id.tf_native_container)).addView(mAnyThinkNativeAdView);

            LogUtil.d(TAG + "------showAd:这里是debug");

            // The previous ad is destroyed before the field is replaced, so only the newest shown
            // ad is kept.
            if (mNativeAd != null) {
                mNativeAd.destroy();
            }
            mNativeAd = nativeAd;
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    LogUtil.d(TAG + "------native ad onAdImpressed:\n" + entity.toString());
                    // The impression starts loading the next ad so that a later showAd has one
                    // ready.
                    loadAd();
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    LogUtil.d(TAG + "------native ad onAdClicked:\n" + entity.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    LogUtil.d(TAG + "------native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    LogUtil.d(TAG + "------native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    LogUtil.d(TAG + "------native ad onAdVideoProgress:" + progress);
                }
            });

            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                    LogUtil.d(TAG + "------native ad onAdCloseButtonClick");
                    // Only the ad view is removed from tf_native_container; the overlay stays
                    // attached until the next showAd moves it.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });

            if (mNativeRender == null) {
                mNativeRender = new NativeRender();
            }
            // The ad is rendered into the view first, and then prepare registers it using the
            // click view from NativeRender.
            nativeAd.renderAdView(mAnyThinkNativeAdView, mNativeRender);
            nativeAd.prepare(mAnyThinkNativeAdView, mNativeRender.getClickView(), null);
        }
    }


    /**
     * Multiplies by screen density and adds 0.5 so the cast rounds to the nearest pixel, e.g. 10
     * dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dip2px(float dipValue) {
        // 获取屏幕的像素密度
        float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    
}
