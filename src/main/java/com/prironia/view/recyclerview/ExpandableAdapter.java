package com.prironia.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prironia.view.GroupHeaderView;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter to work with {@link ExpandableRecyclerView}
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indices of groups whose children are currently shown; item counts and positions are derived
     * from this set.
     */
    private final Set<Integer> expandedGroups = new HashSet<>();

    private ExpandableRecyclerView.OnGroupExpandListener onGroupExpandListener;
    private ExpandableRecyclerView.OnChildClickListener onChildClickListener;

    public ExpandableAdapter() {
        super();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header type is checked before the group type, so getHeaderType must not equal
        // getChildTypeCount.
        if (viewType == getHeaderType()) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        else if (viewType == getChildTypeCount()) {
            // group has no child types, so childTypeCount is one greater than the highest childType.
            // Since group is special-cased, we use childType == childTypeCount for groups.
            return onCreateGroupViewHolder(parent);
        }
        else {
            return onCreateChildViewHolder(parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int headerType);

    public abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup viewGroup);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int childType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With a header, adapter position 0 is always the header and the group/child positions
        // start at 1.
        if (hasHeader() && position == 0) {
            onBindHeaderViewHolder(holder);
        }
        else {
            executeForItem(position,
                    (groupPosition, differentiator) -> {
                            onBindGroupViewHolder(holder, groupPosition);
                            return null;
                    },
                    (groupPosition, childPosition) -> {
                        onBindChildViewHolder(holder, groupPosition, childPosition);
                        return null;
                    });
        }
    }

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    @Override
    public int getItemCount() {
        // Counts groups plus the children of each expanded group, e.g. 3 groups with group 1
        // expanded holding 2 children gives 5.
        int fullCount = 0;
        int groupCount;
        if (hasHeader()) {
            // The loop bound counts the header as one extra group index, so with a header an
            // expanded index equal to getGroupCount would also add its children.
            groupCount = getGroupCount() + 1;
        }
        else {
            groupCount = getGroupCount();
        }
        fullCount += groupCount;

        for (int i = 0; i < groupCount; ++i) {
            if (expandedGroups.contains(i)) {
                fullCount += getChildrenCount(i);
            }
        }

        return fullCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return getHeaderType();
        }
        return executeForItem(position,
                (groupPosition, childPosition) -> getGroupViewType(),
                (groupPosition, childPosition) -> getChildType(groupPosition, childPosition));
    }

    /**
     * Child types are expected to be 0 to getChildTypeCount - 1, leaving getChildTypeCount free as
     * the group type.
     */
    private int getGroupViewType() {
        // group has no child types, so childTypeCount is one greater than the highest childType.
        // Since group is special-cased, we use childType == childTypeCount for groups.
        return getChildTypeCount();
    }

    public abstract int getHeaderType();

    public abstract int getChildTypeCount();

    public abstract int getChildType(int groupPosition, int childPosition);

    @Override
    public long getItemId(int position) {
        // Only one header exists, so a fixed id of 0 is enough; group and child ids should avoid 0
        // to stay distinct from it.
        if (hasHeader() && position == 0) {
            // header has only one item, so leave header id at 0.
            return 0;
        }
        return executeForItem(position,
                (stableGroupNumber, differentiator) -> getGroupId(stableGroupNumber),
                (stableGroupNumber, stableSubgroupNumber) -> getChildId(stableGroupNumber, stableSubgroupNumber));
    }

    public abstract long getGroupId(int stableGroupNumber);

    public abstract long getChildId(int stableGroupNumber, int stableSubgroupNumber);

    /*
        executes one of the two callbacks, determined by whether the position is a group or child, and passes
        the stable position of the element in the expanded collection of items displayed in the RecyclerView.
     */
    private <T> T executeForItem(int expandedPosition,
                                 Callable<T> groupCallable,
                                 Callable<T> childCallable) {
        // Shifts the position past the header so that group 0 maps to index 0.
        if (hasHeader()) {
            expandedPosition--;
        }
        // The item count is only a loop bound; groups past getGroupCount are never reached for a
        // valid position. Each lookup walks every preceding group, so it costs linear time per
        // call.
        int count = getItemCount();
        int position = -1;
        for (int stableGroupNumber = 0; stableGroupNumber < count; stableGroupNumber++) {
            ++position;
            if (position == expandedPosition) { // found in a group
                // Groups get -1 as the second argument because they have no child index.
                return groupCallable.call(stableGroupNumber, -1);
            } else if (expandedGroups.contains(stableGroupNumber)) { // found in a child, maybe
                int subEntryCount = getChildrenCount(stableGroupNumber);
                for (int subEntryNumber = 0; subEntryNumber < subEntryCount; subEntryNumber++) {
                    ++position;
                    if (position == expandedPosition) {
                        return childCallable.call(stableGroupNumber, subEntryNumber);
                    }
                }
            }
        }
        // Reached only when the position is beyond the last visible item.
        throw new IllegalStateException("no entry for targetPosition " + expandedPosition);
    }

    /**
     * Two-int callback used to dispatch on whether a position is a group or a child.
     */
    private interface Callable<V> {
        V call(int firstArg, int secondArg);
    }

    public abstract boolean hasHeader();

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    /**
     * Set the listener to be notified when a group in this adapter is expanded
     */
    public void setOnGroupExpandListener(ExpandableRecyclerView.OnGroupExpandListener onGroupExpandListener) {
        this.onGroupExpandListener = onGroupExpandListener;
    }

    /**
     * Set listener to be notified when a child in this adapter is clicked
     */
    public void setOnChildClickListener(ExpandableRecyclerView.OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /*
        converts a stable position of a group to a stable position of the entire screen.
        This may require counting up the number of children which are being displayed.
        throws if none found
     */
    private int getGroupPosition(int group) {
        // Like executeForItem, this counts the header as the first row, so the result is the
        // adapter position also when hasHeader is true.
        int count = getItemCount();
        int position = hasHeader() ? 0 : -1;
        for (int stableGroupNumber = 0; stableGroupNumber < count; stableGroupNumber++) {
            ++position;
            if (stableGroupNumber == group) {
                return position;
            } else if (expandedGroups.contains(stableGroupNumber)) {
                int subEntryCount = getChildrenCount(stableGroupNumber);
                position += subEntryCount;
            }
        }
        throw new IllegalStateException("no entry for targetPosition " + group);
    }

    /**
     * Called when a group view is clicked; does nothing by default.
     */
    protected void onGroupViewClicked(GroupHeaderView holder, int group) {

    }

    /**
     * Called when a child view is clicked; notifies the child click listener.
     */
    protected void onChildViewClicked(int group, int child) {
        if (onChildClickListener != null) {
            onChildClickListener.onChildClick(group, child);
        }
    }

    public boolean isGroupExpanded(int groupIndex) {
        return expandedGroups.contains(groupIndex);
    }

    /**
     * The group is added to the set before its position is computed; the children then sit
     * directly after it and are announced as inserted.
     */
    public void expandGroup(int groupIndex) {
        expandedGroups.add(groupIndex);
        int groupPos = getGroupPosition(groupIndex);
        int count = getChildrenCount(groupIndex);
        // Rebinds the group row so it can reflect its expanded state.
        notifyItemChanged(groupPos);
        notifyItemRangeInserted(groupPos + 1, count);
        if (onGroupExpandListener != null) {
            onGroupExpandListener.onGroupExpand(groupIndex);
        }
    }

    /**
     * Removing first keeps the group's own position unchanged, since only groups before it affect
     * it.
     */
    protected void collapseGroup(int groupIndex) {
        expandedGroups.remove(groupIndex);
        int groupPos = getGroupPosition(groupIndex);
        int count = getChildrenCount(groupIndex);
        notifyItemChanged(groupPos);
        // Uses the current child count, so the count must not have changed since the group was
        // expanded.
        notifyItemRangeRemoved(groupPos + 1, count);
    }

    /**
     * Collapse all expanded groups.
     */
    public void collapseAll() {
        // Only the set is cleared; no change is notified to the RecyclerView here.
        expandedGroups.clear();
    }
}
