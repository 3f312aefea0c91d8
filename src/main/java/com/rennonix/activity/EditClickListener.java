/*
 * Routes clicks on the profile edit screen. Some views close the screen, open the photo picker or
 * show a field dialog. Others start MebasicTextEdit with a field id, or preselect the city picker
 * from the saved province and city. The toggle flips sendingFlag and, when switching on, posts a
 * request whose reply ResponseTimeCallback handles.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.db.CityRepository;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.model.City;
import com.rennonix.net.HttpRequest;

import java.util.HashMap;
import java.util.List;

final class EditClickListener extends BaseClickListener {

	final MebasicEditActivity activity;

	EditClickListener(MebasicEditActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Views are matched by literal id values as well as by R.id constants.
		case 2131099686:
		case 2131100164:
			activity.finish();
			break;
		case 2131100469:
			// Each picker call passes its own request code: 121 here, and 129 and 126 below.
			activity.photoPicker.show(121);
			break;
		case 2131100476:
			activity.fieldDialogA.show();
			break;
		case 2131100477:
			activity.fieldDialogB.show();
			break;
		case 2131100478:
			activity.fieldDialogC.show();
			break;
		case R.id.area:
			// A provinceIndex of 0 selects the first entry. Otherwise cities are loaded with
			// provinceIndex + 1 and the picker gets provinceIndex - 1; for example, 3 loads 4 and
			// selects 2.
			if(activity.provinceIndex!=0){
				List<City> cities = CityRepository.getCities(activity,
						activity.provinceIndex + 1);
				int position = 0;
				for(int i=0;i<cities.size();i++){
					// cityName must be non-null here. If no city matches, the position stays 0.
					if(activity.cityName.equals(cities.get(i).getName())){
						position = i;
						break;
					}
				}
				activity.cityPicker
				.setSelection(activity.provinceIndex - 1, position);
			}else{
				activity.cityPicker.setSelection(0, 0);
			}
			break;
		case R.id.rlSelfIntro:
			Intent intro = new Intent(activity, MebasicTextEdit.class);
			intro.putExtra("fieldid", 6);
			activity.startActivity(intro);
			break;
		case R.id.rlBestStyle:
			Intent style = new Intent(activity, MebasicTextEdit.class);
			style.putExtra("fieldid", 7);
			activity.startActivity(style);
			break;
		case R.id.llKeFu:
		case R.id.ivToggle:
			// Switching off only updates the flag and the icon, and sends nothing.
			if (activity.sendingFlag) {
				activity.sendingFlag = false;
				activity.toggleIcon.setImageResource(R.drawable.toggle_closed);
			} else {
				activity.sendingFlag = true;
				activity.toggleIcon.setImageResource(R.drawable.toggle_open);

				HashMap<String, String> reQustData = new HashMap<String, String>();
				reQustData.put("userid", activity.currentUser.getUserid());
				reQustData.put("uuid", activity.currentUser.getUuid());
				// The flag and icon change before the request is sent, and the reply handler does
				// not revert them.
				reQustData.put("fieldid", 7 + "");
				reQustData.put("data", "");
				HttpRequest.post(activity,
						"http://h5.app.example/index.php/App/RequestInterface/send/taskid/TN002",
						reQustData, new ResponseTimeCallback(this));
			}
			break;
		case R.id.rlGraduatedFrom:
			Intent it = new Intent(activity, MebasicTextEdit.class);
			it.putExtra("fieldid", 8);
			activity.startActivity(it);
			break;
		case 2131100485:
			activity.photoPicker.show(129);
			break;
		case 2131100486:
			activity.photoPicker.show(126);
			break;
		}
	}
}
