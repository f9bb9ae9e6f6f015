/*
 * Shows a spinner of aspect ratios with icons and remembers the ratio string of the current
 * choice. onCreateView builds the adapter from the AspectConstant arrays and attaches a selection
 * listener. The listener stores the mapped ratio, and callers read it with getAspect.
 */
package com.pribelio.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.teltalia.videoformatconverter.R;
import com.pribelio.adapter.AspectAdapter;
import com.evdevex.define.AspectConstant;

@SuppressLint("NewApi") 
public class FragmentAsptect extends Fragment{

	Spinner spinnerAspect;
	AspectAdapter aspectAdapter;
	/**
	 * Null until the listener first fires, since no default is assigned here; the spinner itself
	 * starts at position 0.
	 */
	private String aspect;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		View view = inflater.inflate(R.layout.fragment_asptect, container, false);
		
		spinnerAspect = (Spinner)view.findViewById(R.id.spinnerAspect);
		aspectAdapter = new AspectAdapter(view.getContext(), AspectConstant.ASPECT_VALUE.makeAspectValueArray(), AspectConstant.ASPECT_VALUE.makeAspectImgIdArray());
		spinnerAspect.setAdapter(aspectAdapter);
		
		setAspectOnItemClickListener(view);
		
		return view;
	}
	
	private void setAspectOnItemClickListener(View view) {
		spinnerAspect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		        @Override
		        public void onItemSelected(AdapterView<?> parent,
		                View selectedView, int position, long id) {
		        	
		        		// The position is looked up in the enum, so the third row gives "16:9".
		        		aspect = AspectConstant.ASPECT_VALUE.getAspectValue(position);
		        		}
		

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
		
		});
	}
	
	public String getAspect() {
		return aspect;
	}
	
}
