/*
 * Collects the edited nickname, sex and an optional new avatar into request params and posts them
 * to the user-info update endpoint. A blank nickname stops the click with a toast. The avatar is
 * attached either as a file or as a content stream with a generated name, and a read failure stops
 * the click before anything is sent. The progress dialog is shown just before the post, and
 * EditUserInfoResultCallback handles the reply and hides the dialog.
 */
package app.user.listeners;

import android.view.View;
import android.webkit.MimeTypeMap;

import app.common.util.AppHelper;

import app.api.client.HttpUtils;
import app.download.ToastUtil;
import com.studio.game.core.net.http.FileParam;
import com.studio.game.core.net.http.FileUpload;
import com.studio.game.core.net.http.RequestParams;

import butterknife.internal.DebouncingOnClickListener;

import app.util.StringUtils;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.data.vo.UserVo;
import com.veltatix.hm.gamecore.ui.frag.user.EditUserInfoFragment;
import com.veltatix.hm.gamecore.ui.frag.user.EditUserInfoFragment_ViewBinding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class SaveUserInfoClickListener extends DebouncingOnClickListener {
    public final EditUserInfoFragment fragment;

    public SaveUserInfoClickListener(EditUserInfoFragment_ViewBinding binding, EditUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        final String nickname = AppHelper.getText(fragment.etNickname);
        if (HttpUtils.isBlank(nickname)) {
            ToastUtil.showToast(fragment.host,
                    AppHelper.formatString(R.string.not_empty_placeholder, fragment.getString(R.string.nickname)));
            return;
        }

        // 2 for female, 1 otherwise
        int sex = fragment.rgUseSex.getCheckedRadioButtonId() == R.id.tb_female ? 2 : 1;
        // The params start with the nickname; sex is then added to the same map as an int, either
        // 2 or 1.
        RequestParams params = RequestParams.of("nickname", nickname);
        params.params.put("sex", sex);
        // A null avatar URI means no new picture was chosen, so only nickname and sex are sent.
        if (fragment.avatarUri != null) {
            // file: URIs are sent as a file, other URIs as a stream from the content resolver
            if (fragment.avatarUri.getScheme().contains("file")) {
                params.file = new FileParam("avatar", new File(fragment.avatarUri.getPath()));
            } else {
                try {
                    FileUpload streamInfo = new FileUpload();
                    InputStream inputStream = fragment.host.getContentResolver().openInputStream(fragment.avatarUri);
                    streamInfo.inputStream = inputStream;
                    streamInfo.name = "avatar";
                    // The extension comes from the content resolver's MIME type: image/png, for
                    // example, gives png, so the upload is named a random UUID followed by .png.
                    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
                            fragment.host.getContentResolver().getType(fragment.avatarUri));
                    streamInfo.fileName = UUID.randomUUID() + "." + extension;
                    params.streamInfo = streamInfo;
                } catch (IOException e) {
                    e.printStackTrace();
                    // Without the chosen avatar nothing is sent, so the change is not lost unseen.
                    ToastUtil.showToast(fragment.host, fragment.getString(R.string.avatar_read_fail));
                    return;
                }
            }
        }

        // The dialog is shown only after the params are built, so none of the early returns above
        // leaves it open.
        fragment.progressDialog.show();

        HttpUtils.post(StringUtils.append(new StringBuilder(), "/v1/user/modify-info"),
                params, UserVo.class, new EditUserInfoResultCallback(fragment));
    }

}
