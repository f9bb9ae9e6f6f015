/*
 * Feeds a list view or spinner with aspect rows, each showing one drawable and one label taken
 * from two parallel arrays at the same position. getView reuses a recycled row when one is given
 * and otherwise inflates single_aspect_row, then binds the image and text for that position.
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

public class AspectAdapter extends BaseAdapter {

	private Context context;
	
	TextView aspectName;
	ImageView aspectImg;
	private String[] aspect;
	private int[] imgId;
	
	/**
	 * The two arrays must line up slot for slot. getCount uses only the label array's length, so
	 * imgId needs at least as many entries.
	 */
	public AspectAdapter(Context context, String[] aspect, int[] imgId){
		this.context = context;
		this.aspect = aspect;
		this.imgId = imgId;

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View singleAspectRow;

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			singleAspectRow = layoutInflater.inflate(R.layout.single_aspect_row, parent, false);
		} else {
			singleAspectRow = convertView;
		}
		aspectImg = (ImageView)singleAspectRow.findViewById(R.id.imgAspect);
		aspectName = (TextView)singleAspectRow.findViewById(R.id.txtAspect);
		
		aspectImg.setImageResource(imgId[position]);
		aspectName.setText(aspect[position]);
		
		return singleAspectRow;
	}

	@Override
	public int getCount() {
		return aspect.length;
	}

	@Override
	public String getItem(int position) {
		return aspect[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
