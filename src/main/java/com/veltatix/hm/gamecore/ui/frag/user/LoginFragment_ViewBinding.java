/*
 * Binds LoginFragment's phone and password fields and login button, and attaches listener objects
 * for login, registration and code-login navigation, each given this binding and the target.
 * Lookups are required, so a missing id or mismatched type throws naming the quoted field or
 * method.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.user.listeners.LoginClickListener;
import app.user.listeners.RegisterNavClickListener;
import app.user.listeners.ValidCodeLoginNavClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatix.hm.gamecore.R;

public class LoginFragment_ViewBinding implements Unbinder {
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        View view;
        // The login button is both stored and clickable, so one lookup serves the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view.setOnClickListener(new LoginClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClick'");
        view.setOnClickListener(new RegisterNavClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_valid_code_login, "method 'onValidCodeLoginClick'");
        view.setOnClickListener(new ValidCodeLoginNavClickListener(this, target));
    }

    @Override
    public void unbind() {
    }
}
