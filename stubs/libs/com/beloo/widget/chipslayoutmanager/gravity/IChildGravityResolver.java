package com.beloo.widget.chipslayoutmanager.gravity;

/**
 * Stand-in for ChipsLayoutManager's IChildGravityResolver
 * (com.beloo.widget.chipslayoutmanager.gravity): no registry here serves it. The app writes it as a
 * lambda giving an item's horizontal gravity.
 */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
