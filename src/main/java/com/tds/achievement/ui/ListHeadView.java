/*
 * Builds the header that shows how many achievements are reached out of the total next to a
 * landing icon, plus an optional group with a tick image and the unlocked label. The isLandscape
 * flag given to the constructor flips each orientation: in landscape the header runs horizontally
 * while the icon-and-count group and the label group stack vertically, and in portrait it is the
 * reverse. initLayout builds the views once; updateText then only changes the two counts and
 * whether the label group is shown.
 */
package com.tds.achievement.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tds.common.utils.UIUtils;

class ListHeadView extends LinearLayout {
    TextView reachNumberTextView;
    TextView allNumberTextView;
    LinearLayout reachedContainer;

    /**
     * Defaults to the portrait layout.
     */
    public ListHeadView(Context context) {
        super(context);
        initLayout(false);
    }

    public ListHeadView(Context context, boolean isLandscape) {
        super(context);
        initLayout(isLandscape);
    }

    private void initLayout(boolean isLandscape) {
        Context context = getContext();
        // Landscape wraps its width and fills the parent's height; portrait fills the width and
        // wraps its height.
        if(isLandscape)
        {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
            setOrientation(HORIZONTAL);
        }
        else
        {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            setOrientation(VERTICAL);
        }
        setGravity(Gravity.CENTER);
        //iconView+number
        LinearLayout icon_textLayout = new LinearLayout(context);
        icon_textLayout.setGravity(Gravity.CENTER);
        if(isLandscape)
            icon_textLayout.setOrientation(VERTICAL);
        else
            icon_textLayout.setOrientation(HORIZONTAL);
        //iconView 48*48
        ImageView iconImage = new ImageView(context);
        int iconSize = UIUtils.dp2pxWithScale(UIManager.SCALE, 48);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(iconSize, iconSize);
        iconImage.setLayoutParams(layoutParams);
        iconImage.setImageResource(UIUtils.getDrawableId(context, "ic_achievement_landing_icon"));
        //number+/number
        LinearLayout numberLayout = new LinearLayout(context);
        numberLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // Bottom gravity lines the small 14sp "/total" text up with the bottom of the 30sp reached
        // count instead of centring it.
        numberLayout.setGravity(Gravity.BOTTOM);
        reachNumberTextView = new TextView(context);
        reachNumberTextView.setTextColor(Color.BLACK);
        reachNumberTextView.setTextSize(30);
        reachNumberTextView.setSingleLine();
        allNumberTextView = new TextView(context);
        allNumberTextView.setTextColor(Color.BLACK);
        allNumberTextView.setTextSize(14);
        allNumberTextView.setSingleLine();
        numberLayout.addView(reachNumberTextView);
        numberLayout.addView(allNumberTextView);

        icon_textLayout.addView(iconImage);
        icon_textLayout.addView(numberLayout);

        //Reached
        reachedContainer = new LinearLayout(context);
        reachedContainer.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams reachContainerLayoutParams;
        if(isLandscape)
        {
            reachedContainer.setOrientation(VERTICAL);
            reachContainerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Landscape places the label group 50dp right of the counts with 8dp after it;
            // portrait places it 30dp below with 8dp under it.
            reachContainerLayoutParams.setMargins(UIUtils.dp2pxWithScale(UIManager.SCALE, 50), 0, UIUtils.dp2pxWithScale(UIManager.SCALE, 8), 0);
        }
        else
        {
            reachedContainer.setOrientation(HORIZONTAL);
            reachContainerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            reachContainerLayoutParams.setMargins(0,UIUtils.dp2pxWithScale(UIManager.SCALE, 30),0,UIUtils.dp2pxWithScale(UIManager.SCALE, 8));
        }
        reachedContainer.setLayoutParams(reachContainerLayoutParams);
        ImageView tickImage = new ImageView(context);
        int tickSize = UIUtils.dp2pxWithScale(UIManager.SCALE, 12);
        tickImage.setImageResource(UIUtils.getDrawableId(context, "ic_achievement_reach"));
        tickImage.setLayoutParams(new ViewGroup.LayoutParams(tickSize, tickSize));
        LinearLayout.LayoutParams reachLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        VerticalTextView reachTextView = new VerticalTextView(context,isLandscape);
        reachTextView.setTextSize(10);
        reachTextView.setCustomText(UIUtils.getString(getContext(), "tds_achievement_string_unlocked"));
        if(isLandscape)
        {
            // The 2dp gap goes below the tick in landscape and to its right in portrait, matching
            // the container's orientation.
            reachLayoutParams.setMargins(0,UIUtils.dp2pxWithScale(UIManager.SCALE, 2),0,0);
            // One em of width narrows the landscape label to about one character across.
            reachTextView.setEms(1);
        }
        else
        {
            reachLayoutParams.setMargins(UIUtils.dp2pxWithScale(UIManager.SCALE, 2),0,0,0);
        }
        reachTextView.setLayoutParams(reachLayoutParams);
        reachTextView.setTextColor(Color.BLACK);
        reachTextView.setTypeface(Typeface.DEFAULT_BOLD);
        reachedContainer.addView(tickImage);
        reachedContainer.addView(reachTextView);

        addView(icon_textLayout);
        addView(reachedContainer);
    }

    public void updateText(int reachNum, int allNum, boolean hasReachedRecord) {
        reachNumberTextView.setText(String.valueOf(reachNum));
        // The total gets a leading slash, e.g. 12 and 40 show as "12" and "/40".
        allNumberTextView.setText("/" + allNum);
        // GONE rather than INVISIBLE, so without a reached record the label group takes no space
        // and the counts are centred alone.
        int visibleType = hasReachedRecord? View.VISIBLE : View.GONE;
        reachedContainer.setVisibility(visibleType);
    }
}
