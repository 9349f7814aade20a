// Stand-in for the TopOn ad SDK's native renderer type: the app gives the view that shows a native
// ad and fills it with the ad's texts.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer {
    View createView(Context context);

    void renderAdView(View view, NativeAd ad);
}
