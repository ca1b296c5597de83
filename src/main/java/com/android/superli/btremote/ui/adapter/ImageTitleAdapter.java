/*
 * Feeds a list of DataBean into a banner. Every page inflates item_image_title, and its
 * ImageTitleHolder gets the bean's image, title and content. viewType is ignored, so all pages
 * share the same layout.
 */
package com.android.superli.btremote.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.DataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageTitleAdapter extends BannerAdapter<DataBean, ImageTitleHolder> {

    public ImageTitleAdapter(List<DataBean> mDatas) {
        super(mDatas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, DataBean data, int position, int size) {
        // imageRes is passed to setImageResource as a drawable resource id, so it must name an
        // existing resource.
        holder.image.setImageResource(data.imageRes);
        holder.title.setText(data.title);
        holder.content.setText(data.content);
    }

}
