// Stand-in for Aliyun feedback (not served here): a plain page in place of the SDK's web feedback page.
package com.alibaba.sdk.android.feedback.impl;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FeedbackFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FeedbackAPI.activity = getActivity();
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(FeedbackAPI.userNick == null ? "Feedback" : "Feedback from " + FeedbackAPI.userNick);
        return text;
    }
}
