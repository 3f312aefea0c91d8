/*
 * Lets the user choose between a fixed hourly price and a negotiable price, starting from the
 * course passed in. Two toggles and an edit box hold the choice, and CoursePriceClickListener
 * handles the title buttons and the toggles. The static helpers take the activity so the listener
 * can enable the price box and submit the result.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.rennonix.R;
import com.rennonix.model.Course;

/**
 * 课程价格: 按价格或面议(一对多课程不能面议); 交回 "price" 和 "negotiable"(2 为面议).
 */
public class CoursePriceActivity extends BaseActivity {

	int courseMode;
	ToggleButton negotiableToggle;
	ToggleButton priceToggle;
	EditText priceEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_course_price);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		negotiableToggle = (ToggleButton) findViewById(R.id.course_negotiable_toggle);
		priceToggle = (ToggleButton) findViewById(R.id.course_price_toggle);
		priceEdit = (EditText) findViewById(R.id.course_price_edit);
	}

	@Override
	public void initData() {
		Course course = (Course) getIntent().getSerializableExtra("course");
		// A missing course or an empty type gives mode 1; otherwise the type string must parse as
		// an integer.
		courseMode = course == null || course.getCourseType() == null || course.getCourseType().length() == 0 ? 1
				: Integer.parseInt(course.getCourseType());
		boolean negotiable = course != null && "2".equals(course.getCoursePriceNegotiable());
		negotiableToggle.setChecked(negotiable);
		// The two toggles start in opposite states, chosen by the negotiable flag.
		priceToggle.setChecked(!negotiable);
		if (course != null && course.getCoursePrice() != null) {
			priceEdit.setText(course.getCoursePrice());
		}
		// The price box is disabled while negotiable is selected, but it keeps any text it was
		// given.
		setPriceEditable(this, !negotiable);
	}

	@Override
	public void initListeners() {
		CoursePriceClickListener listener = new CoursePriceClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.title_right_button).setOnClickListener(listener);
		negotiableToggle.setOnClickListener(listener);
		priceToggle.setOnClickListener(listener);
	}

	static void setPriceEditable(CoursePriceActivity activity, boolean editable) {
		activity.priceEdit.setEnabled(editable);
	}

	void showTip(String tip) {
		showToast(tip);
	}

	static void submitPrice(CoursePriceActivity activity) {
		Intent intent = new Intent();
		// Negotiable takes priority: the price is sent as an empty string whatever the box holds.
		if (activity.negotiableToggle.isChecked()) {
			intent.putExtra("negotiable", "2");
			intent.putExtra("price", "");
		} else {
			String price = activity.priceEdit.getText().toString().trim();
			// An empty fixed price shows a tip and keeps the screen open without a result.
			if (price.length() == 0) {
				activity.showTip("请填写课程价格");
				return;
			}
			// "1" marks a fixed price, for example price "80" with negotiable "1".
			intent.putExtra("negotiable", "1");
			intent.putExtra("price", price);
		}
		activity.setResult(RESULT_OK, intent);
		activity.finish();
	}
}
