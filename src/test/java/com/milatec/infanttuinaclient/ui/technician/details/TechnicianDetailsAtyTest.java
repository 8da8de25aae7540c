/*
 * Covers a technician's profile opened from the technician tab. It checks the fields and lists the
 * profile shows, the intro that expands and collapses, and the skill that leads on to booking. It
 * also checks locating when no position is stored, following and unfollowing, taps made before the
 * profile has loaded, and the full review list with its images. openFirstTechnician opens the top
 * row of the list and is shared by several tests. The logged-out test logs in from the login
 * screen it reaches, then resumes the profile before going on.
 */
package com.milatec.infanttuinaclient.ui.technician.details;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milatec.frame.web.ApiTool;
import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.ProjectCache;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.order.ConfirmOrderAty;
import com.milatec.infanttuinaclient.ui.photoview.PhotoViewAty;
import com.milatec.infanttuinaclient.ui.service.details.ServiceDetailsAty;
import com.milatec.infanttuinaclient.ui.technician.comment.CommentAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A technician's profile, following and all reviews, each reached from the
 * technician tab (the certificates: PhotoViewAtyTest).
 */
public class TechnicianDetailsAtyTest extends AppTestBase {

    /** The profile of the nearest technician (李芳, id 1), opened from the technician tab. */
    static TechnicianDetailsAty openFirstTechnician(MainAty main) {
        click(main, R.id.main_tv_navigation_technician);
        row((RecyclerView) main.findViewById(R.id.technician_rv_content), 0).performClick();
        return next(main, TechnicianDetailsAty.class);
    }

    @Test
    public void profileShowsTheTechnicianAndHerSkillsBookWithHer() {
        TechnicianDetailsAty details = openFirstTechnician(launch(MainAty.class, null));
        assertEquals("李芳", text(details, R.id.technician_details_tv_name));
        assertEquals("8年经验", text(details, R.id.technician_details_tv_experience));
        assertEquals("4.9分", text(details, R.id.technician_details_tv_star));
        assertEquals("服务1260次", text(details, R.id.technician_details_tv_service_number));
        assertEquals("0.55km", text(details, R.id.technician_details_tv_distance));
        // The count in the review title is two, matching the two rows of the comment list below.
        assertEquals("服务评价（2）", text(details, R.id.technician_details_tv_evaluate_title));
        assertEquals(str(R.string.certificate_of_massage_technician), text(details, R.id.technician_details_tv_certificate_type));
        assertEquals(str(R.string.attention), text(details, R.id.technician_details_tv_attention));

        TextView intro = details.findViewById(R.id.technician_details_tv_intro);
        assertTrue(intro.getText().toString().startsWith("中医推拿专业毕业"));
        // The intro starts at three lines, and each tap on the stretch icon switches between
        // unlimited lines and three.
        assertEquals(3, intro.getMaxLines());
        click(details, R.id.technician_details_iv_stretch);
        assertEquals(Integer.MAX_VALUE, intro.getMaxLines());
        click(details, R.id.technician_details_iv_stretch);
        assertEquals(3, intro.getMaxLines());

        RecyclerView comments = details.findViewById(R.id.technician_details_tv_evaluate_content);
        assertEquals(2, comments.getAdapter().getItemCount());
        View latest = row(comments, 0);
        assertEquals("乐乐爸爸", text(latest, R.id.comment_tv_user_alias));
        assertEquals("很耐心，孩子不哭不闹。", text(latest, R.id.comment_tv_content));
        assertEquals("服务项目：止咳化痰推拿", text(latest, R.id.comment_tv_service_project));

        RecyclerView skills = details.findViewById(R.id.technician_details_tv_project_content);
        assertEquals(4, skills.getAdapter().getItemCount());
        View skill = row(skills, 1);
        assertEquals("止咳化痰推拿", text(skill, R.id.service_tv_name));
        assertEquals("¥128.00", text(skill, R.id.service_tv_money));
        // Booking from a skill on the profile carries both the skill id and this technician's id
        // as artId. Booking from the service tab leaves artId null.
        skill.performClick();
        ServiceDetailsAty service = next(details, ServiceDetailsAty.class);
        assertEquals("止咳化痰推拿", text(service, R.id.service_details_tv_name));
        click(service, R.id.service_details_fbtn_book);
        // The started intent is read back from the shadow, and only its target class and extras
        // are checked.
        Intent booking = shadowOf(service).getNextStartedActivity();
        assertEquals(ConfirmOrderAty.class.getName(), booking.getComponent().getClassName());
        assertEquals("2", booking.getStringExtra("skillId"));
        assertEquals("1", booking.getStringExtra("artId"));
    }

    @Test
    public void withoutAStoredPositionTheProfileLocatesFirst() {
        MainAty main = launch(MainAty.class, null);
        click(main, R.id.main_tv_navigation_technician);
        // Both coordinates are cleared after the list has loaded and before the profile opens. The
        // profile still shows a distance, and a latitude is stored again afterwards.
        ProjectCache.saveLatLng("", "");
        row((RecyclerView) main.findViewById(R.id.technician_rv_content), 0).performClick();
        TechnicianDetailsAty details = next(main, TechnicianDetailsAty.class);
        assertEquals("李芳", text(details, R.id.technician_details_tv_name));
        assertEquals("0.55km", text(details, R.id.technician_details_tv_distance));
        assertFalse(ProjectCache.getLat().isEmpty());
    }

    @Test
    public void followAsksAGuestToLogInThenFollowsAndUnfollows() {
        MainAty main = launch(MainAty.class, null);
        TechnicianDetailsAty details = openFirstTechnician(main);
        click(details, R.id.technician_details_tv_attention);
        LoginAty login = next(details, LoginAty.class);
        type(login, R.id.login_edt_account, "13800000000");
        type(login, R.id.login_edt_password, "123456");
        click(login, R.id.login_fbtn_login);
        // Login finishes asynchronously, so the test waits for it and then resumes the profile as
        // returning to it would.
        waitFor(login::isFinishing);
        resume(details);

        click(details, R.id.technician_details_tv_attention);
        // Following shows a toast, switches the label and sets RESULT_OK on the profile. The
        // second tap unfollows, shows its own toast and restores the label.
        assertEquals("关注成功", lastToast());
        assertEquals(str(R.string.already_attention), text(details, R.id.technician_details_tv_attention));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        click(details, R.id.technician_details_tv_attention);
        assertEquals("已取消关注", lastToast());
        assertEquals(str(R.string.attention), text(details, R.id.technician_details_tv_attention));
    }

    @Test
    public void tapsBeforeTheProfileHasLoadedDoNothing() {
        MainAty main = startLoggedIn();
        click(main, R.id.main_tv_navigation_technician);
        row((RecyclerView) main.findViewById(R.id.technician_rv_content), 0).performClick();
        // The API base is switched to port 1 on the loopback address after the list has loaded but
        // before the profile is taken, so the profile's own requests go there.
        ApiTool.setBaseUrl("http://127.0.0.1:1/");
        TechnicianDetailsAty details = next(main, TechnicianDetailsAty.class);
        click(details, R.id.technician_details_tv_attention);
        click(details, R.id.technician_details_fbtn_recharge);
        click(details, R.id.technician_details_tv_evaluate_title);
        // None of the three taps starts an activity, not even login or recharge.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void allReviewsOpenTheirImagesFullScreen() {
        TechnicianDetailsAty details = openFirstTechnician(launch(MainAty.class, null));
        // The failure is set up before the review screen opens, so that screen's paging meets it.
        server.failPageOnce(1, 2);
        click(details, R.id.technician_details_tv_evaluate_title);
        CommentAty reviews = next(details, CommentAty.class);
        assertEquals(str(R.string.service_comment), reviews.getTitle().toString());
        RecyclerView list = reviews.findViewById(R.id.comment_rv_content);
        // the second review's page failed: the retry asks for it again
        retryLoadMore(list, 3);
        // two reviews, then the footer that found no more
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 2 is the footer, and its second child carries the end-of-list text.
        assertEquals("没有更多数据了", ((TextView) ((ViewGroup) row(list, 2)).getChildAt(1)).getText().toString());
        View withImage = row(list, 1);
        assertEquals("豆豆妈妈", text(withImage, R.id.comment_tv_user_alias));
        // Tapping the first image of the second review starts the viewer with a list of one image
        // at position 0. pos is read with a default of -1, so a missing extra fails the check.
        row((RecyclerView) withImage.findViewById(R.id.comment_rv_imgs), 0).performClick();
        Intent photo = shadowOf(reviews).getNextStartedActivity();
        assertEquals(PhotoViewAty.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getStringArrayListExtra("data").size());
        assertEquals(0, photo.getIntExtra("pos", -1));
    }
}
