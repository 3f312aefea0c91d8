/*
 * Shows the details of one KuoKe record passed in through the "bean" intent extra, lets the
 * current user act on it, and hands the record's id and states back to the caller on exit.
 * initData reads the record and the signed-in user id, then asks the server for full details (task
 * TQ225 with detail=1). showDetail fills the views from the kuoKe field and ends with
 * refreshActionButton. That method, like onClick, chooses its behaviour from two things: whether
 * the current user is the releaser, and the transpantStute value (1–6), plus receiveStute for
 * other users. Clicks either send a request through requestExtend or open a dialog through
 * showConfirmDialog, whose confirm button is handled by ActionClickListener.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.KuoKe;
import com.rennonix.model.User;
import com.rennonix.net.DataFormatter;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.ViewUtil;
import com.rennonix.db.CityRepository;
import com.rennonix.view.HelperDialog;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 类说明 扩科详情界面
 * 
 */
public class KuoKeDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView           backText, titleText;
    private Button             topButton, actionButton;

    TextView                   parentTelText, stuNameText, releaseAreaText,
                               priceNeedText, stuGradeText, stuSubjectText,
                               sexNeedText, ageNeedText, statusText,
                               releaserNameText, transpandTimeText,
                               assistantNameText, tradeTimeText, receiveNameText,
                               receiveTimeText, noteText;

    RelativeLayout             sexLayout, ageLayout, priceLayout, parentTelLayout;

    /**
     * The record on screen, taken from the "bean" extra in initData; showDetail, onClick,
     * requestExtend and both exit paths read it, and only showDetail checks it for null.
     */
    KuoKe                      kuoKe;

    /**
     * Signed-in user's id, compared with the releaser and receiver ids to pick the viewer's role;
     * it stays empty until initData runs.
     */
    String                     currentUserId = "";

    LoadingDialog              loadingDialog;

    /**
     * The most recent dialog built by showConfirmDialog; each call replaces it, and the
     * cancel_button case in onClick dismisses it.
     */
    HelperDialog               helperDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so anything the base class does there
        // already sees this content view.
        setContentView(R.layout.activity_kuoke_detail);
        super.onCreate(savedInstanceState);
    }

    /**
     * 拨打电话
     */
    static void callPhone(KuoKeDetailActivity activity, String phone) {
        // ACTION_CALL places the call straight away instead of opening the dialer, which on
        // Android requires the CALL_PHONE permission.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * 将扩科详情显示到界面上
     */
    static void showDetail(KuoKeDetailActivity activity) {
        // A null record leaves every view and the action button as they were.
        if (activity.kuoKe != null) {
            KuoKe kuoKe = activity.kuoKe;
            activity.stuNameText.setText(kuoKe.getStuName() + "");
            activity.stuGradeText.setText(DataFormatter.gradeName(kuoKe.getStuGrad()));
            activity.stuSubjectText.setText(DataFormatter.subjectName(kuoKe.getStuSubject()));
            activity.releaseAreaText.setText(CityRepository.getProvinceName(activity, kuoKe.getReleaseProvince())
                    + " " + CityRepository.getCityName(activity, kuoKe.getReleaseCity()));

            // 家长电话只对发布者和接收者可见
            if (kuoKe.getReleaserUserId().equals(activity.currentUserId)) {
                // Even the releaser or the receiver sees no row when the phone is null or empty;
                // the whole layout is hidden rather than shown blank.
                if (kuoKe.getParentTel() != null && kuoKe.getParentTel().length() > 0) {
                    activity.parentTelText.setText(kuoKe.getParentTel());
                }
                else {
                    activity.parentTelLayout.setVisibility(View.GONE);
                }
            }
            else if (kuoKe.getReceiverId().equals(activity.currentUserId)) {
                if (kuoKe.getParentTel() != null && kuoKe.getParentTel().length() > 0) {
                    activity.parentTelText.setText(kuoKe.getParentTel());
                }
                else {
                    activity.parentTelLayout.setVisibility(View.GONE);
                }
            }
            else {
                // Any viewer who is neither the releaser nor the receiver never sees the parent
                // phone row.
                activity.parentTelLayout.setVisibility(View.GONE);
            }

            // Only codes 1 and 2 produce a label; any other value, such as 0, hides the sex
            // requirement row.
            if (kuoKe.getSixNeed() == 1) {
                activity.sexNeedText.setText("男");
            }
            else if (kuoKe.getSixNeed() == 2) {
                activity.sexNeedText.setText("女");
            }
            else {
                activity.sexLayout.setVisibility(View.GONE);
            }

            // Null or empty hides the row; otherwise a unit suffix is appended, so "18" is shown
            // as "18岁".
            if (kuoKe.getAgeNeed() != null && !kuoKe.getAgeNeed().equals("")) {
                activity.ageNeedText.setText(kuoKe.getAgeNeed() + "岁");
            }
            else {
                activity.ageLayout.setVisibility(View.GONE);
            }

            // Same pattern as age, e.g. "100-200" is shown as "100-200元", and null or empty hides
            // the row.
            if (kuoKe.getPriceNeed() != null && !kuoKe.getPriceNeed().equals("")) {
                activity.priceNeedText.setText(kuoKe.getPriceNeed() + "元");
            }
            else {
                activity.priceLayout.setVisibility(View.GONE);
            }

            // Unlike age and price, these text fields are compared with equals directly, so they
            // must be non-null; an empty value falls back to a string resource passed by numeric
            // id.
            if (!kuoKe.getReleaseName().equals("")) {
                activity.releaserNameText.setText(kuoKe.getReleaseName());
            }
            else {
                activity.releaserNameText.setText(2131296617);
            }

            if (!kuoKe.getTranspandTime().equals("")) {
                activity.transpandTimeText.setText(DataFormatter.formatTime(kuoKe.getTranspandTime()));
            }
            else {
                activity.transpandTimeText.setText(2131296617);
            }

            if (!kuoKe.getAssistantName().equals("")) {
                activity.assistantNameText.setText(kuoKe.getAssistantName());
            }
            else {
                activity.assistantNameText.setText(2131296617);
            }

            // Status 0 falls back to the string resource; a nonzero code outside 1–6 matches no
            // case and shows empty text.
            if (kuoKe.getTranspantStute() != 0) {
                String status = "";
                switch (kuoKe.getTranspantStute()) {
                    case 1:
                        status = "扩科中";
                        break;
                    case 2:
                        status = "等待交易";
                        break;
                    case 3:
                        status = "已接收";
                        break;
                    case 4:
                        status = "扩科成功";
                        break;
                    case 5:
                        status = "扩科失败";
                        break;
                    case 6:
                        status = "扩科关闭";
                        break;
                    default:
                        break;
                }
                activity.statusText.setText(status + "");
            }
            else {
                activity.statusText.setText(2131296617);
            }

            if (!kuoKe.getReceiveName().equals("")) {
                activity.receiveNameText.setText(kuoKe.getReceiveName());
            }
            else {
                // An empty receiver name shows a literal placeholder instead of the shared string
                // resource.
                activity.receiveNameText.setText("未接收");
            }

            if (!kuoKe.getReceiveTime().equals("")) {
                activity.receiveTimeText.setText(DataFormatter.formatTime(kuoKe.getReceiveTime()));
            }
            else {
                activity.receiveTimeText.setText(2131296617);
            }

            if (!kuoKe.getTradeTime().equals("")) {
                activity.tradeTimeText.setText(DataFormatter.formatTime(kuoKe.getTradeTime()));
            }
            else {
                // An empty trade time also gets its own literal placeholder instead of the
                // resource.
                activity.tradeTimeText.setText("未交易");
            }

            if (!kuoKe.getNote().equals("")) {
                activity.noteText.setText(kuoKe.getNote());
            }
            else {
                activity.noteText.setText(2131296617);
            }
            // Called last so the button label and listener match the record that was just
            // displayed.
            activity.refreshActionButton();
        }
    }

    /**
     * 添加家长为好友
     */
    static void addParentFriend(KuoKeDetailActivity activity) {
        // The loading dialog is shown only if it is not already up, so a request started while
        // another is running does not show it a second time.
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
        // The session is loaded again for each request, so the userid and uuid sent are the
        // current ones.
        User user = UserSession.load(activity).user;
        String uuid = user.getUuid();
        String userid = user.getUserid();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", userid);
        map.put("uuid", uuid);
        // The friend to add is identified by the parent's id from the record; the result is
        // handled by InsertFriendCallback.
        map.put("addUserWeixiaoId", activity.kuoKe.getParentWeiXiaoId());
        HttpRequest.request(activity, "https://h5.campus.example/index.php/App/RequestInterface/send/taskid/TN203",
                map, new InsertFriendCallback(activity));
    }

    @Override
    public final void initViews() {
        // None of these lookups is null-checked, so the layout must contain every id bound here.
        titleText = (TextView) findViewById(R.id.title_text);
        backText = (TextView) findViewById(R.id.back_text);
        parentTelText = (TextView) findViewById(R.id.kuoke_detail_parent_phone_text);
        stuNameText = (TextView) findViewById(R.id.kuoke_detail_student_text);
        stuGradeText = (TextView) findViewById(R.id.kuoke_detail_grade_text);
        stuSubjectText = (TextView) findViewById(R.id.kuoke_detail_subject_text);
        releaseAreaText = (TextView) findViewById(R.id.kuoke_detail_area_text);
        sexNeedText = (TextView) findViewById(R.id.kuoke_detail_sex_need_text);
        ageNeedText = (TextView) findViewById(R.id.kuoke_detail_age_need_text);
        priceNeedText = (TextView) findViewById(R.id.kuoke_detail_price_text);
        releaserNameText = (TextView) findViewById(R.id.kuoke_detail_releaser_text);
        transpandTimeText = (TextView) findViewById(R.id.kuoke_detail_time_text);
        assistantNameText = (TextView) findViewById(R.id.kuoke_detail_asistant_text);
        statusText = (TextView) findViewById(R.id.kuoke_detail_status);
        receiveNameText = (TextView) findViewById(R.id.kuoke_detail_receiver_text);
        receiveTimeText = (TextView) findViewById(R.id.kuoke_detail_receive_time_text);
        tradeTimeText = (TextView) findViewById(R.id.kuoke_detail_trade_time_text);
        noteText = (TextView) findViewById(R.id.kuoke_detail_note_text);
        topButton = (Button) findViewById(R.id.title_bar_button);
        actionButton = (Button) findViewById(R.id.kuoke_operation_button);
        sexLayout = (RelativeLayout) findViewById(R.id.kuoke_detail_sex_need_layout);
        ageLayout = (RelativeLayout) findViewById(R.id.kuoke_detail_age_need_layout);
        priceLayout = (RelativeLayout) findViewById(R.id.kuoke_detail_price_layout);
        parentTelLayout = (RelativeLayout) findViewById(R.id.kuoke_detail_patent_tel_lauout);
    }

    @Override
    public final void initData() {
        titleText.setText("扩科详情");
        // This screen has no title bar action, so the shared title button is hidden.
        topButton.setVisibility(View.GONE);
        loadingDialog = LoadingDialog.create(this);
        UserSession session = UserSession.load(this);
        // Set before anything compares the record's releaser or receiver id with the current user.
        currentUserId = session.user.getUserid();
        Intent i = getIntent();
        // The caller must supply the record as a Serializable "bean" extra; without it, kuoKe
        // stays null.
        kuoKe = (KuoKe) i.getSerializableExtra("bean");

        actionButton.setOnClickListener(this);
        backText.setOnClickListener(this);

        // The detail request is sent only when the record has a non-empty id; without one, nothing
        // in this method fills the fields.
        if (kuoKe != null && kuoKe.getId() != null && !kuoKe.getId().equals("")) {
            // 加载扩科详情
            loadingDialog.show();
            String url = "https://h5.campus.example/index.php/App/RequestInterface/send/taskid/TQ225";
            Map<String, String> map = new HashMap<String, String>();
            session = UserSession.load(this);
            map.put("userid", session.user.getUserid());
            map.put("uuid", session.user.getUuid());
            map.put("extendId", kuoKe.getId());
            map.put("detail", "1");
            // DetailResultCallback receives the response for this request.
            HttpRequest.request(this, url, map, new DetailResultCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        // 更新后台界面， 返回扩科id，扩科状态
        Intent i = new Intent();
        // The caller gets the id, transpantStute and receiveStute under "id", "statu" and
        // "receive_statu"; super is not called, so finish is what closes the screen.
        i.putExtra("id", kuoKe.getId());
        i.putExtra("statu", kuoKe.getTranspantStute());
        i.putExtra("receive_statu", kuoKe.getReceiveStute());
        setResult(RESULT_OK, i);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_text:
                // 更新后台界面， 返回扩科id，扩科状态
                Intent i = new Intent();
                // Same result as a system back press, so both exit paths report the current states
                // to the caller.
                i.putExtra("id", kuoKe.getId());
                i.putExtra("statu", kuoKe.getTranspantStute());
                i.putExtra("receive_statu", kuoKe.getReceiveStute());
                setResult(RESULT_OK, i);
                this.finish();
                break;
            case R.id.kuoke_operation_button:
                // 扩科操作按钮

                int statu = kuoKe.getTranspantStute();
                // The releaser's branch. Its cases match the labels set in refreshActionButton:
                // 1–3 cancel, 5 resend, 4 and 6 do nothing.
                if (kuoKe.getReleaserUserId().equals(currentUserId)) {
                    // 发布者
                    switch (statu) {
                        case 1:
                        case 2:
                        case 3:
                            // 用户可以取消
                            showConfirmDialog("您确定取消此扩科吗？", 1, "", "");
                            break;
                        case 4:
                            // 按键不可用
                            break;
                        case 5:// 重新发布
                            // Resend uses task TN225 with type 5, which adds resend=1; receive
                            // state 0 adds no extendReceiveState parameter.
                            requestExtend("TN225", 5, 0);
                            break;
                        case 6:
                            // 已关闭 按键不可用
                            break;
                    }
                }
                else {
                    // 其他人
                    switch (statu) {
                        case 1:
                            // 等待扩科发布者处理
                            break;
                        case 2:
                        case 3:
                            // 联系,取消接收,接收
                            int receiveStatu = kuoKe.getReceiveStute();

                            // receiveStute 1 means the record can be taken, 2 means this user
                            // holds it, and any other value offers contact with the assistant.
                            if (receiveStatu == 1) {
                                // 接收
                                requestExtend("TU225", 0, 2);
                            }
                            else if (receiveStatu == 2) {
                                // 取消接收
                                showConfirmDialog("您确定取消此接收吗？", 2, "", "");
                            }
                            else {
                                // 联系
                                showConfirmDialog("", 3, kuoKe.getHelperMobile(),
                                        kuoKe.getAssistantName());
                            }
                            break;
                        case 4:
                        case 5:
                        case 6:
                            // 按键不可用
                            break;
                    }
                }
                break;

            // cancel_button is the dialog's left button, since showConfirmDialog registers this
            // activity as its listener.
            case R.id.cancel_button:
                // 点击取消 弹出框
                if (helperDialog != null) {
                    helperDialog.dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送扩科相关请求
     * 
     * @param taskId
     * @param type 3: 关闭 5: 重新提交
     * @param extendReceiveState 扩科接收状态
     */
    final void requestExtend(String taskId, final int type, final int extendReceiveState) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The task id is appended to the fixed endpoint, so the caller's taskId chooses the server
        // operation.
        String url = "https://h5.campus.example/index.php/App/RequestInterface/send/taskid/"
                + taskId;

        User user = UserSession.load(this).user;
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", user.getUserid());
        map.put("uuid", user.getUuid());
        map.put("extendId", kuoKe.getId());
        // Type 3 adds close=1 and type 5 adds resend=1; any other type, such as the 0 used for
        // receiving, adds no flag.
        switch (type) {
            case 3:
                map.put("close", "1");
                break;
            case 5:
                map.put("resend", "1");
                break;
            default:
                break;
        }

        // 扩科接收状态
        switch (extendReceiveState) {
            case 1:
                // 将扩科接收状态赋值为1
                map.put("extendReceiveState", "1");
                break;
            case 2:
                // 接收 将扩科接收状态赋值为2
                map.put("extendReceiveState", "2");
                break;
            default:
                break;
        }

        // type and extendReceiveState are passed to StatusUpdateCallback, so the response can be
        // matched to the action that caused it.
        HttpRequest.request(this, url, map, new StatusUpdateCallback(this, type, extendReceiveState));
    }

    /**
     * 显示确认对话框，type 为 3 时显示助理及其联系电话
     * 
     * @param helperPhone
     * @param helperName
     */
    private void showConfirmDialog(String message, int type, final String helperPhone, String helperName) {
        // A new dialog is built on every call and replaces the earlier helperDialog reference.
        helperDialog = new HelperDialog(this);
        TextView text = helperDialog.messageText;
        // Type 3 ignores message and shows the assistant's name and phone on two lines.
        if (type == 3) {
            text.setText("助理:" + helperName + "\n联系电话:" + helperPhone);
        }
        else {
            text.setText(message);
        }
        Button leftBtn = helperDialog.cancelButton;
        Button rightBtn = helperDialog.confirmButton;

        // 联系助理
        if (type == 3) {
            // helperCanShow 2 shows a toast and returns before the dialog is shown; helperDialog
            // still points to the dialog that was built but never displayed.
            if (kuoKe.getHelperCanShow() == 2) {
                // 不可联系助理
                ViewUtil.showToast(this, "此课程已安排老师，无法联系助理");
                return;
            }
            else {
                rightBtn.setText("联系他");
            }

        }

        // 设置点击事件
        rightBtn.setOnClickListener(new ActionClickListener(this, type, helperPhone));
        leftBtn.setOnClickListener(this);

        helperDialog.show();
    }

    /**
     * Sets the action button's label, and sets it clickable or not, from the viewer's role and
     * transpantStute; a null listener turns taps into no-ops. A status outside 1–6 leaves the
     * button as it was.
     */
    final void refreshActionButton() {
        int statu = kuoKe.getTranspantStute();
        if (kuoKe.getReleaserUserId().equals(currentUserId)) {
            // 发布者
            switch (statu) {
                case 1:
                case 2:
                case 3:
                    actionButton.setText("取消扩科");
                    actionButton.setOnClickListener(this);
                    break;
                case 4:
                    // 按键不可用
                    actionButton.setText("交易中");
                    actionButton.setOnClickListener(null);
                    break;
                case 5:// 可以重新发布
                    actionButton.setText("交易失败");
                    actionButton.setOnClickListener(this);
                    break;
                case 6:
                    // 已关闭 按键不可用
                    actionButton.setText("已关闭");
                    actionButton.setOnClickListener(null);
                    break;
            }
        }
        else {
            // 其他人
            switch (statu) {
                case 1:
                    // 等待扩科发布者处理
                    actionButton.setText("等待处理");
                    actionButton.setOnClickListener(null);
                    break;
                case 2:
                case 3:
                    // 联系,取消接收,接收
                    int receiveStatu = kuoKe.getReceiveStute();
                    // Uses the same three-way receiveStute split as onClick, so the label always
                    // matches what a tap will do.
                    if (receiveStatu == 1) {
                        // 可接收
                        actionButton.setText("接收");
                        actionButton.setOnClickListener(this);
                    }
                    else if (receiveStatu == 2) {
                        // 已接收
                        actionButton.setText("取消接收");
                        actionButton.setOnClickListener(this);
                    }
                    else {
                        // 可联系助理
                        actionButton.setText("联系助理");
                        actionButton.setOnClickListener(this);
                    }
                    break;
                case 4:
                    // 按键不可用
                    actionButton.setText("交易成功");
                    actionButton.setOnClickListener(null);
                    break;
                // For a viewer who is not the releaser, status 5 shows the label with no listener,
                // while the releaser at status 5 can still tap to resend.
                case 5:
                    // 按键不可用
                    actionButton.setText("交易失败");
                    actionButton.setOnClickListener(null);
                    break;
                case 6:
                    // 按键不可用
                    // 已关闭
                    actionButton.setText("已关闭");
                    actionButton.setOnClickListener(null);
                    break;
            }
        }
    }
}
