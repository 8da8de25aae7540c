/*
 * Edits the profile from the mine page: saving without changes is refused, a picked avatar is
 * uploaded and shown, and a new nickname comes back from the nickname screen as its result. Saving
 * then succeeds once, after which nothing is left to save, and the mine page shows the new
 * nickname and avatar after it resumes.
 */
package com.milatec.infanttuinaclient.ui.mine.user_info;

import android.widget.ImageView;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.mine.user_info.change_alias.ChangeAliasAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the avatar and the nickname. */
public class UserInfoAtyTest extends AppTestBase {

    @Test
    public void newAvatarAndNicknameAreSavedAndShownOnTheMinePage() {
        MainAty main = startLoggedIn();
        click(main, R.id.mine_iv_head_bg);
        UserInfoAty info = next(main, UserInfoAty.class);
        assertEquals("小米妈妈", text(info, R.id.user_info_tv_alias));
        shadowOf(info).clickMenuItem(R.id.menu_save);
        assertEquals(str(R.string.no_change_hint), lastToast());

        click(info, R.id.user_info_group_head);
        pickImages(info, 1);
        String avatar = shownUrl((ImageView) info.findViewById(R.id.user_info_civ_head));
        // The URL is passed as the failure message so a wrong avatar source is visible.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "upload/"));

        click(info, R.id.user_info_group_alias);
        ChangeAliasAty alias = next(info, ChangeAliasAty.class);
        assertEquals("小米妈妈", text(alias, R.id.change_alias_edt_alias));
        type(alias, R.id.change_alias_edt_alias, "");
        shadowOf(alias).clickMenuItem(R.id.menu_save);
        // An emptied nickname is refused on that screen.
        assertEquals(str(R.string.no_input_alias_hint), lastToast());
        type(alias, R.id.change_alias_edt_alias, "豆豆妈妈");
        shadowOf(alias).clickMenuItem(R.id.menu_save);
        // Delivering the nickname screen's result updates the profile screen's alias row.
        returnResult(info, alias);
        assertEquals("豆豆妈妈", text(info, R.id.user_info_tv_alias));

        shadowOf(info).clickMenuItem(R.id.menu_save);
        settle();
        assertEquals("修改成功", lastToast());
        // Once saved, the edits count as unchanged again.
        shadowOf(info).clickMenuItem(R.id.menu_save);
        assertEquals(str(R.string.no_change_hint), lastToast());

        resume(main);
        assertEquals("豆豆妈妈", text(main, R.id.mine_tv_login_hint_or_alias));
        assertEquals(avatar, shownUrl((ImageView) main.findViewById(R.id.mine_civ_user_head)));
    }
}
