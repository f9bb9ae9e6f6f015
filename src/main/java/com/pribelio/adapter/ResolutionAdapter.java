/*
 * Feeds a spinner with resolution rows, each showing an icon and a "WxH" label read from two
 * parallel arrays at the same position. getView reuses the recycled row when there is one and
 * otherwise inflates single_resolution_row, then binds the image and text for the requested
 * position.
 */
package com.pribelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltalia.videoformatconverter.R;

public class ResolutionAdapter extends BaseAdapter {

	private Context context;
	
	TextView resolutionName;
	ImageView resolutionImg;
	private String[] resolution;
	private int[] imgId;

	/**
	 * Expects arrays of equal length in the same order. The row count comes from the label array
	 * alone, so a shorter imgId array would fail in getView.
	 */
	public ResolutionAdapter(Context context, String[] resolution, int[] imgId){
		this.context = context;
		this.resolution = resolution;
		this.imgId = imgId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View singleResolutionRow;
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			singleResolutionRow = layoutInflater.inflate(R.layout.single_resolution_row, parent, false);
		} else {
			singleResolutionRow  = convertView;
		}
		resolutionImg = (ImageView)singleResolutionRow.findViewById(R.id.imgResolution);
		resolutionName = (TextView)singleResolutionRow.findViewById(R.id.txtResolution);
		
		resolutionImg.setImageResource(imgId[position]);
		resolutionName.setText(resolution[position]);
		
		return singleResolutionRow;
	}

	@Override
	public int getCount() {
		return resolution.length;
	}

	@Override
	public String getItem(int position) {
		return resolution[position];
	}

	/**
	 * The item id is the position itself, which the fragment's selection listener uses as the
	 * index into the resolution table.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

}
