/*
 * Drives SMS-code login on one screen. The get-code click and the login click each start a
 * CodeLoginTask, and whether its code is null decides between requesting a code and logging in.
 * Its onPostExecute hands the result back to onCodeSent or onLoginFinished on the main thread. Two
 * flags block repeat clicks: codeCounting stays set from the code request until that request fails
 * or the 60-second CodeCountDownTimer finishes, and loginInProgress stays set until a login result
 * arrives. onDestroy cancels both tasks and the timer.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import app.common.util.AppHelper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.api.client.ApiClient;
import app.api.client.HttpUtils;
import app.base.fragment.BaseFragment;
import app.download.ToastUtil;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.RequestParams;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.RegisterActivity;
import com.veltatix.hm.gamecore.data.vo.UserVo;

import java.lang.ref.WeakReference;

/**
 * SMS-code login: request a code (60 s countdown), log in with phone and code, save the user and
 * close the host. Links back to password login and on to register.
 */
public class LoginValidCodeFragment extends BaseFragment {
    /**
     * Countdown length in seconds; CodeCountDownTimer multiplies it by 1000, so the timer runs
     * 60000 ms with one tick per second.
     */
    private static final int DELAY_INTERVAL = 60;
    /**
     * View fields are assigned by LoginValidCodeFragment_ViewBinding when ButterKnife.bind runs in
     * createContentView, and are null before that.
     */
    public EditText etPhone;
    public EditText etValidCode;
    public TextView tvGetValidCode;
    public Button btnLogin;
    /**
     * True from the get-code click until onCodeSent sees a failure or the timer's onFinish runs;
     * while it is set, further get-code clicks do nothing.
     */
    public boolean codeCounting;
    /**
     * Set in onLoginClick and cleared in onLoginFinished whatever the outcome, so at most one
     * login request runs at a time.
     */
    public boolean loginInProgress;
    /**
     * Created only after a successful code request; cancelled in onDestroy so its callbacks stop
     * touching the views.
     */
    public CodeCountDownTimer countDownTimer;
    /**
     * Both tasks are kept so onDestroy can cancel them; they are the same class, told apart only
     * by whether code is null.
     */
    public CodeLoginTask codeTask;
    public CodeLoginTask loginTask;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup contentView, Bundle savedInstanceState) {
        // With a non-null root, inflate attaches the layout and returns contentView itself.
        View rootView = inflater.inflate(R.layout.frag_login_valid_code, contentView);
        // Must follow the inflate: it fills the view fields and the click listeners that every
        // handler below relies on.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public View createTitleView(LayoutInflater inflater, ViewGroup titleView, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached with layout params taken from
        // titleView.
        return inflater.inflate(R.layout.title_back, titleView, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleRes(R.string.valid_code_login);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask skips onPostExecute, so a late result cannot reach this fragment's
        // views.
        if (codeTask != null) {
            codeTask.cancel(true);
        }
        if (loginTask != null) {
            loginTask.cancel(true);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void onGetVCodeClick(View v) {
        String phone = AppHelper.getText(etPhone);
        // A blank phone only shows a toast; codeCounting stays false, so the next click can try
        // again.
        if (HttpUtils.isBlank(phone)) {
            ToastUtil.showToast(host, AppHelper.formatString(R.string.not_empty_placeholder, getString(R.string.phone_num)));
            return;
        }
        // Cleared when the request fails or the countdown ends.
        if (!codeCounting) {
            codeCounting = true;
            // A null code makes the task request a code instead of logging in.
            codeTask = new CodeLoginTask(this, phone, null);
            codeTask.execute();
        }
    }

    public void onLoginClick(View v) {
        if (loginInProgress) {
            return;
        }
        String phone = AppHelper.getText(etPhone);
        String code = AppHelper.getText(etValidCode);
        if (HttpUtils.isBlank(phone)) {
            ToastUtil.showToast(host, AppHelper.formatString(R.string.not_empty_placeholder, getString(R.string.phone_num)));
            return;
        }
        if (HttpUtils.isBlank(code)) {
            ToastUtil.showToast(host, AppHelper.formatString(R.string.not_empty_placeholder, getString(R.string.valid_code)));
            return;
        }
        // The label and the flag are both set before execute and both undone in onLoginFinished.
        btnLogin.setText(R.string.login_ing);
        loginInProgress = true;
        loginTask = new CodeLoginTask(this, phone, code);
        loginTask.execute();
    }

    public final void onCodeSent(ApiResponse result) {
        // On success the get-code view stays disabled for the countdown, and codeCounting stays
        // true until onFinish.
        if (result.success) {
            tvGetValidCode.setEnabled(false);
            countDownTimer = new CodeCountDownTimer();
            countDownTimer.start();
        } else {
            // A failure clears the flag at once, so the user can ask again without waiting for a
            // countdown.
            codeCounting = false;
            ToastUtil.showToast(host, result.message);
        }
    }

    public final void onLoginFinished(ApiResponse result) {
        if (result.success) {
            // data holds a UserVo here because a successful login result comes from the validate
            // post made with UserVo.class.
            AppHelper.saveUser((UserVo) result.data);
            host.finish();
        } else {
            ToastUtil.showToast(host, result.message);
        }
        // Reset on both paths so that a failed login can be retried.
        loginInProgress = false;
        btnLogin.setText(R.string.login);
    }

    /** Back to password login, which opened this screen. */
    public void onPassLoginClick(View v) {
        host.finish();
    }

    public void onRegisterClick(View v) {
        RegisterActivity.start(host);
    }

    /**
     * Without a code it requests one; with a code it logs in (code login gives a sid, which is sent
     * with the phone to the validate URL for the UserVo). Holds the fragment weakly.
     */
    public static class CodeLoginTask extends AsyncTask<Void, Void, ApiResponse> {
        /**
         * Held weakly so a running task does not keep a destroyed fragment alive; onPostExecute
         * drops the result once the reference is cleared.
         */
        public WeakReference<LoginValidCodeFragment> fragmentRef;
        public String phone;
        /**
         * Null means request a code and non-null means log in; onPostExecute uses the same test to
         * pick the callback.
         */
        public String code;

        public CodeLoginTask(LoginValidCodeFragment fragment, String phone, String code) {
            fragmentRef = new WeakReference<>(fragment);
            this.phone = phone;
            this.code = code;
        }

        @Override
        public ApiResponse doInBackground(Void... voids) {
            if (code == null) {
                return ApiClient.getInstance().requestLoginCode(phone);
            }
            ApiResponse result = ApiClient.getInstance().loginWithCode(phone, code);
            // The second request runs only after the code login succeeds, reading sid from its
            // JSONObject data; on failure the first response and its message are returned
            // unchanged.
            if (result.success) {
                JSONObject data = (JSONObject) result.data;
                RequestParams params = RequestParams.of("phone", phone);
                params.params.put("sid", data.getString("sid"));
                // This response replaces the first, so the success flag and message that
                // onLoginFinished sees come from the validate request.
                result = HttpUtils.postRequest(false, HttpUtils.getValidateLoginUrl(), params, UserVo.class, null);
            }
            return result;
        }

        @Override
        public void onPostExecute(ApiResponse result) {
            LoginValidCodeFragment fragment = fragmentRef.get();
            // Skipped when the fragment has been collected or detached, so no callback runs
            // against views that may be gone.
            if (fragment != null && !fragment.isDetached()) {
                if (code == null) {
                    fragment.onCodeSent(result);
                } else {
                    fragment.onLoginFinished(result);
                }
            }
        }
    }

    /**
     * Non-static so it can reach tvGetValidCode and codeCounting of the enclosing fragment.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer() {
            super(DELAY_INTERVAL * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated; for example, 59500 ms shows 59.
            tvGetValidCode.setText(AppHelper.formatString(R.string.regain_valid_code, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tvGetValidCode.setEnabled(true);
            tvGetValidCode.setText(R.string.get_valid_code);
            // Clearing the flag here lets onGetVCodeClick start a new request.
            codeCounting = false;
        }
    }
}
