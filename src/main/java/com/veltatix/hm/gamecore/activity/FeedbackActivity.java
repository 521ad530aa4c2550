/*
 * Screen that shows the feedback SDK's fragment. It inflates the plain fragment layout and opens a
 * transaction. It wraps that transaction and the SDK's fragment in a commit task and hands the
 * task to FeedbackAPI. On destroy, it asks FeedbackAPI to drop its fragment and activity
 * references.
 */
package com.veltatix.hm.gamecore.activity;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.nav.ContainerActivity;
import app.ui.nav.FragmentCommitTask;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.veltatix.hm.gamecore.R;

public class FeedbackActivity extends ContainerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        //开启fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //获取到默认的fragment
        Fragment fragment = FeedbackAPI.getFeedbackFragment();

        // The task bundles this activity, the open transaction and the SDK fragment; nothing in
        // this method commits the transaction itself, so placing the fragment is left to
        // FeedbackAPI.
        FragmentCommitTask task = new FragmentCommitTask(this, transaction, fragment);

        //完成fragment初始化工作
        FeedbackAPI.setFeedbackFragment(task, null);

        applyStatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //析构反馈页面
        FeedbackAPI.cleanFeedbackFragment();
        FeedbackAPI.cleanActivity();

    }
}
