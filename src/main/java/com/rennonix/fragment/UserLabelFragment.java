/*
 * Shows one user label as a small item with a delete icon. Labels longer than 13 characters are
 * cut to 13 followed by "...". The label, handler and index from the constructor are kept,
 * together with the HelperDialog, in package-private fields for LabelDeleteListener, which is
 * built with this fragment.
 */
package com.rennonix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.view.HelperDialog;

@SuppressLint("ValidFragment")
public class UserLabelFragment extends Fragment {
	
	Handler handler;
	String label;
	int index;
	private ImageView deleteIcon;
	private View rootView;
	private TextView labelText;
	HelperDialog labelDialog;
	
	/**
	 * Used when the system recreates the fragment; it leaves label and handler null and index 0.
	 */
	public UserLabelFragment() {}
	
	@SuppressLint("ValidFragment")
	public UserLabelFragment(String label, Handler handler, int index) {
		this.label = label;
		this.handler = handler;
		this.index = index;
	}
	
	
	public final String getLabel() {
		return label;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.user_label_item, container, false);
		labelText = (TextView) rootView.findViewById(R.id.text);
		deleteIcon = (ImageView) rootView.findViewById(R.id.close_icon);
		
		// For example, a 20-character label shows its first 13 characters plus "...", while a
		// label of exactly 13 characters is shown whole.
		if (label != null && label.length() > 13) {
			String s  = label.substring(0, 13);
			s = s + "...";
			labelText.setText(s);
		} else {
			labelText.setText(label);
		}
		
		labelDialog = new HelperDialog(getActivity());
		deleteIcon.setOnClickListener(new LabelDeleteListener(this));
		
		return rootView;
	}
	
	
}
