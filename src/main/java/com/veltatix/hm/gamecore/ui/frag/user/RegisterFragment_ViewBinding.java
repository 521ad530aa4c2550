/*
 * Looks up the registration form's views inside a source view and wires them to a
 * RegisterFragment. The phone, password and code inputs are stored on the target's fields. The
 * get-code text view is stored and given a click listener. The register button and protocol text
 * view are only type-checked and given listeners. Each listener is built from this binding and the
 * target. unbind does nothing, so the target keeps its view references after it is called.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.user.listeners.ValidatePhoneClickListener;
import app.user.listeners.RegisterSubmitClickListener;
import app.user.listeners.UserProtocolClickListener;

import com.veltatix.hm.gamecore.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has another
    // type, and the quoted string names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);

    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);

    target.etValidCode = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'etValidCode'", EditText.class);

    View btnGetVCodeView = Utils.findRequiredView(source, R.id.tv_get_valid_code, "field 'tvGetValidCode' and method 'onGetVCodeClick'");
    target.tvGetValidCode = Utils.castView(btnGetVCodeView, R.id.tv_get_valid_code, "field 'tvGetValidCode'", TextView.class);
    // Clicks on the get-code view go to a ValidatePhoneClickListener that holds both this binding
    // and the fragment.
    btnGetVCodeView.setOnClickListener(new ValidatePhoneClickListener(this, target));

    View btnRegisterView = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onRegisterClick'");
    // The cast only checks that the view is a Button, and the result is not kept on the target;
    // the click is still wired through the view found above.
    Utils.castView(btnRegisterView, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView.setOnClickListener(new RegisterSubmitClickListener(this, target));

    View tvProtocolView = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onUserProtocolClick'");
    Utils.castView(tvProtocolView, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView.setOnClickListener(new UserProtocolClickListener(this, target));
  }

  public void unbind() {
  }
}
