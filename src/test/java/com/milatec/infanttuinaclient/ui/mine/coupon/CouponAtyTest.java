/*
 * Robolectric test of the coupon list for the logged-in seed account. It expects three coupons:
 * the first two are usable and drawn selected, and the last is disabled and drawn unselected.
 */
package com.milatec.infanttuinaclient.ui.mine.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My coupons: usable ones first, then the disabled ones. */
public class CouponAtyTest extends AppTestBase {

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.coupon_tv_title)).getText().toString();
    }

    @Test
    public void usableCouponsThenDisabledOnes() {
        MainAty main = startLoggedIn();
        click(main, R.id.mine_tv_coupon);
        CouponAty coupons = next(main, CouponAty.class);
        RecyclerView list = coupons.findViewById(R.id.coupon_rv_content);
        // The count is asserted right after the screen opens, with no waitFor, so the list is
        // expected to be filled by then.
        assertEquals(3, list.getAdapter().getItemCount());

        View first = row(list, 0);
        assertEquals("新人立减券", title(first));
        assertEquals("20.00", ((TextView) first.findViewById(R.id.coupon_tv_sum)).getText().toString());
        // The validity text is the validity_time format string filled with the expiry date
        // 2099-12-31.
        assertEquals(String.format(str(R.string.validity_time), "2099-12-31"),
                ((TextView) first.findViewById(R.id.coupon_tv_validity)).getText().toString());
        // The selected state marks a usable coupon, so the test expects rows 0 and 1 selected and
        // row 2 not.
        assertTrue(first.isSelected());
        assertEquals("推拿体验券", title(row(list, 1)));
        assertTrue(row(list, 1).isSelected());
        assertEquals("周年庆优惠券", title(row(list, 2)));
        assertFalse(row(list, 2).isSelected());
    }
}
