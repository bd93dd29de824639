/*
 * Feeds a flat list of ListItemWrapper rows to a list, turning each row's itemType into one of
 * four views: a count header (1), an achievement row (2), a not-reached view (3) or a placeholder
 * (4). setData replaces the rows and the status pair, then asks for a full rebind;
 * onCreateViewHolder builds a view by type and onBindViewHolder fills it from the wrapper at that
 * position. Tapping an achievement row opens a DetailDialog for that bean, and a tap while this
 * adapter's last dialog is showing is ignored.
 */
package com.tds.achievement.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.tds.achievement.TapAchievementBean;
import com.tds.common.utils.NavigationBarUtil;

import e.a.e.a.C;

import java.util.ArrayList;
import java.util.List;

class ListAdapter extends C.a_2<C.x> {
    private List<ListItemWrapper> beanList = new ArrayList<>();
    /**
     * Most recently opened detail dialog, kept so that a tap while it is showing does nothing.
     */
    private DetailDialog dialog;
    /**
     * Status pair from the last setData, handed unchanged to each new DetailDialog.
     */
    private Pair<String, String> status;
    private boolean isLandscape;

    public ListAdapter(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end report type 0.
        if (beanList!= null && position < beanList.size() )
            return beanList.get(position).itemType;
        else return 0;
    }

    @Override
    public void onBindViewHolder(C.x holder, int position) {
        // 1: header, 2: list item, 4: empty placeholder
        switch (getItemViewType(position)) {
            case 1:
                ((ListHeadViewHolder) holder).setData(beanList.get(position));
                break;
            case 2:
                TapAchievementBean bean = beanList.get(position).achievement;
                ((ListItemViewHolder) holder).setAchievementBean(bean, beanList.get(position).itemPosition);
                // A new listener is set on every bind, replacing the previous one, so a reused row
                // opens the bean it now shows rather than an earlier one.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()){
                            return;
                        }
                        Context context = holder.itemView.getContext();
                        // The item view's context must be an Activity, since DetailDialog is built
                        // from one.
                        dialog = new DetailDialog((Activity)context,bean,status);
                        NavigationBarUtil.focusNotAle(dialog.getWindow());
                        dialog.show();
                        NavigationBarUtil.hideNavigationBar(dialog.getWindow());
                        NavigationBarUtil.clearFocusNotAle(dialog.getWindow());
                    }
                });
                break;
            // Type 3 rows have no case here, so their view is never filled with row data.
            case 4:
                ((ListEmptyViewHolder) holder).setData(beanList.get(position).itemPosition);
                break;
        }
    }

    @Override
    public C.x onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1: header, 2: list item, 3: not reached, 4: empty placeholder
        switch (viewType) {
            case 1:
                return new ListHeadViewHolder(new ListHeadView(parent.getContext(), isLandscape));
            case 4:
                return new ListEmptyViewHolder(new ListPlaceHolderView(parent.getContext(), isLandscape));
            // Not-reached rows reuse ListEmptyViewHolder, whose setData ignores any view that is
            // not a ListPlaceHolderView.
            case 3:
                return new ListEmptyViewHolder(new ListNotReachView(parent.getContext(), isLandscape));
            case 2:
                return new ListItemViewHolder(new ListItemView(parent.getContext(), isLandscape));
        }
        return null;
    }

    public void setData(List<ListItemWrapper> list, Pair<String, String> status) {
        this.status = status;
        // Rows are copied into the adapter's own list, so later edits to the caller's list don't
        // show until setData runs again.
        beanList.clear();
        beanList.addAll(list);
        notifyDataSetChanged();
    }


    static class ListHeadViewHolder extends C.x {

        public ListHeadViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(ListItemWrapper listHeadBean){
            ((ListHeadView)itemView).updateText(listHeadBean.reachNum, listHeadBean.allNum, listHeadBean.hasReachedRecord);
        }
    }

    static class ListItemViewHolder extends C.x {

        public ListItemViewHolder(View itemView) {
            super(itemView);
        }

        public void setAchievementBean(TapAchievementBean bean, int position){
            ((ListItemView)itemView).setSourceBean(bean,position);
        }
    }

    static class ListEmptyViewHolder extends C.x {

        public ListEmptyViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(int num){
            // Only the placeholder view takes a position; other views are left alone.
            if (itemView instanceof ListPlaceHolderView){
                ((ListPlaceHolderView) itemView).setPosition(num);
            }
        }
    }
}
