/*
 * Wires LoginValidCodeFragment to frag_login_valid_code. It looks up the phone and code inputs,
 * the get-code text and the login button, and stores them in the fragment's public fields. It then
 * attaches the get-code, login, password-login and register click listeners. Each findRequired
 * call fails when its id is missing, and its description string names the field or method in that
 * error.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.user.listeners.GetVCodeClickListener;
import app.user.listeners.ValidCodeLoginButtonClickListener;
import app.user.listeners.ValidCodeLoginNavButtonClickListener;
import app.user.listeners.ValidCodeRegisterNavClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatix.hm.gamecore.R;

/**
 * Binds LoginValidCodeFragment's inputs and its four clicks from frag_login_valid_code.
 */
public class LoginValidCodeFragment_ViewBinding implements Unbinder {
    public LoginValidCodeFragment_ViewBinding(LoginValidCodeFragment target, View source) {
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etValidCode = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'etValidCode'", EditText.class);
        // Looked up once as a plain View so the same instance fills tvGetValidCode and receives
        // the listener.
        View view = Utils.findRequiredView(source, R.id.tv_get_valid_code, "field 'tvGetValidCode' and method 'onGetVCodeClick'");
        target.tvGetValidCode = Utils.castView(view, R.id.tv_get_valid_code, "field 'tvGetValidCode'", TextView.class);
        view.setOnClickListener(new GetVCodeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view.setOnClickListener(new ValidCodeLoginButtonClickListener(this, target));
        // The password-login and register views are only clicked, never stored in fields.
        view = Utils.findRequiredView(source, R.id.tv_pass_login, "method 'onPassLoginClick'");
        view.setOnClickListener(new ValidCodeLoginNavButtonClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClick'");
        view.setOnClickListener(new ValidCodeRegisterNavClickListener(this, target));
    }

    @Override
    public void unbind() {
    }
}
