/*
 * Shows one scope entry with a delete icon, cutting text longer than 13 characters to 13 plus
 * "...". The delete listener is attached in onStart, so each start sets a new ScopeClickListener
 * built with this fragment and the activity. The scopeListener given to the constructor stays in a
 * package-private field.
 */
package com.rennonix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.ReminderListener;
import com.rennonix.listener.BaseClickListener;

/**
 * 动态范围
 *
 */
@SuppressLint("ValidFragment")
public class UserScopeFragment extends Fragment {

	String scope;
	ReminderListener scopeListener;
	private ImageView deleteIcon;
	private BaseClickListener clickListener;
	private View rootView;
	private TextView scopeText;
	
	/**
	 * Used when the system recreates the fragment; scope and scopeListener stay null.
	 */
	public UserScopeFragment() {}
	
	@SuppressLint("ValidFragment")
	public UserScopeFragment(String scope, ReminderListener scopeListener) {
		this.scope = scope;
		this.scopeListener = scopeListener;
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
				
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.user_scope_item, container, false);
		scopeText = (TextView) rootView.findViewById(2131100947);
		deleteIcon = (ImageView) rootView.findViewById(2131100948);
		
		// For example, a 15-character scope is shown as its first 13 characters followed by "...".
		if (scope != null && scope.length() > 13) {
			String s = scope.substring(0, 13);
			s = s + "...";
			scopeText.setText(s);
		} else {
			scopeText.setText(scope);
		}
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// onCreateView runs before onStart in the fragment lifecycle, so deleteIcon is already
		// found by this point.
		clickListener = new ScopeClickListener(this, getActivity());
		deleteIcon.setOnClickListener(clickListener);
	}
	
	
}
