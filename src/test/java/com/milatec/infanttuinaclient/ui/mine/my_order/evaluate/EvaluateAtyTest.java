/*
 * Walks a logged-in user from the mine tab's finished orders to the review screen and through a
 * full review: an empty publish is refused, images are picked, one is deleted and the grid
 * refilled, then a rating and text are published. Finally the review screen's result is handed
 * back to the order list, whose first row must then offer no review button.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order.evaluate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.system.ImageBean;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.MyOrderAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.OrderTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reviewing a finished order with images. */
public class EvaluateAtyTest extends OrderTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void reviewWithImagesRemovesTheReviewButton() {
        MainAty main = startLoggedIn();
        click(main, R.id.main_tv_navigation_mine);
        click(main, R.id.mine_group_order_finished);
        MyOrderAty orders = next(main, MyOrderAty.class);
        RecyclerView list = orders.findViewById(R.id.order_rv_content);
        // The first finished order offers only the review button; the same check after publishing
        // expects both slots empty.
        assertButtons(row(list, 0), null, str(R.string.comment));
        row(list, 0).findViewById(R.id.order_tv_function).performClick();
        EvaluateAty evaluate = next(orders, EvaluateAty.class);
        assertEquals("李芳", text(evaluate, R.id.evaluate_tv_technician_name));

        // With no rating, text or image yet, publishing only shows the input hint.
        click(evaluate, R.id.evaluate_fbtn_publish);
        assertEquals(str(R.string.no_input_evaluate_hint), lastToast());

        click(evaluate, R.id.evaluate_group_images);
        pickImages(evaluate, 2);
        RecyclerView grid = evaluate.findViewById(R.id.evaluate_rv_images);
        BaseQuickAdapter<ImageBean, ?> images = (BaseQuickAdapter<ImageBean, ?>) grid.getAdapter();
        // Two picked images make three grid entries; the extra one is the entry without a delete
        // button, as the check after deletion shows.
        assertEquals(3, images.getData().size());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, evaluate.findViewById(R.id.evaluate_group_images).getVisibility());
        // Picked images are shown by the URL the mock server returned for the upload.
        assertTrue(shownUrl(row(grid, 0).findViewById(R.id.evaluate_iv_content)).startsWith(server.baseUrl() + "upload/"));
        row(grid, 1).findViewById(R.id.evaluate_iv_delete).performClick();
        settle();
        assertEquals(2, images.getData().size());
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.evaluate_iv_delete).getVisibility());

        // three more fit beside the one left: a pick of five keeps three, filling the grid
        row(grid, 1).findViewById(R.id.evaluate_iv_content).performClick();
        settle();
        pickImages(evaluate, 5);
        // One image kept plus three of the five picked gives four entries, the grid's limit, and
        // the last entry is now an uploaded image with an id.
        assertEquals(4, images.getData().size());
        assertFalse(images.getData().get(3).getId().isEmpty());

        ((RatingBar) evaluate.findViewById(R.id.evaluate_rb_star)).setRating(4);
        type(evaluate, R.id.evaluate_edt_content, "手法很好");
        click(evaluate, R.id.evaluate_fbtn_publish);
        assertEquals("评价成功", lastToast());
        // A successful publish closes the review screen.
        assertTrue(evaluate.isFinishing());

        returnResult(orders, evaluate);
        assertButtons(row(list, 0), null, null);
    }
}
