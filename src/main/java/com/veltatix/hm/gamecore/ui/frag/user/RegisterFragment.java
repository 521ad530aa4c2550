/*
 * Runs phone registration as three server steps, each on an AsyncTask whose result comes back to a
 * fragment callback. Requesting a code goes through ValidCodeTask to onCodeSent, which on success
 * disables the code button and starts a 60-second CodeCountDownTimer. Registering goes through
 * RegisterTask to onRegisterFinished, which on success starts LoginTask with the stored phone and
 * password. onLoginFinished then saves the user and finishes the host activity. Each task holds
 * the fragment only through a weak reference and skips its callback once the fragment is gone or
 * detached.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import app.common.util.AppHelper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veltatix.hm.gamecore.R;
import app.download.ToastUtil;
import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.RequestParams;
import app.api.client.ApiClient;
import app.api.client.HttpUtils;
import com.veltatix.hm.gamecore.data.vo.UserVo;
import app.base.fragment.BaseFragment;

import java.lang.ref.WeakReference;

public class RegisterFragment extends BaseFragment {
    /**
     * Countdown length in seconds; the timer runs DELAY_INTERVAL * 1000 = 60000 ms with a tick
     * every 1000 ms.
     */
    private static final int DELAY_INTERVAL = 60;
    public EditText etPassword;
    public EditText etPhone;
    public EditText etValidCode;
    public TextView tvGetValidCode;
    /**
     * onRegisterFinished reads phone and password to log in after registering, so they must hold
     * the values used to register.
     */
    public String phone;
    public String password;
    /**
     * The callbacks and the timer below clear these flags when a request or countdown ends.
     */
    public boolean submitting;
    public boolean codeCounting;
    /**
     * The timer and task references are kept so onDestroy can cancel whichever were started.
     */
    public CodeCountDownTimer countDownTimer;
    public RegisterTask registerTask;
    public ValidCodeTask validCodeTask;
    public LoginTask loginTask;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_register, container);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public View createTitleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.veltatix.hm.gamecore.R.layout.title_back, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleRes(R.string.register);
    }

    /**
     * Cancels the code request, the register and login requests and the timer. The task callbacks
     * also check the weak reference and isDetached before touching the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (validCodeTask != null) {
            validCodeTask.cancel(true);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (registerTask != null) {
            registerTask.cancel(true);
        }
        if (loginTask != null) {
            loginTask.cancel(true);
        }
    }

    /**
     * On success the code button stays disabled until the countdown ends. On failure codeCounting
     * is cleared and the response message is shown.
     */
    public final void onCodeSent(ApiResponse result) {
        if (result.success) {
            tvGetValidCode.setEnabled(false);
            countDownTimer = new CodeCountDownTimer();
            countDownTimer.start();
        } else {
            codeCounting = false;
            ToastUtil.showToast(host, result.message);
        }
    }

    public final void onRegisterFinished(ApiResponse result) {
        if (result.success) {
            // Logs in with the fragment's phone and password fields, not with values returned by
            // the server.
            loginTask = new LoginTask(this, phone, password);
            loginTask.execute();
        } else {
            ToastUtil.showToast(host, result.message);
            // submitting is cleared here only on failure; on success it stays set until
            // onLoginFinished.
            submitting = false;
        }
    }

    public final void onLoginFinished(ApiResponse result) {
        if (result.success) {
            UserVo userVo = (UserVo) result.data;
            AppHelper.saveUser(userVo);
            host.finish();
        } else {
            ToastUtil.showToast(host, result.message);
        }
        // Cleared after either outcome of the login.
        submitting = false;
    }

    /**
     * Static with a weak reference, so a pending request does not keep the fragment in memory.
     */
    public static class ValidCodeTask extends AsyncTask<Void, Void, ApiResponse> {
        public String phone;
        public WeakReference<RegisterFragment> fragmentRef;

        public ValidCodeTask(RegisterFragment fragment, String phone) {
            fragmentRef = new WeakReference<>(fragment);
            this.phone = phone;
        }

        @Override
        public ApiResponse doInBackground(Void... voids) {
            return ApiClient.getInstance().requestRegisterCode(phone);
        }

        @Override
        public void onPostExecute(ApiResponse result) {
            RegisterFragment fragment = fragmentRef.get();
            // The callback is dropped if the fragment was collected or is detached.
            if (fragment != null && !fragment.isDetached()) {
                fragment.onCodeSent(result);
            }
        }
    }

    public static class RegisterTask extends AsyncTask<Void, Void, ApiResponse> {
        public String phone;
        public String password;
        public String validCode;
        public WeakReference<RegisterFragment> fragmentRef;

        public RegisterTask(RegisterFragment fragment, String phone, String password, String validCode) {
            fragmentRef = new WeakReference<>(fragment);
            this.phone = phone;
            this.password = password;
            this.validCode = validCode;
        }

        @Override
        public ApiResponse doInBackground(Void... voids) {
            return ApiClient.getInstance().register(phone, password, validCode);
        }

        @Override
        public void onPostExecute(ApiResponse result) {
            RegisterFragment fragment = fragmentRef.get();
            if (fragment != null && !fragment.isDetached()) {
                fragment.onRegisterFinished(result);
            }
        }
    }

    private static class LoginTask extends AsyncTask<Void, Void, ApiResponse> {
        public WeakReference<RegisterFragment> fragmentRef;
        public String phone;
        public String password;

        public LoginTask(RegisterFragment fragment, String phone, String password) {
            fragmentRef = new WeakReference<>(fragment);
            this.phone = phone;
            this.password = password;
        }

        @Override
        public ApiResponse doInBackground(Void... voids) {
            ApiResponse result = ApiClient.getInstance().loginWithPassword(phone, password);
            // Login takes two requests: the password login returns a JSON object with a sid, which
            // is posted with the phone to the validate-login URL and parsed as UserVo; a failed
            // first step is returned unchanged.
            if (result.success) {
                JSONObject data = (JSONObject) result.data;
                RequestParams params = RequestParams.of("phone", phone);
                String sid = data.getString("sid");
                params.params.put("sid", sid);
                result = HttpUtils.postRequest(false, HttpUtils.getValidateLoginUrl(), params, UserVo.class, null);
            }
            return result;
        }

        @Override
        public void onPostExecute(ApiResponse result) {
            RegisterFragment fragment = fragmentRef.get();
            if (fragment != null && !fragment.isDetached()) {
                fragment.onLoginFinished(result);
            }
        }
    }

    /**
     * Non-static, so onTick and onFinish write the fragment's view and codeCounting directly.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer() {
            super(DELAY_INTERVAL * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 42500 ms left shows 42.
            tvGetValidCode.setText(AppHelper.formatString(R.string.regain_valid_code, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // At the end the button is enabled again with its original text and codeCounting is
            // cleared.
            tvGetValidCode.setEnabled(true);
            tvGetValidCode.setText(R.string.get_valid_code);
            codeCounting = false;
        }
    }
}
