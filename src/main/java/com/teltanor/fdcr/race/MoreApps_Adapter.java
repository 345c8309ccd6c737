package com.teltanor.fdcr.race;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * One logo a cell for the MoreApps grid. ids and imageUrls are filled together, so the same index
 * names an app and its logo.
 */
public class MoreApps_Adapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> ids;
    private final ArrayList<String> imageUrls;
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    public MoreApps_Adapter(Context context, ArrayList<String> ids, ArrayList<String> imageUrls) {
        this.context = context;
        this.ids = ids;
        this.imageUrls = imageUrls;
        // The loader is process-wide; it is set up by the first adapter.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageLoader.displayImage(imageUrls.get(position), imageView);
        return imageView;
    }
}
