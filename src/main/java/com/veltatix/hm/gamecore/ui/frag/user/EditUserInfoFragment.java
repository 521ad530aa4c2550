package com.veltatix.hm.gamecore.ui.frag.user;

import core.app.helper.AppHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.nav.ContainerActivity;
import app.download.AppLogger;
import app.image.loader.ImageLoaderProvider;
import app.image.loader.ScopedImageLoader;
import app.image.loader.UriImageLoader;
import app.dialog.SimpleDialog;
import app.base.fragment.BaseFragment;
import app.text.format.support.StringUtils;

import butterknife.ButterKnife;

import c.a.a.h_2;
import c.m.a.e.j;

import com.bumptech.glide.Glide;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.data.vo.UserVo;
import com.veltatix.hm.gamecore.view.TabButton;
import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Edits the current user's avatar, sex and nickname; a picked avatar is previewed and kept in
 * avatarUri.
 */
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
        mCalled = true;
        created = true;
        resendVisibleMessages();

        setTitleRes(R.string.modify_user_info);
        refreshUserInfo();

        // Hides the keyboard 200 ms after setup; the null check covers a missing input service.
        handler.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(etNickname.getWindowToken(), 0);
            }
        }, 200);

        // Built once per fragment instance and reused when this runs again.
        if (progressDialog == null) {
            h_2.a_2 builder = new h_2.a_2(host);
            builder.H = false;
            builder.a(R.string.posting);
            progressDialog = new SimpleDialog(builder);
        }
    }

    /**
     * Expects a logged-in user: the result of AppHelper.getUser() is used without a null check.
     */
    public final void refreshUserInfo() {
        UserVo user = AppHelper.getUser();
        ((ScopedImageLoader) ImageLoaderProvider.get(this)).load(user.getAvatar(), ivUseAvatar, R.drawable.ic_user_avatar_large);
        // Sex code 2 selects female; any other value, including unset, selects male.
        rgUseSex.check(user.getSex() == 2 ? R.id.tb_female : R.id.tb_male);
        etNickname.setText(user.getNickname());
        // Puts the cursor after the last character of the nickname.
        etNickname.setSelection(etNickname.getText().length());

        tbMale.setOnClickListener(v -> rgUseSex.check(R.id.tb_male));
        tbFemale.setOnClickListener(v -> rgUseSex.check(R.id.tb_female));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logger.log("EditUserInfoFragment", "onActivityResult");
        // Request code 1 is the one used to open the picker; other codes and cancelled results are
        // ignored, so data is only read on RESULT_OK.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<Uri> mSelected = data.getParcelableArrayListExtra("extra_result_selection");
            String str = StringUtils.concat("mSelected: ", mSelected);
            AppLogger.logger.log("EditUserInfoFragment", str);
            // Only the first selected item is used; an empty or missing selection keeps the
            // current preview and avatarUri.
            if (mSelected != null && !mSelected.isEmpty()) {
                Uri url = mSelected.get(0);
                Glide.with(this).load(url).apply(c.c.a.h.f_2.j()).into(ivUseAvatar);
                avatarUri = url;
            }
        }
    }

    /**
     * Checks that every requested permission is declared in the manifest, requests them at runtime
     * and opens the image picker once granted; a denial does nothing.
     */
    public void onAvatarClick(View v) {
        c.m.a.c_2 option = (c.m.a.c_2) c.m.a.b_2.a(this);
        j runtime = new j(option.a);
        String[] permissions = c.m.a.e.h_2.a;
        // The requested permissions must all be declared in the manifest
        if (j.b == null) {
            Context context = runtime.c.a();
            List<String> registeredPermissions;
            try {
                String[] requestedPermissions = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                // An app that declares no permissions fails here rather than at request time.
                if (requestedPermissions == null || requestedPermissions.length == 0) {
                    throw new IllegalStateException("You did not register any permissions in the manifest.xml.");
                }
                registeredPermissions = Collections.unmodifiableList(Arrays.asList(requestedPermissions));
            } catch (PackageManager.NameNotFoundException e) {
                throw new AssertionError("Package name cannot be found.");
            }
            j.b = registeredPermissions;
        }
        if (permissions.length == 0) {
            throw new IllegalArgumentException("Please enter at least one permission.");
        }
        for (String permission : permissions) {
            // The com.android voicemail permission also passes when the android.permission form is
            // declared instead.
            if (!j.b.contains(permission) && (!"com.android.voicemail.permission.ADD_VOICEMAIL".equals(permission)
                    || !j.b.contains("android.permission.ADD_VOICEMAIL"))) {
                throw new IllegalStateException(String.format("The permission %1$s is not registered in manifest.xml",
                        permission));
            }
        }
        j.a.a(runtime.c).a(permissions).a(granted -> {
            FragmentActivity activity = getActivity();
            WeakReference activityRef = new WeakReference<>(activity);
            WeakReference fragmentRef = new WeakReference<>(this);
            Set<c.n.a.a_2> mimeTypes = c.n.a.a_2.a();
            // Reset the picker's selection options, then configure and open it
            c.n.a.c.a.f_2 spec = c.n.a.c.a.f_2.a_2.a;
            spec.a = null;
            spec.b = true;
            spec.c_4 = false;
            spec.d = c.n.a.i_2.Matisse_Zhihu;
            spec.e = 0;
            spec.f = false;
            spec.g = 1;
            spec.h = 0;
            spec.i = 0;
            spec.j = null;
            spec.k = false;
            spec.m = 3;
            spec.n = 0;
            spec.o = 0.5F;
            spec.p = new c.n.a.a.a.a_2();
            spec.q = true;
            spec.s = false;
            spec.t = false;
            spec.u = Integer.MAX_VALUE;
            spec.a = mimeTypes;
            spec.b = true;
            spec.e = -1;
            // h and i were zeroed just above, so this check cannot throw on this path.
            if (spec.h > 0 || spec.i > 0) {
                throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
            }
            spec.g = 1;
            spec.o = 0.85F;
            spec.p = new UriImageLoader();
            // Weak references let a closed screen start nothing; the fragment is preferred so the
            // result returns to onActivityResult with request code 1.
            Activity hostActivity = (Activity) activityRef.get();
            if (hostActivity != null) {
                Intent intent = new Intent(hostActivity, MatisseActivity.class);
                Fragment fragment = (Fragment) fragmentRef.get();
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 1);
                } else {
                    hostActivity.startActivityForResult(intent, 1);
                }
            }
        }).b(denied -> {}).start();
    }

    /**
     * Static accessors let code outside this class reach these members.
     */
    public static void accessRefreshUserInfo(EditUserInfoFragment fragment) {
        fragment.refreshUserInfo();
    }

    public static ContainerActivity accessHost(EditUserInfoFragment fragment) {
        return fragment.host;
    }

    public static ContainerActivity accessActivity(EditUserInfoFragment fragment) {
        return fragment.host;
    }

    public static SimpleDialog accessProgressDialog(EditUserInfoFragment fragment) {
        return fragment.progressDialog;
    }

}
