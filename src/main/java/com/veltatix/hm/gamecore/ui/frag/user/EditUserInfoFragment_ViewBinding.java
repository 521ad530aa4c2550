/*
 * Wires EditUserInfoFragment to its layout: stores the avatar image, sex radio group, both tab
 * buttons and nickname field on the fragment. It attaches avatar and save click listeners, each
 * given this binding and the target. Every lookup is required, so a missing id or wrong view type
 * throws with the quoted field or method name.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.user.listeners.AvatarClickListener;
import app.user.listeners.SaveUserInfoClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.view.TabButton;

public class EditUserInfoFragment_ViewBinding implements Unbinder {
    public EditUserInfoFragment_ViewBinding(EditUserInfoFragment target, View source) {
        View view;
        // The avatar view is fetched once and serves both as the field and as the click target.
        view = Utils.findRequiredView(source, R.id.iv_use_avatar, "field 'ivUseAvatar' and method 'onAvatarClick'");
        target.ivUseAvatar = Utils.castView(view, R.id.iv_use_avatar, "field 'ivUseAvatar'", ImageView.class);
        view.setOnClickListener(new AvatarClickListener(this, target));
        // Kept only as a local, so the layout must still hold a TextView with this id for binding
        // to succeed.
        TextView tvUploadAvatar = Utils.findRequiredViewAsType(source, R.id.tv_upload_avatar, "field 'tvUploadAvatar'", TextView.class);
        target.rgUseSex = Utils.findRequiredViewAsType(source, R.id.rg_use_sex, "field 'rgUseSex'", RadioGroup.class);
        target.tbMale = Utils.findRequiredViewAsType(source, R.id.tb_male, "field 'tbMale'", TabButton.class);
        target.tbFemale = Utils.findRequiredViewAsType(source, R.id.tb_female, "field 'tbFemale'", TabButton.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClick'");
        // Also a local only; the lookup still requires a Button with this id, and the listener is
        // set on the same view.
        Button btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view.setOnClickListener(new SaveUserInfoClickListener(this, target));
    }

    @Override
    public void unbind() {
    }
}
