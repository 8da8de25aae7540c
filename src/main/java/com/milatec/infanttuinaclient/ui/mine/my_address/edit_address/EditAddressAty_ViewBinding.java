/*
 * Wires EditAddressAty's annotated fields and its click handler. The constructor looks up each
 * view by id under the given root, casts it to the field's type and assigns it. For the
 * service-address group, the default toggle and the save button, it also installs a listener that
 * forwards to onViewClicked. Those three views are kept so unbind can detach their listeners.
 * unbind clears every field and listener and may run only once per binding.
 */
package com.milatec.infanttuinaclient.ui.mine.my_address.edit_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.infanttuinaclient.R;

public class EditAddressAty_ViewBinding implements Unbinder {
   /**
    * Bound activity; it is set to null by unbind, which is how a second call is detected.
    */
   private EditAddressAty target;

   /**
    * These clickable views are kept only so unbind can remove their listeners.
    */
   private View view2131230923;
   private View view2131230919;
   private View view2131230924;

   @UiThread
   public EditAddressAty_ViewBinding(EditAddressAty target) {
      // Searches from the activity's decor view, so the layout must already be attached to the
      // window.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public EditAddressAty_ViewBinding(final EditAddressAty target, View source) {
      this.target = target;

      View view;
      // A required lookup throws, naming the field, if the id is missing or the view has another
      // type.
      target.editAddressGroupChildName = Utils.findRequiredViewAsType(source, R.id.edit_address_group_child_name, "field 'editAddressGroupChildName'", Group.class);
      target.editAddressEdtChildName = Utils.findRequiredViewAsType(source, R.id.edit_address_edt_child_name, "field 'editAddressEdtChildName'", EditText.class);
      target.editAddressGroupParentPhone = Utils.findRequiredViewAsType(source, R.id.edit_address_group_parent_phone, "field 'editAddressGroupParentPhone'", Group.class);
      target.editAddressEdtParentPhone = Utils.findRequiredViewAsType(source, R.id.edit_address_edt_parent_phone, "field 'editAddressEdtParentPhone'", EditText.class);
      // The view is found once and then cast, so the same instance receives both the field and the
      // listener.
      view = Utils.findRequiredView(source, R.id.edit_address_group_service_address, "field 'editAddressGroupServiceAddress' and method 'onViewClicked'");
      target.editAddressGroupServiceAddress = Utils.castView(view, R.id.edit_address_group_service_address, "field 'editAddressGroupServiceAddress'", Group.class);
      view2131230923 = view;
      // The debouncing listener drops closely spaced clicks, so a quick double tap reaches
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.editAddressTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.edit_address_tv_service_address, "field 'editAddressTvServiceAddress'", TextView.class);
      target.editAddressGroupDetailsAddress = Utils.findRequiredViewAsType(source, R.id.edit_address_group_details_address, "field 'editAddressGroupDetailsAddress'", Group.class);
      target.editAddressEdtDetailsAddress = Utils.findRequiredViewAsType(source, R.id.edit_address_edt_details_address, "field 'editAddressEdtDetailsAddress'", EditText.class);
      view = Utils.findRequiredView(source, R.id.edit_address_tv_default_address, "field 'editAddressTvDefaultAddress' and method 'onViewClicked'");
      target.editAddressTvDefaultAddress = Utils.castView(view, R.id.edit_address_tv_default_address, "field 'editAddressTvDefaultAddress'", TextView.class);
      view2131230924 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.edit_address_fbtn_save, "field 'editAddressFbtnSave' and method 'onViewClicked'");
      target.editAddressFbtnSave = Utils.castView(view, R.id.edit_address_fbtn_save, "field 'editAddressFbtnSave'", FButton.class);
      view2131230919 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      EditAddressAty target = this.target;
      // A second call throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleared before the work so that any later call fails the check above.
      this.target = null;

      // Nulling the fields drops the activity's references to its views.
      target.editAddressGroupChildName = null;
      target.editAddressEdtChildName = null;
      target.editAddressGroupParentPhone = null;
      target.editAddressEdtParentPhone = null;
      target.editAddressGroupServiceAddress = null;
      target.editAddressTvServiceAddress = null;
      target.editAddressGroupDetailsAddress = null;
      target.editAddressEdtDetailsAddress = null;
      target.editAddressTvDefaultAddress = null;
      target.editAddressFbtnSave = null;

      // Removing each listener drops its reference back to the activity.
      view2131230923.setOnClickListener(null);
      view2131230923 = null;
      view2131230924.setOnClickListener(null);
      view2131230924 = null;
      view2131230919.setOnClickListener(null);
      view2131230919 = null;
   }
}
