/*
 * Shows one welcome page using the image resource given through setImageRes. onCreateView reads
 * imageRes once, so setImageRes must be called before the view is created. Only the page showing
 * welcome_4 finds the start button and gives it a WelcomeButtonListener.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.rennonix.R;

public class WelcomeFragment extends Fragment {
	
	public final void setImageRes(int imageRes) {
		this.imageRes = imageRes;
	}

	private int imageRes;
	private ImageView imageView;
	private Button button;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.welcome_fragment, container, false);
		imageView = (ImageView) rootView.findViewById(R.id.imageView);
		imageView.setImageResource(imageRes);
		// only the last page shows the start button
		if (imageRes == R.drawable.welcome_4) {
			// On every other page button stays null, because the lookup and listener happen only
			// in this branch.
			button = (Button) rootView.findViewById(R.id.start_button);
			button.setOnClickListener(new WelcomeButtonListener(this));
		}
		return rootView;
	}
	
}
