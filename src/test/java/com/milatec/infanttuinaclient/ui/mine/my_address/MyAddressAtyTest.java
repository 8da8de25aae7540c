/*
 * Robolectric tests of the service-address list and its editor, each starting from the seed
 * account's single default address. The first test edits the child name and returns the result so
 * the list reloads. It then checks that cancelling the delete dialog keeps the row and confirming
 * removes it. The second walks the add form's checks in order, fills the location from the map
 * screen, saves a new default, and moves the default mark back by tapping the first row.
 * ProjectCache's change-default flag is cleared before each change, so its later true value shows
 * that the change set it.
 */
package com.milatec.infanttuinaclient.ui.mine.my_address;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.ProjectCache;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.dialog.HintDialog;
import com.milatec.infanttuinaclient.ui.location.map.LocationMapAty;
import com.milatec.infanttuinaclient.ui.mine.my_address.edit_address.EditAddressAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Manage service addresses, add / edit one (MineFgt → MyAddressAty → EditAddressAty). */
public class MyAddressAtyTest extends AppTestBase {

    private static final int LIST = R.id.my_address_rv_content;

    /**
     * Counts the adapter's data list rather than child views, so rows that are not laid out still
     * count.
     */
    private static int rows(MyAddressAty aty) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) aty.findViewById(LIST)).getAdapter()).getData().size();
    }

    /**
     * A row is the default when its default-location view is selected.
     */
    private static boolean isDefault(MyAddressAty aty, int position) {
        return row(aty, LIST, position).findViewById(R.id.my_address_tv_default_location).isSelected();
    }

    private MyAddressAty openList() {
        MainAty main = startLoggedIn();
        click(main, R.id.mine_tv_my_location);
        MyAddressAty list = next(main, MyAddressAty.class);
        // The list loads asynchronously. Waiting for exactly one row also fixes the starting state
        // both tests rely on.
        waitFor(() -> rows(list) == 1);
        return list;
    }

    @Test
    public void editThenDeleteWithConfirm() {
        MyAddressAty list = openList();
        View seed = row(list, LIST, 0);
        assertEquals("小米", text(seed, R.id.my_address_tv_name));
        assertEquals("13800000000", text(seed, R.id.my_address_tv_phone));
        assertEquals("福田街道福华三路88号", text(seed, R.id.my_address_tv_location));
        assertTrue(isDefault(list, 0));

        seed.findViewById(R.id.my_address_tv_edit).performClick();
        EditAddressAty edit = next(list, EditAddressAty.class);
        // The editor loads the address before filling its fields, hence the wait on the child
        // name. The service address shows as city-district.
        waitFor(() -> text(edit, R.id.edit_address_edt_child_name).equals("小米"));
        assertEquals("深圳市-福田区", text(edit, R.id.edit_address_tv_service_address));
        assertTrue(edit.findViewById(R.id.edit_address_tv_default_address).isSelected());
        type(edit, R.id.edit_address_edt_child_name, "小明");
        click(edit, R.id.edit_address_fbtn_save);
        waitFor(edit::isFinishing);
        assertEquals("保存成功", lastToast());
        // returnResult passes the editor's result to the list, which reloads and shows the new
        // name in row 0.
        returnResult(list, edit);
        waitFor(() -> text(row(list, LIST, 0), R.id.my_address_tv_name).equals("小明"));

        row(list, LIST, 0).findViewById(R.id.my_address_tv_delete).performClick();
        settle();
        // Delete asks first, through a HintDialog tagged deleteAddressHint in the activity's
        // fragment manager. Cancel leaves the count at one, while confirm empties the list.
        HintDialog dialog = (HintDialog) list.getSupportFragmentManager().findFragmentByTag("deleteAddressHint");
        assertEquals(str(R.string.delete_address_hint),
                ((android.widget.TextView) dialog.getView().findViewById(R.id.hint_tv_content)).getText().toString());
        dialog.getView().findViewById(R.id.hint_tv_cancel).performClick();
        settle();
        assertEquals(1, rows(list));

        row(list, LIST, 0).findViewById(R.id.my_address_tv_delete).performClick();
        settle();
        ((HintDialog) list.getSupportFragmentManager().findFragmentByTag("deleteAddressHint"))
                .getView().findViewById(R.id.hint_tv_confirm).performClick();
        waitFor(() -> rows(list) == 0);
        assertEquals("删除成功", lastToast());
    }

    @Test
    public void addChecksEachInputThenSavesDefaultAndSetDefaultMovesIt() {
        MyAddressAty list = openList();
        click(list, R.id.my_address_fbtn_add);
        EditAddressAty edit = next(list, EditAddressAty.class);
        assertEquals("", text(edit, R.id.edit_address_edt_child_name));

        // Each save shows only the first failing check, in this order: child name, parent phone
        // present, phone format, then service location. The 10-digit number fails the format
        // check; the 11-digit one passes.
        click(edit, R.id.edit_address_fbtn_save);
        assertEquals(str(R.string.no_input_child_name_hint), lastToast());
        type(edit, R.id.edit_address_edt_child_name, "小红");
        click(edit, R.id.edit_address_fbtn_save);
        assertEquals(str(R.string.no_input_parent_phone_hint), lastToast());
        type(edit, R.id.edit_address_edt_parent_phone, "1380000000");
        click(edit, R.id.edit_address_fbtn_save);
        assertEquals(str(R.string.input_phone_code_error), lastToast());
        type(edit, R.id.edit_address_edt_parent_phone, "13900000000");
        click(edit, R.id.edit_address_fbtn_save);
        assertEquals(str(R.string.no_select_service_location_hint), lastToast());

        // The service-address row opens the map; a nearby place fills the address and the details.
        click(edit, R.id.edit_address_tv_service_address);
        // The first nearby place is picked and the map finishes. Its result sets the city-district
        // text and copies the place name into the details field.
        LocationMapAty map = next(edit, LocationMapAty.class);
        View place = row(map, R.id.location_map_rv_content, 0);
        String title = text(place, R.id.location_tv_name);
        place.performClick();
        assertTrue(map.isFinishing());
        returnResult(edit, map);
        assertEquals("深圳市-福田区", text(edit, R.id.edit_address_tv_service_address));
        assertEquals(title, text(edit, R.id.edit_address_edt_details_address));

        // Clearing the details field shows it is checked on its own, even after a map pick.
        type(edit, R.id.edit_address_edt_details_address, "");
        click(edit, R.id.edit_address_fbtn_save);
        assertEquals(str(R.string.no_input_details_address_hint), lastToast());
        type(edit, R.id.edit_address_edt_details_address, title + "2号楼");
        // Tapping the default view marks the new address as default. The flag is cleared just
        // before saving so that its true value afterwards comes from this save.
        click(edit, R.id.edit_address_tv_default_address);
        ProjectCache.setChangeDefaultAddress(false);
        click(edit, R.id.edit_address_fbtn_save);
        waitFor(edit::isFinishing);
        assertEquals("保存成功", lastToast());
        assertTrue(ProjectCache.isChangeDefaultAddress());

        returnResult(list, edit);
        waitFor(() -> rows(list) == 2);
        assertEquals("小红", text(row(list, LIST, 1), R.id.my_address_tv_name));
        // The new address is appended at position 1 and takes the default mark from the seed
        // address at position 0.
        assertFalse(isDefault(list, 0));
        assertTrue(isDefault(list, 1));

        // Tapping row 0's default-location view moves the mark back. The cleared flag turning true
        // shows that this tap set it as well.
        ProjectCache.setChangeDefaultAddress(false);
        row(list, LIST, 0).findViewById(R.id.my_address_tv_default_location).performClick();
        waitFor(() -> isDefault(list, 0));
        assertFalse(isDefault(list, 1));
        assertTrue(ProjectCache.isChangeDefaultAddress());
    }
}
