package app.ui.nav;

import android.view.View;

import com.veltatix.hm.gamecore.activity.MainActivity;
import com.veltatix.hm.gamecore.activity.MainActivity_ViewBinding;

public class MessageTabClickListener extends b.a.b_2 {
    public final MainActivity activity;
    public MessageTabClickListener(MainActivity_ViewBinding viewBinding, MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void a(View view) {
        activity.onTabClick(view);
    }
}
