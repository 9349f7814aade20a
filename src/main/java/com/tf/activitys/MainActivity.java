/*
 * Launch activity that, once the Unity player is set up, hands itself to AdManager so the reward
 * and interstitial agents are built on it.
 */
package com.tf.activitys;

import android.os.Bundle;

import com.tf.managers.AdManager;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The activity the game launches; it hands itself to AdManager.
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the activity exists first; every new instance rebuilds
        // those agents.
        AdManager.Instance().init(this);
    }
}
