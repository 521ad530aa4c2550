/*
 * Hosts a fragment inside a shared layout with an optional header supplied by subclasses, and
 * keeps ActivityStack in step with its lifecycle by pushing in onCreate and removing in onDestroy.
 * Subclasses override injectFragment, createContentView and applyStatusBarColor; the back handling
 * relies on the stack to reopen MainActivity when the last screen closes.
 */
package app.ui.nav;

import app.common.util.AppHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.Identifiable;
import app.cache.ActivityStack;

import com.jaeger.library.StatusBarUtil;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.MainActivity;

import java.util.Stack;

/**
 * 共通容器activity
 */


public class ContainerActivity extends AppCompatActivity implements Identifiable<ContainerActivity> {

    public ViewGroup rootView;

    @Override
    public void onBackPressed() {
        // super runs first; a finishing activity stays in the stack until onDestroy, so a lone
        // screen still counts as one entry here.
        super.onBackPressed();
        Stack<Activity> activityList = ActivityStack.getInstance().activities;
        // only the last remaining activity, when it is not MainActivity, leads back to MainActivity
        boolean haveMain = true;
        // For example, when a single detail screen is the only entry, back closes it and starts
        // MainActivity; with two or more entries nothing extra happens.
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
        Fragment fragment = injectFragment();
        // Without a fragment no layout is set here and the subclass must provide its own content;
        // the activity is still registered below.
        if (fragment != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            rootView = (ViewGroup) inflater.inflate(R.layout.activity_fragment, null, false);
            View contentView = createContentView(inflater, rootView);
            if (contentView != null) {
                // Index 0 places the header before the fragment container already in
                // activity_fragment.
                rootView.addView(contentView, 0);
                View backButton = contentView.findViewById(R.id.btn_title_back);
                if (backButton != null) {
                    backButton.setOnClickListener(new BackClickListener(this));
                }
            }
            setContentView(rootView);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // activity_fragment must contain fragment_layout, which receives the injected
            // fragment.
            transaction.add(R.id.fragment_layout, fragment);
            transaction.commit();
            applyStatusBarColor();
        }
        ActivityStack.getInstance().activities.add(this);
    }

    public View createContentView(LayoutInflater inflater, ViewGroup rootView) {
        return null;
    }

    public Fragment injectFragment() {
        return null;
    }

    public void applyStatusBarColor() {
        StatusBarUtil.setColor(this, AppHelper.getColor(R.color.white));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().activities.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The toolbar becomes the action bar only when none is set yet and the layout has
        // fragment_tool_bar.
        if (getSupportActionBar() == null) {
            Toolbar toolbar = findViewById(R.id.fragment_tool_bar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
    }


    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // The resolved string goes through setTitle(CharSequence) so tv_main_title shows it too.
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
