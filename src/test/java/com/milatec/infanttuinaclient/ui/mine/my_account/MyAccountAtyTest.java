/*
 * Robolectric test that the my-account screen shows the seed account's balance, 1000.00, through
 * the money format string.
 */
package com.milatec.infanttuinaclient.ui.mine.my_account;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My account: the balance. */
public class MyAccountAtyTest extends AppTestBase {

    @Test
    public void showsTheBalance() {
        MainAty main = startLoggedIn();
        click(main, R.id.mine_tv_my_account);
        MyAccountAty account = next(main, MyAccountAty.class);
        assertEquals(String.format(str(R.string.money), "1000.00"), text(account, R.id.my_account_tv_balance));
    }
}
