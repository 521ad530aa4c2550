/*
 * Handles the response to the user-info update posted by SaveUserInfoClickListener. On success it
 * copies avatar, nickname and sex into the in-memory current user, saves that user to preferences
 * and posts a change event, then refreshes the edit screen and shows a success toast. An error
 * shows the response message as a toast, and completion hides the progress dialog that was shown
 * before the post.
 */
package app.user.listeners;

import app.common.util.AppHelper;

import com.studio.game.core.net.http.ApiResponse;
import app.api.task.TaskCallback;
import app.download.ToastUtil;
import app.model.UserInfoChangedEvent;
import app.storage.UserPrefs;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.data.vo.UserVo;
import com.veltatix.hm.gamecore.ui.frag.user.EditUserInfoFragment;

public class EditUserInfoResultCallback extends TaskCallback<UserVo> {
    public final EditUserInfoFragment editFragment;

    public EditUserInfoResultCallback(EditUserInfoFragment editFragment) {
        super();
        this.editFragment = editFragment;
    }

    @Override
    public void onResult(ApiResponse<UserVo> response) {
        final UserVo userVo = response.data;
        // With no current user object, the save and the event are skipped, but the screen is still
        // refreshed and the toast still shown.
        if (AppHelper.currentUser != null) {
            AppHelper.currentUser.setAvatar(userVo.getAvatar());
            AppHelper.currentUser.setNickname(userVo.getNickname());
            AppHelper.currentUser.setSex(userVo.getSex());
            UserPrefs.getInstance().saveUser(AppHelper.currentUser);
            AppHelper.postEvent(new UserInfoChangedEvent());
        }
        EditUserInfoFragment.refreshUserInfo(editFragment);
        ToastUtil.showToast(EditUserInfoFragment.getActivityContext(editFragment),
                editFragment.getString(R.string.modify_success));
    }

    @Override
    public void onError(ApiResponse response) {
        ToastUtil.showToast(EditUserInfoFragment.getActivityContext2(editFragment), response.message);
    }

    @Override
    public void onComplete(ApiResponse response) {
        EditUserInfoFragment.getProgressDialog(editFragment).hide();
    }
}
