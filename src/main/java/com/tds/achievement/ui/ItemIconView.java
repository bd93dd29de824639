/*
 * Draws one achievement's badge as a fixed-size stack of layered views: the icon with a highlight
 * and a hexagon or round cover, a translucent cover over its unreached part, a progress bubble
 * with a percent label, a crown, and a rarity strip along the bottom. The isDetail flag given to
 * the constructor picks the larger or smaller set of sizes, and initLayout builds and stacks the
 * children once. setData then reads one achievement and only switches images, texts, visibility
 * and the cover height. It calls setLevelInfo to fill the rarity strip for the level it derived.
 */
package com.tds.achievement.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tds.achievement.TapAchievementBean;
import com.tds.common.utils.UIUtils;
import com.tds.common.widgets.image.TdsImage;

class ItemIconView extends FrameLayout {
    ImageView levelImage;
    ImageView iconHighlightCoverImage;
    ImageView iconHexagonCoverImage;
    ImageView progressImage;
    ImageView iconImage;
    TextView progressText;
    View progressCoverImage;
    ImageView ultraRareBgImage;
    ImageView crownImage;
    TextView levelText;
    /**
     * Set only by the constructors and read by initLayout and setData; it selects the detail
     * sizes, e.g. a 100dp icon instead of 72dp.
     */
    boolean isDetail;
    ImageView leftRarityImage;
    ImageView rightRarityImage;

    public ItemIconView(Context context, boolean isDetail) {
        super(context);
        this.isDetail = isDetail;
        initLayout();
    }

    /**
     * Same as the two-argument constructor with isDetail false, giving the smaller badge.
     */
    public ItemIconView(Context context) {
        super(context);
        this.isDetail = false;
        initLayout();
    }

    private Drawable getProgressCoverDrawable(){
        GradientDrawable shape = new GradientDrawable();
        // White with alpha 0xb3, about 70% opaque, so the icon stays faintly visible under the
        // cover.
        shape.setColor(0xb3ffffff);
        return shape;
    }

    /**
     * Appends a percent sign drawn at 8dp to the given digits, e.g. "37" becomes "37%" with the
     * sign smaller than the 12sp digits of progressText.
     */
    private SpannableStringBuilder getProgressString(String str){
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        SpannableString ss = new SpannableString("%");
        ss.setSpan(new AbsoluteSizeSpan(8,true), 0,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);
        return ssb;
    }

    private void initLayout(){
        // Clears any children first, so a second call rebuilds the badge instead of adding another
        // stack.
        removeAllViews();
        LayoutParams layoutParams;
        int normalHeight = UIUtils.dp2pxWithScale(UIManager.SCALE, 108);
        int detailHeight = UIUtils.dp2pxWithScale(UIManager.SCALE, 136);
        // The whole badge is 150x108dp, or 178x136dp in detail mode, each converted to pixels with
        // UIManager.SCALE.
        setLayoutParams(new LayoutParams(UIUtils.dp2pxWithScale(UIManager.SCALE, isDetail? 178 : 150), isDetail? detailHeight : normalHeight));
        iconImage = new ImageView(getContext());
        int iconSize = UIUtils.dp2pxWithScale(UIManager.SCALE, isDetail ? 100 : 72);
        // This one params object is shared by iconImage and both cover images, so the three views
        // occupy the same square and changing its fields moves all three.
        layoutParams =  new LayoutParams(iconSize,iconSize);
        layoutParams.topMargin = UIUtils.dp2pxWithScale(UIManager.SCALE, 21);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconImage.setLayoutParams(layoutParams);
        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //highlight封面大小同iconImage
        iconHighlightCoverImage = new ImageView(getContext());
        iconHighlightCoverImage.setLayoutParams(layoutParams);
        iconHighlightCoverImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_icon_highlight_cover"));
        //六边形封面大小同iconImage
        iconHexagonCoverImage = new ImageView(getContext());
        iconHexagonCoverImage.setLayoutParams(layoutParams);
        iconHexagonCoverImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_icon_hexagon_cover"));
        //右上皇冠,尺寸14,上边距13,右边距47
        crownImage = new ImageView(getContext());
        crownImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_full_crown"));
        int crownSize = UIUtils.dp2pxWithScale(UIManager.SCALE, 14);
        layoutParams = new LayoutParams(crownSize, crownSize);
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.topMargin = UIUtils.dp2pxWithScale(UIManager.SCALE, 13);
        layoutParams.rightMargin = UIUtils.dp2pxWithScale(UIManager.SCALE, 47);
        crownImage.setLayoutParams(layoutParams);
        //进度覆盖宽度同iconImage
        progressCoverImage = new View(getContext());
        // Same width, top margin and gravity as the icon but starting at zero height: setData
        // grows it downward from the icon's top edge to hide the part not yet reached.
        layoutParams =  new LayoutParams(iconSize, 0);
        layoutParams.topMargin = UIUtils.dp2pxWithScale(UIManager.SCALE, 21);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        progressCoverImage.setLayoutParams(layoutParams);
        progressCoverImage.setBackground(getProgressCoverDrawable());
        //右上进度气泡,尺寸34边距9
        progressImage = new ImageView(getContext());
        int progressSize = UIUtils.dp2pxWithScale(UIManager.SCALE, 34);
        layoutParams = new LayoutParams(progressSize,progressSize);
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.topMargin = UIUtils.dp2pxWithScale(UIManager.SCALE, 9);
        progressImage.setLayoutParams(layoutParams);
        progressImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_progress_bubble"));
        // The bubble and its text start hidden; setData shows them only for multi-step
        // achievements with partial progress.
        progressImage.setVisibility(View.GONE);
        //进度气泡上的进度百分比文字
        progressText = new TextView(getContext());
        // Reuses the bubble's params object, so the text box sits exactly over the 34dp bubble and
        // centres the percentage on it.
        progressText.setLayoutParams(layoutParams);
        progressText.setTextColor(0xffffffff);
        progressText.setTextSize(12);
        progressText.setGravity(Gravity.CENTER);
        progressText.setIncludeFontPadding(false);
        progressText.setVisibility(View.GONE);
        //ultraRare背景
        ultraRareBgImage = new ImageView(getContext());
        // The leaf background is as wide as the badge is tall (108 or 136dp) and 45dp high, pinned
        // to the bottom centre; it stays hidden until setLevelInfo sees level 4.
        layoutParams = new LayoutParams(isDetail? detailHeight : normalHeight, UIUtils.dp2pxWithScale(UIManager.SCALE, 45));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = UIUtils.dp2pxWithScale(UIManager.SCALE, isDetail? 17 : 13);
        ultraRareBgImage.setLayoutParams(layoutParams);
        ultraRareBgImage.setImageResource(UIUtils.getDrawableId(getContext(), isDetail ? "ic_achievement_leaves_detail" : "ic_achievement_leaves"));
        ultraRareBgImage.setVisibility(View.GONE);
        //等级图
        levelImage = new ImageView(getContext());
        levelImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The strip width reuses the normal height value (108dp) in both modes; only detail mode
        // lifts it 3dp off the bottom.
        layoutParams = new LayoutParams(normalHeight, UIUtils.dp2pxWithScale(UIManager.SCALE, 30));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        if (isDetail){
            layoutParams.bottomMargin = UIUtils.dp2pxWithScale(UIManager.SCALE, 3);
        }
        levelImage.setLayoutParams(layoutParams);

        // levelText. [leftImage,levelText,rightImage]
        LinearLayout textLayout = new LinearLayout(getContext());
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, UIUtils.dp2pxWithScale(UIManager.SCALE, 20));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = UIUtils.dp2pxWithScale(UIManager.SCALE, isDetail ? 10 : 7);
        textLayout.setLayoutParams(layoutParams);
        textLayout.setGravity(Gravity.CENTER);
        leftRarityImage = new ImageView(getContext());
        int rarityImageWidth = UIUtils.dp2pxWithScale(UIManager.SCALE, 18);
        layoutParams = new LayoutParams(rarityImageWidth, rarityImageWidth);
        leftRarityImage.setLayoutParams(layoutParams);
        leftRarityImage.setScaleType(ImageView.ScaleType.FIT_XY);  //IMAGE FULL FILL
        rightRarityImage = new ImageView(getContext());
        rightRarityImage.setLayoutParams(layoutParams);
        rightRarityImage.setScaleType(ImageView.ScaleType.FIT_XY);
        levelText = new TextView(getContext());
        levelText.setTextColor(0xffffffff);
        levelText.setTextSize(10);
        // setLetterSpacing exists only from API 21, so older devices keep normal spacing.
        if (Build.VERSION.SDK_INT >= 21) {
            levelText.setLetterSpacing(-0.1f);
        }
        int levelTextPadding = UIUtils.dp2pxWithScale(UIManager.SCALE, 2);
        levelText.setPadding(levelTextPadding,0,levelTextPadding,0);
        textLayout.addView(leftRarityImage);
        textLayout.addView(levelText);
        textLayout.addView(rightRarityImage);

        // Add order is drawing order: each later child draws over the earlier ones, so the covers
        // sit above iconImage and the rarity text above the level strip.
        addView(progressImage); //1
        addView(progressText); //2
        addView(iconImage); //3
        addView(iconHighlightCoverImage); //4
        addView(iconHexagonCoverImage); //5
        addView(progressCoverImage); //6
        addView(crownImage); //7
        addView(ultraRareBgImage);  //8
        addView(levelImage);  //9
        addView(textLayout);  //10

    }

    private void setLevelInfo(int level){
        int avaliableWidth = UIUtils.dp2pxWithScale(UIManager.SCALE, 70);
        // shrink the text until the longest rarity label fits
        while (levelText.getPaint().measureText(UIUtils.getString(getContext(), "tds_achievement_string_rarity_uncommon")) > avaliableWidth) {
            // getTextSize returns pixels, so each pass drops 2px and sets the size back in pixel
            // units; e.g. a 30px size whose label measures too wide becomes 28px and is measured
            // again. Once the label fits, later calls skip the loop.
            int newTextSize = (int) levelText.getTextSize() - 2;
            levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        }
        // Levels 1 to 4 pick the common, uncommon, rare and ultra rare images and label, and only
        // 4 shows the leaf background. The -1 that setData passes for hidden achievements, and any
        // other value, clears the strip and label.
        switch (level){
            case 1:
                levelImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_level_common"));
                leftRarityImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_rarity_common_left"));
                levelText.setText(UIUtils.getString(getContext(), "tds_achievement_string_rarity_common"));
                rightRarityImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_rarity_common_right"));
                ultraRareBgImage.setVisibility(GONE);
                break;
            case 2:
                levelImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_level_uncommon"));
                leftRarityImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_rarity_uncommon_left"));
                levelText.setText(UIUtils.getString(getContext(), "tds_achievement_string_rarity_uncommon"));
                rightRarityImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_rarity_uncommon_right"));
                ultraRareBgImage.setVisibility(GONE);
                break;
            case 3:
                levelImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_level_rare"));
                leftRarityImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_rarity_rare_left"));
                levelText.setText(UIUtils.getString(getContext(), "tds_achievement_string_rarity_rare"));
                rightRarityImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_rarity_rare_right"));
                ultraRareBgImage.setVisibility(GONE);
                break;
            case 4:
                levelImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_level_ultra_rare"));
                leftRarityImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_rarity_ultrarare_left"));
                levelText.setText(UIUtils.getString(getContext(), "tds_achievement_string_rarity_ultra_rare"));
                rightRarityImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_rarity_ultrarare_right"));
                ultraRareBgImage.setVisibility(VISIBLE);
                break;
            case -1:
            default:
                levelImage.setImageDrawable(null);
                levelImage.setImageDrawable(null);
                leftRarityImage.setImageDrawable(null);
                levelText.setText("");
                rightRarityImage.setImageDrawable(null);
                ultraRareBgImage.setVisibility(GONE);
                break;
        }
    }

    public void setData(TapAchievementBean achievementBean){
        // A null bean leaves the view showing whatever it last displayed.
        if (achievementBean == null){
            return;
        }
        int level;
        // Fully reached or visible achievements load their real icon, with a placeholder while it
        // loads, and take their level from the stats; otherwise the generic hidden icon is shown
        // and level -1 clears the rarity strip.
        if (achievementBean.isFullReached() || achievementBean.isVisible()){   //可见，加载图片
            iconHighlightCoverImage.setVisibility(View.VISIBLE);
            TdsImage.get(getContext()).load(achievementBean.getAchieveIcon()).placeholder(UIUtils.getDrawableId(getContext(), "ic_achievement_icon_placeholder")).into(iconImage);
            level = achievementBean.getStats().getLevel();
        } else {
            iconHighlightCoverImage.setVisibility(View.GONE);
            iconImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_icon_invisible"));
            level = -1;
        }
        setLevelInfo(level);

        // A full achievement gets the crown and the hexagon cover and every other one gets the
        // round cover, both set on every call so a previous bean's cover never lingers.
        if (achievementBean.isFullAchievement()) {
            crownImage.setVisibility(VISIBLE);
            iconHexagonCoverImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_icon_hexagon_cover"));
        } else {
            crownImage.setVisibility(GONE);
            iconHexagonCoverImage.setImageResource(UIUtils.getDrawableId(getContext(), "ic_achievement_icon_round_cover"));
        }

        iconHexagonCoverImage.setVisibility(VISIBLE);

        // The bubble needs all four: visible, not fully reached, more than one step, and at least
        // one step reached; e.g. 2 of 5 steps shows it, while 0 of 5 or a single-step achievement
        // does not.
        if (achievementBean.isVisible() && !achievementBean.isFullReached() && achievementBean.getStep() > 1 && achievementBean.getReachedStep() > 0) {
            progressImage.setVisibility(VISIBLE);
            progressText.setVisibility(VISIBLE);
        }else {
            progressImage.setVisibility(GONE);
            progressText.setVisibility(GONE);
        }

        if (achievementBean.isVisible()){
            progressCoverImage.setVisibility(VISIBLE);
        } else {
            progressCoverImage.setVisibility(GONE);
        }

        String progressPrecent = "";
        // Integer percentage, truncated: 3 of 8 steps gives 300/8 = 37, shown as "37%". The text
        // is set even when the bubble is hidden.
        int percentage = achievementBean.getReachedStep() * 100 / achievementBean.getStep();
        progressPrecent += percentage;
        progressText.setText(getProgressString(progressPrecent));

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressCoverImage.getLayoutParams();
        // Cover height is in pixels: with nothing reached it covers the whole 72dp (detail 100dp)
        // icon; otherwise it spans the unreached share of 59dp (detail 85dp), e.g. 1 of 4 steps in
        // list mode gives 59dp*3/4, about 44dp, and all steps reached give 0.
        if (achievementBean.getReachedStep() == 0){
            params.height = UIUtils.dp2pxWithScale(UIManager.SCALE, isDetail? 100 : 72);
        } else {
            int maxNum = UIUtils.dp2pxWithScale(UIManager.SCALE, isDetail? 85 : 59);
            // Multiplying before dividing keeps the integer result from collapsing to 0 for
            // fractions below one.
            params.height = maxNum*(achievementBean.getStep() - achievementBean.getReachedStep())/achievementBean.getStep();
        }
    }
}
