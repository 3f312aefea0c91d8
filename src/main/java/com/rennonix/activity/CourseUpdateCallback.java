/*
 * Applies the server reply to a single course field update. The loading dialog is dismissed first
 * in every case, and a non-zero res only shows the server message. On res 0, the returned JSON
 * replaces the activity's whole course object. updateType, the same number passed to updateCourse,
 * then picks which text view is refreshed from it.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Course;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;
import com.rennonix.net.ViewUtil;

final class CourseUpdateCallback implements ResultCallback
{
	
	CourseUpdateCallback(CourseOneActivity activity, int updateType)
	{
		this.activity = activity;
		this.updateType = updateType;
	}
	

	@Override
	public final void onResult(Result result)
	{
		activity.loadingDialog.dismiss();
		int res = Integer.parseInt(result.getRes());
		if(res!=0)
		{
			activity.showMessage(result.getMsg());
		}else{
			// fastjson parses the reply's info into a fresh Course that becomes activity.course.
			// If it carries no course id, the id held before the update is copied in, so later
			// requests such as delete still name the course.
			Course course = JSON.parseObject(result.getInfo(), Course.class);
			String courseId = activity.course.getCourseId();
			activity.course = course;
			if (activity.course.getCourseId() == null || activity.course.getCourseId().length() == 0)
			{
				activity.course.setCourseId(courseId);
			}
			switch (updateType) {
			case 1:
				String title = course.getCourseTitle();
				activity.course.setCourseTitle(title);
				activity.titleText.setText(title);
				break;
			case 8:
				String school = course.getCourseOrgschool();
				activity.course.setCourseOrgschool(school);
				
				// A false return from setTextIfNotEmpty leads to the view showing "无" instead.
				boolean ret = ViewUtil.setTextIfNotEmpty(school, activity.schoolText);
				if (!ret) {
					activity.schoolText.setText("无");
				}
				break;
			case 9:
				int origin = course.getCourseOrigin();
				String originStr;
				// Only origin 2 maps to the second label, and any other value shows the first.
				if (origin == 2) {
					originStr = Course.orignTypeStr[1];
				} else {
					originStr = Course.orignTypeStr[0];
				}
				ViewUtil.setTextIfNotEmpty(originStr, activity.originText);
				break;
				
			case 3:
				String time = course.getCourseTime();
				activity.course.setCourseTime(time);
				ViewUtil.setTextIfNotEmpty(time, activity.timeText);
				break;
			case 6:
				String count = course.getCourseCount();
				activity.course.setCourseCount(count);
				// The suffix "小时" is appended, so "12" shows as "12小时". The divided value below
				// gets the same suffix.
				activity.countText.setText((new StringBuilder(String.valueOf(count))).append("小时").toString());
				break;
			case 5:
				String divided = course.getCourseDivided();
				activity.course.setCourseDivided(divided);
				ViewUtil.setTextIfNotEmpty((new StringBuilder(String.valueOf(divided))).append("小时").toString(), activity.dividedText);
				break;
			case 4:
				String grade = course.getCourseGrade();
				String subject = course.getCourseSubject();
				activity.course.setCourseGrade(grade);
				activity.course.setCourseSubject(subject);
				// Grade and subject are joined with a slash, so grade "3" and subject "5" show as
				// "3/5".
				ViewUtil.setTextIfNotEmpty((new StringBuilder(String.valueOf(grade))).append("/").append(subject).toString(), activity.gradeSubjectText);
				break;
			case 7:
				String audition = course.getCourseCanAudition();
				activity.course.setCourseCanAudition(audition);
				break;
			case 2: 
				String price = course.getCoursePrice();
				activity.course.setCoursePrice(price);
				// The negotiable flag must parse as an integer. A value of 2 shows "面议" instead of
				// the price, and anything else shows the price followed by "元/小时".
				if (Integer.parseInt(activity.course.getCoursePriceNegotiable()) == 2) {
					activity.priceText.setText("面议");
					
				} else {
					ViewUtil.setTextIfNotEmpty((new StringBuilder(String.valueOf(activity.course.getCoursePrice()))).append("元/小时").toString(), activity.priceText);
				}
				
				break;
		
			}
		}
	}

	/**
	 * Fixed for each request, and it equals the second argument given to updateCourse.
	 */
	private final int updateType;
	final CourseOneActivity activity;
}
