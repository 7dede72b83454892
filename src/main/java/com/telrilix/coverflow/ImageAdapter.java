/*
 * Serves drawable resource ids to a gallery. setResources swaps the array and tells observers,
 * getCount and getItem read the array, and getView fills a reused or new ImageView with the id at
 * each position.
 */
package com.telrilix.coverflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The covers of a CoverFlow from drawable resources, one ImageView each.
 */
public class ImageAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Starts empty, so getCount is 0 until setResources is called.
	 */
	private int[] resources = new int[0];

	public ImageAdapter(Context context) {
		this.context = context;
	}

	public void setResources(int[] resources) {
		this.resources = resources;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return resources.length;
	}

	@Override
	public Object getItem(int position) {
		return resources[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView; anything else is replaced by a
		// new one.
		ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		iv.setImageResource(resources[position]);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return iv;
	}
}
