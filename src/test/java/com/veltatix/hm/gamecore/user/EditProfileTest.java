/*
 * Edits the logged-in user's profile end to end. The form starts from the saved user, and picking
 * an avatar goes through MatisseActivity and returns a content uri. The image is shown cropped
 * round, and saving validates the nickname. A good save updates the user in memory and the Mine
 * tab header, and uploads the avatar so its url serves the same bytes. Native graphics mode gives
 * Bitmap compression, pixels and the round crop real pixel values.
 */
package com.veltatix.hm.gamecore.user;

import static com.veltatix.hm.gamecore.user.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.cache.AppConstants;
import app.cache.AppContext;
import app.common.util.AppHelper;

import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.EditUserInfoActivity;
import com.veltatix.hm.gamecore.activity.MainActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileTest {
    // Job 16: edit profile
    @Test
    public void editProfile() throws Exception {
        TestSupport.fresh();
        TestSupport.login();
        // MainActivity is built on the Mine tab first, so the later nickname change can be seen
        // there.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tb_mine);
        Activity a = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        assertEquals("测试玩家", text(a, R.id.et_nickname));
        assertTrue(a.<android.widget.RadioButton>findViewById(R.id.tb_male).isChecked());

        // Storage permissions are granted up front so the avatar tap opens the picker directly.
        shadowOf(AppContext.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(a, R.id.iv_use_avatar);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        // Writes a 40x40 solid blue PNG into the cache dir as the picked image; its bytes are
        // compared with the uploaded file at the end.
        File png = new File(a.getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> picked = new ArrayList<>();
        // The picker returns uris, so the file is wrapped through the app's FileProvider
        // authority.
        picked.add(FileProvider.getUriForFile(a, AppConstants.fileProviderAuthority, png));
        // Delivers the selection as the result of the request the avatar tap started.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        ImageView avatar = a.findViewById(R.id.iv_use_avatar);
        assertTrue(AppHost.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable, 5000));
        Bitmap round = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // A transparent corner and a blue centre show the image was cropped into a circle,
        // whatever the result's size.
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(Color.BLUE, round.getPixel(round.getWidth() / 2, round.getHeight() / 2));

        // A nickname of one space counts as empty, so saving is refused.
        type(a, R.id.et_nickname, " ");
        tap(a, R.id.btn_save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_nickname, "新名字");
        // Female is stored as sex value 2, which is checked below.
        tap(a, R.id.tb_female);
        tap(a, R.id.btn_save);
        assertTrue(AppHost.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("新名字", AppHelper.getCurrentUser().getNickname());
        assertEquals(2, AppHelper.getCurrentUser().getSex());
        assertEquals("新名字", text(main, R.id.tv_nickname));
        // Opens the avatar url from the updated user and compares it byte for byte with the PNG
        // written above.
        try (InputStream in = new URL(AppHelper.getCurrentUser().getAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }
}
