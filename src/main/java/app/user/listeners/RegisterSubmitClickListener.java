/*
 * Validates the registration form and starts the register task on click. Phone, verification code
 * and password are checked in that order; the first blank one gets a not-empty toast naming that
 * field, and the click stops there. A submitting flag on the fragment keeps a second task from
 * starting.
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

public class RegisterSubmitClickListener extends DebouncingOnClickListener {
    public final RegisterFragment fragment;

    public RegisterSubmitClickListener(RegisterFragment_ViewBinding binding, RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        final String phone = AppHelper.getText(fragment.etPhone);
        // Example: with the phone filled and the code blank, the toast names the code field and
        // the password is never read.
        if (HttpUtils.isBlank(phone)) {
            ToastUtil.showToast(fragment.host,
                    AppHelper.formatString(R.string.not_empty_placeholder, fragment.getString(R.string.phone_num)));
            return;
        }

        final String validCode = AppHelper.getText(fragment.etValidCode);
        if (HttpUtils.isBlank(validCode)) {
            ToastUtil.showToast(fragment.host,
                    AppHelper.formatString(R.string.not_empty_placeholder, fragment.getString(R.string.valid_code)));
            return;
        }

        final String password = AppHelper.getText(fragment.etPassword);
        if (HttpUtils.isBlank(password)) {
            ToastUtil.showToast(fragment.host,
                    AppHelper.formatString(R.string.not_empty_placeholder, fragment.getString(R.string.password)));
            return;
        }

        // This check comes after validation, so a blank field still shows its toast while a
        // submission is running; this class only sets the flag and never clears it.
        if (fragment.submitting)
            return;

        fragment.submitting = true;
        fragment.phone = phone;
        fragment.password = password;
        fragment.registerTask = new RegisterFragment.RegisterTask(fragment, phone, validCode, password);
        fragment.registerTask.execute();
    }

}
