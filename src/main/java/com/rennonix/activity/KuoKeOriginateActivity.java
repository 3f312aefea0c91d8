/*
 * A form screen that gathers the fields of a request (parent, student name, grade, subject, area,
 * sex, age range, price range, note, type) and posts them to the server. initViews binds the rows
 * and their value labels, and initData fills the choice arrays, builds the pickers and registers
 * this activity as the click handler for every row. onClick either opens a picker or starts an
 * editing activity under a request code, and onActivityResult writes the returned text into the
 * matching label. The labels are the form's state: on submit their text is checked, turned back
 * into numeric ids (area via SQLite lookups, grade and subject via maps) and sent with
 * HttpRequest.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.db.CityRepository;
import com.rennonix.db.DatabaseHelper;
import com.rennonix.model.City;
import com.rennonix.model.SelectFriendBean;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.DualWheelPicker;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KuoKeOriginateActivity extends BaseActivity implements View.OnClickListener{

	private TextView backView;
	private TextView titleText;

	private RelativeLayout parentLayout; // 家长
	private RelativeLayout studentNameLayout;
	private RelativeLayout gradeLayout;
	private RelativeLayout subjectLayout;
	private RelativeLayout areaLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout ageLayout;
	private RelativeLayout priceLayout;
	private RelativeLayout noteLayout;
	private RelativeLayout typeLayout;


	private TextView parentNameText;
	private TextView studentNameText;
	TextView gradeText;
	TextView subjectText;
	TextView areaText;
	TextView sexText;
	TextView ageText;
	private TextView priceText;
	private TextView noteText;
	TextView typeText;
	
	private Button hiddenButton;

	private Button submitButton;

	private SingleChoiceDialog gradePicker;
	private SingleChoiceDialog subjectPicker;
	private SingleChoiceDialog sexPicker;
	private SingleChoiceDialog typePicker;


	private DualWheelPicker agePicker;
	private DualWheelPicker areaPicker;

	private String[] gradeNames;
	private String[] subjectNames;
	String[] sexNames;
	String[] ageToValues;
	String[] ageFromValues;
	String[] cityNames;
	String[] typeNames;
	String[] provinceNames;

	/**
	 * Set only in onActivityResult from the friend picker's first mark, and read on submit for
	 * parentId.
	 */
	private SelectFriendBean selectedParent;

	/**
	 * Distinct request codes let onActivityResult tell which launched screen returned a result.
	 */
	private final int requestNameCode = 17;
	private final int requestParentCode = 34;
	private final int requestPriceCode = 51;
	private final int requestNoteCode = 68;

	LoadingDialog loadingDialog;
/**
 * Passed to SelectFriendActivity as the "user_from" extra.
 */
private final int userFromCode=2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The layout is set before super.onCreate, so views exist for any lookup made while the
		// superclass runs.
		setContentView(R.layout.activity_kuoke_originate);
		super.onCreate(savedInstanceState);
	}


	@Override
	public final void initViews() {
		titleText = (TextView) findViewById(R.id.create_title_edit);
		backView = (TextView) findViewById(R.id.kuoke_originate_back_text);
		parentNameText = (TextView) findViewById(R.id.kuoke_originate_parentname_text);
		studentNameText = (TextView) findViewById(R.id.kuoke_originate_studentname_text);
		gradeText = (TextView) findViewById(R.id.kuoke_originate_grade_text);
		subjectText = (TextView) findViewById(R.id.kuoke_originate_subject_text);
		areaText = (TextView) findViewById(R.id.kuoke_originate_area_text);
		sexText = (TextView) findViewById(R.id.kuoke_originate_sex_text);
		ageText = (TextView) findViewById(R.id.kuoke_originate_age_text);
		priceText = (TextView) findViewById(R.id.kuoke_originate_price_text);
		noteText = (TextView) findViewById(R.id.kuoke_originate_note_text);
		typeText = (TextView) findViewById(R.id.kuoke_originate_type_text);
		
		hiddenButton = (Button) findViewById(R.id.top_right);

		submitButton = (Button) findViewById(R.id.kuoke_originate_submit_button);

		parentLayout = (RelativeLayout) findViewById(R.id.kuoke_originate_parent_layout);
		studentNameLayout = (RelativeLayout) findViewById(R.id.kuoke_originate_studentname_layout);
		gradeLayout = (RelativeLayout) findViewById(R.id.kuoke_originate_grade_layout);
		subjectLayout = (RelativeLayout) findViewById(R.id.kuoke_originate_subject_layout);
		areaLayout = (RelativeLayout) findViewById(R.id.kuoke_originate_area_layout);
		sexLayout = (RelativeLayout) findViewById(R.id.kuoke_originate_sex_layout);
		ageLayout = (RelativeLayout) findViewById(R.id.kuoke_originate_age_layout);
		priceLayout = (RelativeLayout) findViewById(R.id.kuoke_originate_price_layout);
		noteLayout = (RelativeLayout) findViewById(R.id.kuoke_originate_note_layout);
		typeLayout = (RelativeLayout) findViewById(R.id.kuoke_originate_type_layout);
		
	}

	@Override
	public final void initData() {
		titleText.setText("发起扩科");
		hiddenButton.setVisibility(View.GONE);
		typeText.setText("助理扩科");

		gradeNames = new String[] { "小一", "小二", "小三", "小四", "小五", "小六",
				"初一", "初二", "初三", "高一", "高二", "高三", "小学", "初中", "高中" };

		subjectNames = new String[] { "语文", "数学", "英语", "物理", "化学", "历史",
				"地理", "生物", "科学", "信息技术", "政治" };

		sexNames = new String[] { "男", "女" };

		provinceNames = new String[] { "北京市" };
		// When the query returns null, cityNames stays null and is handed to the area picker as
		// is.
		List<City> list = CityRepository.queryCities(KuoKeOriginateActivity.this, 2);
		if (list != null) {
			cityNames = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				cityNames[i] = list.get(i).getName();
			}
		}

		typeNames = new String[] { "助理扩科" };

		// The two arrays hold age bounds in steps of ten: from-values are 20, 30, 40, 50, 60, 70
		// (i runs 2..7), and to-values are 30, 40, 50, 60, 70 (i + 3 for i 0..4).
		ageToValues = new String[5];
		ageFromValues = new String[6];
		for (int i = 2; i < ageFromValues.length + 2; i++) {
			ageFromValues[i - 2] = (i * 10) + "";
		}

		for (int i = 0; i < ageToValues.length; i++) {
			ageToValues[i] = ((i + 3) * 10) + "";
		}

		gradePicker = new SingleChoiceDialog(this, gradeNames,
				new GradeTextCallback(KuoKeOriginateActivity.this));
		subjectPicker = new SingleChoiceDialog(this, subjectNames,
				new SubjectTextCallback(KuoKeOriginateActivity.this));
		sexPicker = new SingleChoiceDialog(this, sexNames,
				new SexTextCallback(KuoKeOriginateActivity.this));
		typePicker = new SingleChoiceDialog(this, typeNames,
				new TypeTextCallback(KuoKeOriginateActivity.this));

		agePicker = new DualWheelPicker(this, ageFromValues, ageToValues);
		// Submit expects the age label in the form from-to followed by 岁, such as 20-30岁, because
		// it splits on 岁 and then on "-".
		agePicker.setLabels("", "-", "岁");
		agePicker.setOnPickListener(new AgeRangePickerCallback(this));

		areaPicker = new DualWheelPicker(this, provinceNames, cityNames);
		// The province and city are joined by a space, and submit depends on that: it splits the
		// area label on " " and uses part 0 as the province and part 1 as the city.
		areaPicker.setLabels("", " ", "");
		areaPicker.setOnPickListener(new RegionPickerCallback(this));


		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		parentLayout.setOnClickListener(this);
		studentNameLayout.setOnClickListener(this);
		gradeLayout.setOnClickListener(this);
		subjectLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		ageLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		noteLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);

		loadingDialog=LoadingDialog.create(KuoKeOriginateActivity.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, so a cancelled screen leaves every label as it was.
		if (resultCode == RESULT_OK) {
			if (requestCode == requestNameCode) {
				String text = data.getStringExtra("inputinfo");
				if (text != null) {
					studentNameText.setText(text);
				}
			}
			
			if (requestCode == requestParentCode) {
				
				// The friend picker returns a serialized list under "data" inside a bundle, and
				// only its first mark is taken.
				Bundle bundle = data.getBundleExtra("bundle");

				@SuppressWarnings("unchecked")
				ArrayList<com.rennonix.activity.SelectFriendActivity.Mark> marks=(ArrayList<com.rennonix.activity.SelectFriendActivity.Mark>)bundle.getSerializable("data");
				if(marks!=null){
					if(marks.size()!=0){
						com.rennonix.activity.SelectFriendActivity.Mark mark=marks.get(0);
						
						if(mark!=null){
							selectedParent=mark.data;
						}
						
					}
				}
								
				// When no mark came back, the earlier selection is kept and its name is shown
				// again.
				if (selectedParent != null) {
					parentNameText.setText(selectedParent.getNickName());
				}
			}
		if (requestCode == requestPriceCode) {
				
				// When both values are non-empty the label becomes min-max元, for example min 100
				// and max 200 give 100-200元. If either is empty the label becomes "0", and if
				// either is null the label is left unchanged.
				String min = data.getStringExtra("min");
				String max = data.getStringExtra("max");
				if(min != null && max != null){
					if(!min.equals("") && !max.equals("") ){
						priceText.setText(min + "-" +max+"元" );
					}else{
						priceText.setText("0");
					}
				}
			}
		if (requestCode == requestNoteCode) {
			String text = data.getStringExtra("inputinfo");
			noteText.setText(text);
		}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kuoke_originate_back_text:
			finish();
			break;
		case R.id.kuoke_originate_parent_layout: {
			Intent intent = new Intent(KuoKeOriginateActivity.this,
					SelectFriendActivity.class);
			intent.putExtra("dataType", 0);
			intent.putExtra("choiceType", 0);
			intent.putExtra("user_from", this.userFromCode);
			startActivityForResult(intent, requestParentCode);
		}
			break;
		case R.id.kuoke_originate_studentname_layout: {
			Intent intent = new Intent(KuoKeOriginateActivity.this,
					ClassTableEditInfoText.class);
			intent.putExtra("type", "name");
			intent.putExtra("stuname", "st");
			startActivityForResult(intent, requestNameCode);
		}
			break;
		case R.id.kuoke_originate_grade_layout:
			gradePicker.showPicker();
			break;
		case R.id.kuoke_originate_subject_layout:
			subjectPicker.showPicker();
			break;
		case R.id.kuoke_originate_area_layout:
			areaPicker.showPicker();
			break;
		case R.id.kuoke_originate_sex_layout:
			sexPicker.showPicker();
			break;
		case R.id.kuoke_originate_age_layout:
			agePicker.showPickerAt(0, 0);
			break;
		case R.id.kuoke_originate_price_layout:{
			Intent intent = new Intent(KuoKeOriginateActivity.this,
					KuoKeEditPriceActivity.class);
			startActivityForResult(intent, requestPriceCode);
		}			
			break;
		case R.id.kuoke_originate_note_layout: {
			Intent intent = new Intent(KuoKeOriginateActivity.this,
					ClassTableEditInfoText.class);
			intent.putExtra("type", "note");
			// The current note and a hint are passed to the editor only when the label does not
			// read 未知.
			if (!noteText.getText().toString().equals("未知")) {
				intent.putExtra("hint", "可输入学生所在区域具体位置");
				intent.putExtra("info", noteText.getText().toString());
			}
			startActivityForResult(intent, requestNoteCode);
		}
			break;
		case R.id.kuoke_originate_type_layout:
			typePicker.showPicker();
			break;
		case R.id.kuoke_originate_submit_button:
			// Only parent, student name, grade, subject and area are required; sex, age, price and
			// note may stay blank.
			if (parentNameText.getText().toString().equals("")) {
				showMessage("家长未填写，请填写完整后发起");

			} else if (studentNameText.getText().toString().equals("")) {
				showMessage("姓名未填写，请填写完整后发起");

			} else if (gradeText.getText().toString().equals("")) {
				showMessage("年级未填写，请填写完整后发起");

			} else if (subjectText.getText().toString().equals("")) {
				showMessage("科目未填写，请填写完整后发起");

			} else if (areaText.getText().toString().equals("")) {
				showMessage("地域未填写，请填写完整后发起");

			} else {
				loadingDialog.show();
				Map<String, String> params=new HashMap<String ,String>();
				
				User user=UserSession.load(KuoKeOriginateActivity.this).user;
				String grade=gradeText.getText().toString();
				String subject=subjectText.getText().toString();
				String area=areaText.getText().toString();
				String sex=sexText.getText().toString();
				// Cutting at 岁 turns a label such as 20-30岁 into 20-30 for the age split below.
				String age=ageText.getText().toString().split("岁")[0];
				String price=priceText.getText().toString().split("元")[0];
				// 男 maps to 1, 女 to 2, and any other text (including an empty label) to 0.
				int sexCode=sex.equals("男")?1:sex.equals("女")?2:0;
				
				// Province and city names are turned into ids through the local tbprovince and
				// tbcity tables. When a name has no match, its id stays 0. The area label must
				// have a space-separated second part for the city index below.
				String province=area.split(" ")[0];
				DatabaseHelper helper=DatabaseHelper.getInstance(KuoKeOriginateActivity.this);
		        SQLiteDatabase database=helper.database; 
		        String sql="select tuProvinceId from tbprovince where vsName = ?";
		        Cursor c = database.rawQuery(sql, new String[] { province });
		        int provinceId=0;
		        if(c.moveToNext()){
		        	provinceId=c.getInt(0);
		        }
		        c.close();
		        String city=area.split(" ")[1];
		        String sql2="select suCityId from tbcity where vsName = ?";
		        Cursor c2 = database.rawQuery(sql2, new String[] { city });
		        int cityId=0;
		        if(c2.moveToNext()){
		        	cityId=c2.getInt(0);
		        }
		        c2.close();
		        
		        // Ids follow the order of gradeNames, so the picker entry at index i maps to id i
		        // + 1. For example, 初一 is at index 6 and maps to 7. The grade label must be one of
		        // these keys for the lookup to yield a value.
		        Map<String, Integer> grademap=new HashMap<String, Integer>();
		        grademap.put("小一", 1);
		        grademap.put("小二", 2);
		        grademap.put("小三", 3);
		        grademap.put("小四", 4);
		        grademap.put("小五", 5);
		        grademap.put("小六", 6);
		        grademap.put("初一", 7);
		        grademap.put("初二", 8);
		        grademap.put("初三", 9);
		        grademap.put("高一", 10);
		        grademap.put("高二", 11);
		        grademap.put("高三", 12);
		        
		        grademap.put("小学", 13);
		        grademap.put("初中", 14);
		        grademap.put("高中", 15);
		        
		        int gradeint=0;
		        if(grade!=null){
		        	gradeint=grademap.get(grade);
		        }
		        
		        int subjectint = 0;
		        // The same scheme is used for subjects: the id is the position in subjectNames
		        // plus one, so 信息技术 at index 9 maps to 10.
		        Map<String, Integer> subjectmap=new HashMap<String, Integer>();
		        subjectmap.put("语文", 1);
		        subjectmap.put("数学", 2);
		        subjectmap.put("英语", 3);
		        subjectmap.put("物理", 4);
		        subjectmap.put("化学", 5);
		        subjectmap.put("历史", 6);
		        subjectmap.put("地理", 7);
		        subjectmap.put("生物", 8);
		        subjectmap.put("科学", 9);
		        subjectmap.put("信息技术", 10);
		        subjectmap.put("政治", 11);
		        
		        
		        if(subject!=null){
		        	subjectint=subjectmap.get(subject);
		        }
		        

		        
		        params.put("userid", user.getUserid());
		        params.put("uuid", user.getUuid()); 
		        // selectedParent is set whenever the parent label was filled through
		        // onActivityResult, which the required-field check above relies on.
		        params.put("parentId", selectedParent.getFriendID());
		        params.put("studentName",studentNameText.getText().toString());
		        params.put("studentGrade", gradeint+"");
		        params.put("studentSubject", subjectint+"");
		        params.put("province", provinceId+"");
		        params.put("city", cityId+"");
		        params.put("sex", sexCode+"");
		        // The age bounds are sent only when the label split into at least two parts.
		        if(age.split("-").length>=2){
		        	params.put("minAge", age.split("-")[0]);
			        params.put("maxAge", age.split("-")[1]);
		        }
		        
		        // A price label of 100-200元 becomes 100-200, which is sent as minPrice 100 and
		        // maxPrice 200. The label "0" splits into a single part, so neither price key is
		        // sent.
		        if(price.split("-").length>=2){
		        	params.put("minPrice", price.split("-")[0]);
			        params.put("maxPrice", price.split("-")[1]);
		        }
		        
		        params.put("mark", noteText.getText().toString());
				params.put("type", "1");
				
				Log.i("tag", params.toString());
				HttpRequest.send(KuoKeOriginateActivity.this, "http://app.example/index.php/App/RequestInterface/send/taskid/TN225", params,
						new PublishResultCallback(KuoKeOriginateActivity.this));				
			}
			break;
		}
	}

}
