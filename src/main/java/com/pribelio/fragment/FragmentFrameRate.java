/*
 * Shows a plain spinner of frame-rate labels and remembers the rate of the current choice.
 * onCreateView fills an ArrayAdapter from FrameRateConstant, preselects a row and attaches a
 * listener. The listener converts the selected label to a number, which callers read through
 * getFrameRate.
 */
package com.pribelio.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.teltalia.videoformatconverter.R;
import com.evdevex.define.FrameRateConstant;

@SuppressLint("NewApi") 
public class FragmentFrameRate extends Fragment{
	
	Spinner spinnerFrameRate;
	ArrayAdapter<String> frameRateAdapter;
	/**
	 * Stays 0.0 until the listener has run at least once.
	 */
	private double frameRate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		View view = inflater.inflate(R.layout.fragment_frame_rate, container, false);
		
		spinnerFrameRate = (Spinner)view.findViewById(R.id.spinnerFrameRate);
		frameRateAdapter = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item, FrameRateConstant.FRAME_RATE_VALUE.makeFrameRateValueArray());
		spinnerFrameRate.setAdapter(frameRateAdapter);
		// Position 7 is the "16p" row, the same rate getFrameRateValue returns as its fallback.
		spinnerFrameRate.setSelection(7);
		
		setFrameRateOnItemClickListener(view);
		
		return view;
	}

	private void setFrameRateOnItemClickListener(View view) {
		spinnerFrameRate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		        @Override
		        public void onItemSelected(AdapterView<?> parent,
		                View selectedView, int position, long id) {
		        	
		                // Unlike the other fragments, this one resolves the rate from the selected
		                // label text rather than from the position.
		                String selectedItem = String.valueOf(spinnerFrameRate.getSelectedItem());
		        		
		        		frameRate = FrameRateConstant.FRAME_RATE_VALUE.getFrameRateValue(selectedItem);

		        		}
		

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
		
		});
	}
	
	public double getFrameRate() {
		return frameRate;
	}
}
