/*
 * Forwards a debounced tab click to MainActivity.onTabClick with the clicked view.
 */
package app.ui.nav;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.activity.MainActivity;
import com.veltatix.hm.gamecore.activity.MainActivity_ViewBinding;

public class MineTabClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;
    /**
     * The view binding is accepted but not stored.
     */
    public MineTabClickListener(MainActivity_ViewBinding viewBinding, MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTabClick(view);
    }
}
