/*
 * Shows a spinner of output resolutions with icons and keeps the chosen width and height in
 * pixels. onCreateView builds the adapter from the ResolutionConstant arrays, preselects a row and
 * attaches a listener. Each selection maps the position to a width and a height, which callers
 * read through getScreenWidth and getScreenHeight.
 */
package com.pribelio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.teltalia.videoformatconverter.R;
import com.pribelio.adapter.ResolutionAdapter;
import com.evdevex.define.ResolutionConstant;

public class FragmentResolutionSpinner extends Fragment{
	
	Spinner spinnerResolution;
	ResolutionAdapter resolutionAdapter;
	/**
	 * Both stay 0 until the listener has run; after that they are set together in the same
	 * callback from the same position.
	 */
	private int numOfWidthPixels;
	private int numOfHeightPixels;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		View view = inflater.inflate(R.layout.fragment_resolution_spinner, container, false);
		
		spinnerResolution = (Spinner)view.findViewById(R.id.spinnerResolution);
		resolutionAdapter = new ResolutionAdapter(view.getContext(), ResolutionConstant.RESOLUTION_VALUE.makeResolutionValueArray(), ResolutionConstant.RESOLUTION_VALUE.makeResolutionImgIdArray());
		spinnerResolution.setAdapter(resolutionAdapter);
		// Position 4 is the "320x240" row.
		spinnerResolution.setSelection(4);
		
		setResolutionOnItemClickListener(view);
		
		return view;
	}

	private void setResolutionOnItemClickListener(View view) {
		spinnerResolution.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		        @Override
		        public void onItemSelected(AdapterView<?> parent,
		                View selectedView, int position, long id) {

		        			// The position indexes the enum directly, so position 29 yields 1920
		        			// by 1080. An unmatched position falls back to 640 by 480.
		        			numOfWidthPixels = ResolutionConstant.RESOLUTION_VALUE.getResolutionWidthValue(position);
		        			numOfHeightPixels = ResolutionConstant.RESOLUTION_VALUE.getResolutionHeightValue(position);

		        		}
		

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
		
		});
	}
	
	public int getScreenWidth() {
		return numOfWidthPixels;
	}
	
	public int getScreenHeight() {
		return numOfHeightPixels;
	}
}
