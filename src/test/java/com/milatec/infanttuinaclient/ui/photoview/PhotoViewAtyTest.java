/*
 * Opens the full-screen image viewer from a technician's certificate list. It checks the page
 * counter and the dots, the zoom caused by a double tap and the close caused by a single tap.
 * shownPhoto finds the page the pager is displaying and touch sends one event at a view's centre.
 * scale reads the horizontal scale of a photo's image matrix, so a zoom shows up as a larger
 * value.
 */
package com.milatec.infanttuinaclient.ui.photoview;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.technician.certificate.CertificateAty;
import com.milatec.infanttuinaclient.ui.technician.details.TechnicianDetailsAty;
import com.milatec.infanttuinaclient.view.photoview.PhotoView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Images full screen — the counter and dots follow the page, a double tap zooms, a tap closes. */
public class PhotoViewAtyTest extends AppTestBase {

    /**
     * A child counts as shown when its left edge equals the pager's scroll offset, for example the
     * first page at 0 before any scroll. If no child matches, the test fails instead of getting
     * null.
     */
    private static PhotoView shownPhoto(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return (PhotoView) page;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void touch(View view, long downTime, long time, int action) {
        // The event is placed at the view's centre with no meta state and is recycled once it has
        // been dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static float scale(PhotoView photo) {
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void counterFollowsThePagesDoubleTapZoomsAndATapCloses() {
        MainAty main = launch(MainAty.class, null);
        click(main, R.id.main_tv_navigation_technician);
        row((RecyclerView) main.findViewById(R.id.technician_rv_content), 0).performClick();
        TechnicianDetailsAty details = next(main, TechnicianDetailsAty.class);
        click(details, R.id.technician_details_group_certificate);
        CertificateAty certificates = next(details, CertificateAty.class);
        // The certificate at index 1 is tapped, and the counter checked below reads 1/2.
        row((RecyclerView) certificates.findViewById(R.id.certificate_rv_content), 1).performClick();
        PhotoViewAty viewer = next(certificates, PhotoViewAty.class);

        ViewPager pager = viewer.findViewById(R.id.photoview_vp_page);
        LinearLayout dots = viewer.findViewById(R.id.photoview_linlay_number);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1/2", text(viewer, R.id.photoview_tv_number));
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        // A smooth scroll only completes after settle, so the counter and the selected dot are
        // checked after it.
        pager.setCurrentItem(1, true);
        settle();
        assertEquals("2/2", text(viewer, R.id.photoview_tv_number));
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());

        PhotoView photo = shownPhoto(pager);
        // The image arrives asynchronously, so the matrix is read only once a drawable is set.
        waitFor(() -> photo.getDrawable() != null);
        float before = scale(photo);
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs whose presses start 120 ms apart, each press lasting 20 ms, make up
        // the double tap.
        touch(photo, t, t, MotionEvent.ACTION_DOWN);
        touch(photo, t, t + 20, MotionEvent.ACTION_UP);
        touch(photo, t + 120, t + 120, MotionEvent.ACTION_DOWN);
        touch(photo, t + 120, t + 140, MotionEvent.ACTION_UP);
        settle();
        assertTrue(scale(photo) > before);

        // A single down/up pair on a new time base, followed by settle, leaves the viewer
        // finishing.
        t = SystemClock.uptimeMillis();
        touch(photo, t, t, MotionEvent.ACTION_DOWN);
        touch(photo, t, t + 20, MotionEvent.ACTION_UP);
        settle();
        assertTrue(viewer.isFinishing());
    }
}
