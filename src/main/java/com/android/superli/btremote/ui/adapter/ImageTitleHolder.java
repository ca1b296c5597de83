/*
 * Holds the three views of an item_image_title page, looked up once when the holder is built so
 * that binding only sets values. A field is null if the inflated layout lacks its id.
 */
package com.android.superli.btremote.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.superli.btremote.R;

public class ImageTitleHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView title;
    public TextView content;

    public ImageTitleHolder(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.item_device_code);
        title = itemView.findViewById(R.id.item_remote_title);
        content = itemView.findViewById(R.id.item_remote_content);
    }
}
