/*
 * Starts the verification-code request for the registration phone on click. A blank phone gets a
 * not-empty toast naming the phone field, and nothing else happens.
 */
package app.user.listeners;

import android.view.View;

import app.common.util.AppHelper;

import app.api.client.HttpUtils;
import app.download.ToastUtil;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.ui.frag.user.RegisterFragment;
import com.veltatix.hm.gamecore.ui.frag.user.RegisterFragment_ViewBinding;

public class ValidatePhoneClickListener extends DebouncingOnClickListener {
    public final RegisterFragment fragment;

    public ValidatePhoneClickListener(RegisterFragment_ViewBinding binding, RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        String phone = AppHelper.getText(fragment.etPhone);
        if (HttpUtils.isBlank(phone)) {
            ToastUtil.showToast(fragment.host,
                    AppHelper.formatString(R.string.not_empty_placeholder, fragment.getString(R.string.phone_num)));
            return;
        }

        // While codeCounting is true, further clicks do nothing and show nothing; this class sets
        // the flag before starting the task and never clears it.
        if (!fragment.codeCounting) {
            fragment.codeCounting = true;
            fragment.validCodeTask = new RegisterFragment.ValidCodeTask(fragment, phone);
            fragment.validCodeTask.execute();
        }
    }
}
