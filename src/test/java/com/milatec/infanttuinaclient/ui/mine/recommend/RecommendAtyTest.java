/*
 * Opens the invite screen from the mine tab, checks the rule text, and then taps each of the three
 * share groups to check that the invitation goes to the matching platform.
 */
package com.milatec.infanttuinaclient.ui.mine.recommend;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Invite friends: the rules, and each share group hands the invitation to the share service. */
public class RecommendAtyTest extends AppTestBase {

    /**
     * Clicks one share group and inspects the most recent recorded share, so each call checks only
     * the share its own click produced; that share must also carry the invite title and be
     * reported.
     */
    private static void assertShared(RecommendAty screen, int group, SHARE_MEDIA platform, String url) {
        click(screen, group);
        ShareAction share = ShareAction.lastShare();
        assertEquals(platform, share.getPlatform());
        assertEquals(url, share.getMedia().toUrl());
        assertEquals("邀请好友，得推拿优惠券", share.getMedia().getTitle());
        assertTrue(share.isReported());
    }

    @Test
    public void shareGroupsShareTheInvitation() {
        MainAty main = startLoggedIn();
        click(main, R.id.mine_tv_recommend);
        RecommendAty screen = next(main, RecommendAty.class);
        assertTrue(text(screen, R.id.recommend_tv_rule).contains("分享给好友，好友注册并完成首单"));

        // The invite link is served by the mock server under share/invite.
        String url = server.baseUrl() + "share/invite";
        assertShared(screen, R.id.recommend_group_qq, SHARE_MEDIA.QQ, url);
        assertShared(screen, R.id.recommend_group_wechat, SHARE_MEDIA.WEIXIN, url);
        assertShared(screen, R.id.recommend_group_moments, SHARE_MEDIA.WEIXIN_CIRCLE, url);
    }
}
