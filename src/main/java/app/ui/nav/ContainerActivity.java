package app.ui.nav;

import a.a.a.C;
import a.a.a.m;
import a.j.a.z;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.base.Identifiable;
import app.cache.ActivityStack;

import c.d.a.e_2;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.MainActivity;

import java.util.Stack;

/**
 * 共通容器activity
 */


public class ContainerActivity extends m implements Identifiable<ContainerActivity> {

    public ViewGroup rootView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Stack<Activity> activityList = ActivityStack.getInstance().activities;
        // only the last remaining activity, when it is not MainActivity, leads back to MainActivity
        Boolean haveMain = true;
        if (activityList.size() == 1) {
            haveMain = false;
            for (Activity act : activityList) {
                if (act.getClass().equals(MainActivity.class)) {
                    haveMain = true;
                    break;
                }
            }
        }
        if (!haveMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = createFragment();
        if (fragment != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            rootView = (ViewGroup) inflater.inflate(R.layout.activity_fragment, null, false);
            View contentView = createContentView(inflater, rootView);
            if (contentView != null) {
                rootView.addView(contentView, 0);
                View backButton = contentView.findViewById(R.id.btn_title_back);
                if (backButton != null) {
                    backButton.setOnClickListener(new BackClickListener(this));
                }
            }
            setContentView(rootView);
            z transaction = getSupportFragmentManager().a();
            transaction.a(R.id.fragment_layout, fragment);
            transaction.a();
            applyStatusBarColor();
        }
        ActivityStack.getInstance().activities.add(this);
    }

    public View createContentView(LayoutInflater inflater, ViewGroup rootView) {
        return null;
    }

    public Fragment createFragment() {
        return null;
    }

    public void applyStatusBarColor() {
        e_2.a(this, C.b(R.color.white));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Stack<Activity> activityList = ActivityStack.getInstance().activities;
        activityList.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (i() == null) {
            Toolbar toolbar = findViewById(R.id.fragment_tool_bar);
            if (toolbar != null) {
                a(toolbar);
            }
        }
    }


    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView mainTitle = findViewById(R.id.tv_main_title);
        if (mainTitle != null) {
            mainTitle.setText(title);
        }
    }
}
