/*
 * A vertical linear RecyclerView that requires an ExpandableAdapter and hands group expansion,
 * group listeners and child click listeners to it. setAdapter casts the adapter, so any other
 * adapter type throws a ClassCastException. The listener setters need an adapter set first, while
 * expandGroup does nothing without one.
 */
package com.prironia.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ExpandableRecyclerView extends RecyclerView {

    private ExpandableAdapter adapter;

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // Fixed size tells RecyclerView that changes to the adapter contents do not change this
        // view's own size.
        setHasFixedSize(true);
    }

    @Override
    public ExpandableAdapter getAdapter() {
        return adapter;
    }

    /**
     * super.setAdapter runs before the cast, and a null adapter passes the cast and clears the
     * field.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (ExpandableAdapter) adapter;
    }

    public void setOnGroupExpandListener(GroupExpandListener listener) {
        adapter.setGroupExpandListener(listener);
    }

    public void setOnChildClickListener(ChildClickListener listener) {
        adapter.setChildClickListener(listener);
    }

    public void expandGroup(int groupId) {
        if (adapter != null) {
            adapter.expandGroup(groupId);
        }
    }

    public interface ChildClickListener {
        boolean onChildClick(int groupId, int childId);
    }

    public interface GroupExpandListener {
        void onGroupExpand(int groupId);
    }
}
