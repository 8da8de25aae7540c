package com.milatec.infanttuinaclient.view.click_group;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * A Group that can be tapped and tagged. A stock Group has no size, so its click listener is
 * handed on to the views it references (those without a listener of their own), and they report
 * the click as the Group's, so code switching on the Group's id still matches. A stock Group also
 * takes setTag(key, value) as "reference the view with id key"; here a keyed tag with a value is
 * kept as a tag, while the null-valued calls that add referenced ids still reach the Group.
 */
public class ClickGroup extends Group {

    private final SparseArray<Object> tags = new SparseArray<>();

    public ClickGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        ConstraintLayout container = (ConstraintLayout) getParent();
        for (int id : getReferencedIds()) {
            View view = container.getViewById(id);
            if (view != null && !view.hasOnClickListeners()) {
                view.setOnClickListener(v -> performClick());
            }
        }
    }

    @Override
    public void setTag(int key, Object tag) {
        if (tag == null) {
            super.setTag(key, null);
        } else {
            tags.put(key, tag);
        }
    }

    @Override
    public Object getTag(int key) {
        return tags.get(key);
    }
}
