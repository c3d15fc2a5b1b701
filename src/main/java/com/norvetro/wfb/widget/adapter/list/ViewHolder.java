/*
 * Wraps one inflated row view and gives chained setters that find child views by id, caching each
 * lookup in a SparseArray. The constructor inflates the layout against the parent without
 * attaching it, and tags the root view with the holder. Images load either straight from a
 * resource or through Picasso, either with a placeholder and a CircleTransform or with neither.
 */
package com.norvetro.wfb.widget.adapter.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.norvetro.wfb.widget.CircleTransform;

public class ViewHolder {
    /**
     * Holds the row's item, which BaseListAdapter sets before binding.
     */
    Object tag;
    public int layoutId;
    private int position;
    private final Context context;
    private View itemView;
    private final SparseArray<View> views;

    protected ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.layoutId = layoutId;
        this.views = new SparseArray<View>();
        this.itemView= LayoutInflater.from(context).inflate(layoutId,parent,false);
        // The tag lets code that holds the row view get back to its holder.
        this.itemView.setTag(this);
    }

    static ViewHolder create(Context context, View itemView, ViewGroup parent, int layoutId, int position) {
        return new ViewHolder(context, parent, layoutId, position);
    }

    public View getItemView(){
        return this.itemView;
    }


    /**
     * A found view is cached. A null result is stored too, but it reads back as a miss, so it is
     * looked up again. The cast is unchecked, so a wrong target type fails with ClassCastException
     * at the caller.
     */
    protected <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setImageResource2(int viewId, int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Null text leaves the view's current text in place.
     */
    public ViewHolder setText2(int viewId, String text) {
        if (text != null) {
            TextView view = findView(viewId);
            view.setText(text);
        }
        return this;
    }

    /**
     * A null object leaves the existing tag unchanged.
     */
    public ViewHolder setTag2(int viewId, Object o) {
        if (o != null) {
            View view = findView(viewId);
            view.setTag(o);
        }
        return this;
    }

    public ViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public void setItem(Object item) {
        tag = item;
    }

    public ViewHolder loadImage(int viewId, String url, int defaultImage) {
        ImageView iv = findView(viewId);
        // A null or empty URL shows defaultImage directly. Otherwise the URL, defaultImage, a
        // CircleTransform and the view are passed to Picasso.
        if (!"".equals(url) && url != null) {
            Picasso.with(context).load(url)
                    .placeholder(defaultImage)
                    .transform(new CircleTransform()) // 圆角转换
                    .into(iv);
        } else {
            iv.setImageResource(defaultImage);
        }
        return this;
    }

    public ViewHolder loadImageNoPlaceholder(int viewId, String url) {
        // A null or empty URL leaves whatever image the view already shows.
        if (!"".equals(url) && url != null) {
            ImageView iv = findView(viewId);
            Picasso.with(context).load(url)
                    .into(iv);
        }

        return this;
    }
}
