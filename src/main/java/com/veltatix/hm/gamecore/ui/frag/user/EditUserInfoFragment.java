/*
 * Lets the logged-in user edit avatar, sex and nickname. On creation it fills the form from
 * AppHelper.getCurrentUser, hides the keyboard and prepares a non-cancelable progress dialog.
 * Tapping the avatar asks for storage permission and opens a single-image picker, whose result
 * returns through onActivityResult as a circular preview and a stored avatarUri. Static accessors
 * hand the host activity, dialog and refresh step to code holding only a fragment reference.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import app.common.util.AppHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import app.ui.nav.ContainerActivity;
import app.download.AppLogger;
import app.image.loader.ImageLoaderProvider;
import app.image.loader.ScopedImageLoader;
import app.image.loader.UriImageLoader;
import app.dialog.SimpleDialog;
import app.base.fragment.BaseFragment;
import app.util.StringUtils;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.data.vo.UserVo;
import com.veltatix.hm.gamecore.view.TabButton;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;

public class EditUserInfoFragment extends BaseFragment {

    public ImageView ivUseAvatar;
    public RadioGroup rgUseSex;
    public TabButton tbMale;
    public TabButton tbFemale;
    public EditText etNickname;

    public SimpleDialog progressDialog;
    public Uri avatarUri;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup contentView, Bundle savedInstanceState) {
        // Attached to contentView, which is returned and used as the binding source.
        View rootView = inflater.inflate(R.layout.frag_edit_userinfo, contentView);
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

        setTitleRes(R.string.modify_user_info);
        refreshUserInfo();

        // Delayed 200 ms so the hide runs after the screen's first layout; the window token comes
        // from the nickname field.
        postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(etNickname.getWindowToken(), 0);
            }
        }, 200);

        // The null check keeps a single dialog across repeated onActivityCreated calls on the same
        // instance.
        if (progressDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(host);
            builder.cancelable(false);
            builder.title(R.string.posting);
            progressDialog = new SimpleDialog(builder);
        }
    }

    /**
     * Expects a logged-in user: the result of AppHelper.getCurrentUser() is used without a null check.
     */
    public final void refreshUserInfo() {
        UserVo user = AppHelper.getCurrentUser();
        ((ScopedImageLoader) ImageLoaderProvider.get(this)).load(user.getAvatar(), ivUseAvatar, R.drawable.ic_user_avatar_large);
        // Sex code 2 selects female; any other value, such as 0 or 1, falls back to male.
        rgUseSex.check(user.getSex() == 2 ? R.id.tb_female : R.id.tb_male);
        etNickname.setText(user.getNickname());
        // Moves the cursor after the last character, so a 5-letter nickname puts it at index 5.
        etNickname.setSelection(etNickname.getText().length());

        // The tab buttons drive the radio group by id; calling this again only replaces the
        // listeners.
        tbMale.setOnClickListener(v -> rgUseSex.check(R.id.tb_male));
        tbFemale.setOnClickListener(v -> rgUseSex.check(R.id.tb_female));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logger.info("EditUserInfoFragment", "onActivityResult");
        // Request code 1 matches forResult(1) in onAvatarClick; a cancelled picker or any other
        // request is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<Uri> selected = data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
            AppLogger.logger.info("EditUserInfoFragment", StringUtils.concat("selected: ", selected));
            if (selected != null && !selected.isEmpty()) {
                // Only the first URI is used, which is all the picker allows with
                // maxSelectable(1).
                Uri uri = selected.get(0);
                Glide.with(this).load(uri).apply(RequestOptions.circleCropTransform()).into(ivUseAvatar);
                // The preview is shown before the URI is stored; this method does not send the
                // image anywhere.
                avatarUri = uri;
            }
        }
    }

    /**
     * Requests the storage permissions at runtime and opens the image picker once granted; a
     * denial does nothing.
     */
    public void onAvatarClick(View v) {
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE).onGranted(granted ->
                Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(1).thumbnailScale(0.85f)
                        .imageEngine(new UriImageLoader()).forResult(1)).onDenied(denied -> {}).start();
    }

    /**
     * Static forwarders let callers reach instance members through an explicit fragment argument.
     */
    public static void refreshUserInfo(EditUserInfoFragment fragment) {
        fragment.refreshUserInfo();
    }

    public static ContainerActivity getActivityContext(EditUserInfoFragment fragment) {
        return fragment.host;
    }

    public static ContainerActivity getActivityContext2(EditUserInfoFragment fragment) {
        return fragment.host;
    }

    public static SimpleDialog getProgressDialog(EditUserInfoFragment fragment) {
        return fragment.progressDialog;
    }

}
