/*
 * Handles password login. onLoginClick validates the phone and password fields, switches the
 * button to its in-progress label and starts a LoginTask. In the background the task first logs in
 * to get a session id, then validates it to obtain a UserVo. The result returns on the main thread
 * through handleLoginResult to applyLoginResult, which saves the user and closes the host or shows
 * the server message. A LoginEvent also closes the host, and onDestroy cancels any running task.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import app.common.util.AppHelper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.model.LoginEvent;
import app.download.ToastUtil;
import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.RequestParams;
import app.api.client.ApiClient;
import app.api.client.HttpUtils;
import app.base.fragment.BaseFragment;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.RegisterActivity;
import com.veltatix.hm.gamecore.activity.ValidCodeLoginActivity;
import com.veltatix.hm.gamecore.data.vo.UserVo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment {

    public EditText etPhone;
    public EditText etPassword;
    public Button btnLogin;

    //登陆任务
    public LoginTask loginTask;
    //登陆进行中 状态
    public boolean loginInProgress = false;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup contentView, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_login, contentView);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public View createTitleView(LayoutInflater inflater, ViewGroup titleView, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.title_back, titleView, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitleRes(R.string.pass_code_login);

        // Pairs with unregister in onDestroy, so onLoginEvent stops being delivered once the
        // fragment is gone.
        AppHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppHelper.unregister(this);

        if (loginTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so no result is applied to a destroyed
            // fragment; passing true also interrupts the background thread.
            loginTask.cancel(true);
        }
    }

    public void onLoginClick(View v) {
        // Ignores taps while a task runs, so a double tap starts only one login.
        if (loginInProgress) {
            return;
        }

        String phone = AppHelper.getText(etPhone);
        String password = AppHelper.getText(etPassword);

        // Phone is checked first, so with both fields empty only the phone message shows; the
        // field name is filled into a shared placeholder string.
        if (HttpUtils.isBlank(phone)) {
            ToastUtil.showToast(host, getString(R.string.input_empty_tip_placeholder, getString(R.string.phone_num)));
            return;
        }
        if (HttpUtils.isBlank(password)) {
            ToastUtil.showToast(host, getString(R.string.input_empty_tip_placeholder, getString(R.string.password)));
            return;
        }

        // Flag and label are set before execute, and applyLoginResult resets both.
        btnLogin.setText(R.string.login_ing);
        loginInProgress = true;

        //登陆获取session key
        loginTask = new LoginTask(this, phone, password);
        loginTask.execute();
    }

    /**
     * Static and holding only a WeakReference, so a pending request does not keep a closed
     * fragment in memory.
     */
    private static class LoginTask extends AsyncTask<Void, Integer, ApiResponse> {
        public WeakReference<LoginFragment> fragmentRef;
        public String phone;
        public String password;

        public LoginTask(LoginFragment fragment, String phone, String password) {
            fragmentRef = new WeakReference<>(fragment);
            this.phone = phone;
            this.password = password;
        }

        @Override
        public ApiResponse doInBackground(Void... voids) {
            // Two requests: the password login returns a sid in its data, then phone plus sid are
            // posted to the validate-login URL and parsed as UserVo. A failed first step is
            // returned as is, so its message reaches the toast.
            ApiResponse<JSONObject> apiResponse = ApiClient.getInstance().loginWithPassword(phone, password);
            if (apiResponse.success) {
                JSONObject data = apiResponse.data;
                RequestParams params = RequestParams.of("phone", phone);
                params.params.put("sid", data.getString("sid"));
                return HttpUtils.postRequest(false, HttpUtils.getValidateLoginUrl(), params, UserVo.class, null);
            }
            return apiResponse;
        }

        @Override
        public void onPostExecute(ApiResponse r) {
            LoginFragment fragment = fragmentRef.get();
            // Skips the result when the fragment has been collected or detached; the flag and
            // label are then not reset.
            if (fragment != null && !fragment.isDetached()) {
                handleLoginResult(fragment, r);
            }
        }
    }

    /**
     * Success stores the user and closes the host; failure shows r.message as toast text. Both paths
     * reset the flag and the button label.
     */
    public final void applyLoginResult(ApiResponse r) {
        if (r.success) {
            // The cast holds because a successful result can only come from the second,
            // UserVo-typed request; a failed first step never reaches this branch.
            AppHelper.saveUser(((UserVo) (r.data)));
            host.finish();
        } else {
            ToastUtil.showToast(host, r.message);
        }
        loginInProgress = false;
        btnLogin.setText(R.string.login);
    }

    /**
     * Static bridge that the nested task calls with the fragment it recovered from its weak
     * reference.
     */
    public static void handleLoginResult(LoginFragment fragment, ApiResponse r) {
        fragment.applyLoginResult(r);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        host.finish();
    }

    public void onRegisterClick(View v) {
        RegisterActivity.start(host);
    }

    public void onValidCodeLoginClick(View v) {
        ValidCodeLoginActivity.start(host);
    }
}
