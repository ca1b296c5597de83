/*
 * A bottom-navigation tab built entirely in code: a 24dp icon above a 10sp title, centred in a
 * FrameLayout, with a hidden badge drawn over them. Selecting the tab switches the icon tint and
 * title colour between colorPrimary and colorDefault. The badge text is the only place the unread
 * count is kept: setUnreadCount writes a capped string and getUnreadCount parses it back. position
 * stays -1 until setTabPosition assigns it, and assigning 0 also selects the tab.
 */
package com.android.superli.btremote.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.android.superli.btremote.R;

public class BottomBarTab extends FrameLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView badgeView;
    private int position = -1;
    /**
     * Saved in initView because setSelected needs a Context to resolve colours.
     */
    private Context context;

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title) {
        this(context, null, icon, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, @DrawableRes int icon, CharSequence title) {
        this(context, attrs, 0, icon, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, @DrawableRes int icon, CharSequence title) {
        super(context, attrs, defStyleAttr);
        initView(context, icon, title);
    }

    /**
     * Converts dp to pixels for the current display and truncates the result; for example, 17dp at
     * density 1.5 gives 25.5, which becomes 25.
     */
    private int dpToPx(Context context,float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,context.getResources().getDisplayMetrics());
    }

    private void initView(Context context, @DrawableRes int icon, CharSequence title) {
        this.context = context;
        // Uses the theme's borderless ripple as the background; the TypedArray is recycled only
        // after the drawable has been read from it.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.selectableItemBackgroundBorderless});
        Drawable drawable = typedArray.getDrawable(0);
        setBackgroundDrawable(drawable);
        typedArray.recycle();

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mainLayout.setLayoutParams(layoutParams);

        iconView = new ImageView(context);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconView.setImageResource(icon);
        iconView.setLayoutParams(iconParam);
        iconView.setColorFilter(ContextCompat.getColor(context, R.color.colorDefault));
        mainLayout.addView(iconView);

        titleView = new TextView(context);
        titleView.setText(title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        titleView.setTextSize(10);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.colorDefault));
        titleView.setLayoutParams(titleParams);
        mainLayout.addView(titleView);

        addView(mainLayout);

        // 18dp is both the badge's fixed height and its minimum width, so a one-digit badge is at
        // least as wide as it is tall, and longer text widens it.
        int minSize = dpToPx(context,18);
        int hPadding = dpToPx(context,4);
        badgeView = new TextView(context);
        badgeView.setBackgroundResource(R.drawable.bg_slogan);
        badgeView.setMinWidth(minSize);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setPadding(hPadding,0,hPadding,0);
        badgeView.setGravity(Gravity.CENTER);
        // The badge is centred in the frame; the left and bottom margins then move it right of and
        // above the centre.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,minSize);
        lp.gravity = Gravity.CENTER;
        lp.leftMargin = dpToPx(context,17);
        lp.bottomMargin = dpToPx(context,14);
        badgeView.setLayoutParams(lp);
        badgeView.setVisibility(View.GONE);
        addView(badgeView);
    }

    public int getTabPosition() {
        return position;
    }

    public int getUnreadCount() {
        // Works back from the text setUnreadCount wrote: empty text gives 0, "99+" gives 99, and
        // any other text is parsed, with 0 for text that is not an integer. After
        // setUnreadCount(150) this returns 99, not 150; after setUnreadCount(-3) the text is "0",
        // so it returns 0.
        if (TextUtils.isEmpty(badgeView.getText())){
            return 0;
        }else if (badgeView.getText().toString().equals("99+")){
            return 99;
        }else {
            int count = 0;
            try {
                count = Integer.valueOf(badgeView.getText().toString());
            }catch (Exception e){

            }
            return count;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call keeps the View's selected state, which drawable states use, in step with
        // the colours.
        super.setSelected(selected);
        if (selected) {
            iconView.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
            titleView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            iconView.setColorFilter(ContextCompat.getColor(context, R.color.colorDefault));
            titleView.setTextColor(ContextCompat.getColor(context, R.color.colorDefault));
        }
    }


    public void setTabPosition(int position) {
        this.position = position;
        // Only position 0 selects the tab automatically; other positions leave the selection as it
        // is, so deselecting needs setSelected(false).
        if (position == 0) {
            setSelected(true);
        }
    }

    public void setUnreadCount(int unreadCount) {
        // A count of zero or less stores "0" instead of clearing the text, and hides the badge.
        if (unreadCount <= 0){
            badgeView.setText(String.valueOf(0));
            badgeView.setVisibility(View.GONE);
        }else {
            badgeView.setVisibility(View.VISIBLE);
            // 7 is shown as "7", but 100 or more is shown as "99+".
            if (unreadCount > 99){
                badgeView.setText("99+");
            }else {
                badgeView.setText(String.valueOf(unreadCount));
            }
        }
    }
}
