/*
 * Lists the selectable themes, each with a swatch tinted by its colour resource and a radio button
 * checked when its key equals ColorResolver's current theme. Tapping a row or its button plays a
 * ripple, switches the theme in ColorResolver, rebinds every row so the check moves, and posts the
 * chosen ThemeItem on the default EventBus. Unlike the language list, the selection lives in
 * ColorResolver and not in the adapter.
 */
package com.android.superli.btremote.ui.adapter;

import theme.ThemeItem;
import theme.ColorResolver;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.magicasakurax.RippleAnimation;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;

import org.greenrobot.eventbus.EventBus;

public class ThemeAdpter extends SingleAdapter<ThemeItem> {
    public ThemeAdpter(Context context){
        super(context, R.layout.item_theme);
    }

    @Override
    protected void bindItem(SuperViewHolder helper, final ThemeItem item, int position) {
        super.bindItem(helper, item, position);
        ImageView iv_flag = helper.getView(R.id.iv_flag);
        TextView tv_name = helper.getView(R.id.tv_theme_name);
        RadioButton rb_theme = helper.getView(R.id.rb_theme);
        tv_name.setText(item.label);
        iv_flag.setColorFilter(ContextCompat.getColor(context,item.colorRes));
        // Keys are compared here, not the labels that are shown.
        if(ColorResolver.getCurrentTheme().equals(item.key)){
            rb_theme.setChecked(true);
        }else{
            rb_theme.setChecked(false);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RippleAnimation.create(v)
                        .setDuration(250L)
                        .start();
                // The theme must be set before the rebind, so each row reads the new current theme
                // when it decides its checked state.
                ColorResolver.setTheme(item.key);
                notifyDataSetChanged();
                EventBus.getDefault().post(item);
            }
        };
        ClickUtils.setSafeClickListener(rb_theme, listener);
        ClickUtils.setSafeClickListener(helper.getItemView(), listener);
    }
}
