/*
 * A phone-number form with a verification-code field and a submit button. PhoneTextWatcher watches
 * both inputs and RetrieveSubmitListener handles the click; each is given this fragment and can
 * read the inputs through getPhone and getCode. A dialog builder with cancel and register buttons
 * is prepared in onCreateView, and RetrieveMessageHandler receives messages for this fragment.
 * Only the second constructor sets the ConfirmListener.
 */
package com.rennonix.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.ConfirmListener;

/**
 * The suppression permits the argument constructor. A fragment recreated by the system goes
 * through the no-argument constructor and so has no confirmListener.
 */
@SuppressLint("ValidFragment")
public class RetrievePhotoFragment extends Fragment {

    EditText phoneInput;
    EditText codeInput;
    Button submitButton;
    int unusedFlag;
    TextView titleView;
    AlertDialog.Builder dialogBuilder;
    PhoneTextWatcher textWatcher;
    RetrieveSubmitListener clickListener;
    ConfirmListener confirmListener;
    Boolean agreed = false;
    /**
     * Built at field initialisation, before onCreateView, so it exists as soon as the fragment
     * does.
     */
    Handler handler = new RetrieveMessageHandler(this);

    public RetrievePhotoFragment() {}

    @SuppressLint("ValidFragment")
    public RetrievePhotoFragment(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
    private View rootView;


    /**
     * Both getters trim surrounding whitespace, so " 123 " becomes "123". They need onCreateView
     * to have run.
     */
    public final String getPhone() {
        return this.phoneInput.getText().toString().trim();
    }

    public final String getCode() {
        return this.codeInput.getText().toString().trim();
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register_retrieve, container, false);
        this.phoneInput = (EditText) rootView.findViewById(R.id.fragment_retrieve_phone_input);
        this.submitButton = (Button) rootView.findViewById(R.id.fragment_retrieve_submit);
        this.codeInput = (EditText) rootView.findViewById(R.id.fragment_retrieve_code);
        this.titleView = (TextView) rootView.findViewById(R.id.fragment_retrieve_title);

        // One watcher instance serves both fields, so it reacts to edits in either.
        this.textWatcher = new PhoneTextWatcher(this);
        this.phoneInput.addTextChangedListener(textWatcher);
        this.codeInput.addTextChangedListener(textWatcher);
        this.clickListener = new RetrieveSubmitListener(this, this.getActivity());
        this.submitButton.setOnClickListener(clickListener);
		// The builder carries the not-yet-registered message and the cancel and register buttons,
		// and is kept in dialogBuilder for later use.
		this.dialogBuilder = new AlertDialog.Builder(this.getActivity());
		this.dialogBuilder.setTitle("").setMessage("  该手机号尚未注册，请先注册微校！");
		this.dialogBuilder.setNegativeButton("取消",  new RetrieveNegativeClickListener(this));
		this.dialogBuilder.setNeutralButton("注册", new RetrieveNeutralClickListener(this));
		this.dialogBuilder.create();
        return rootView;

    }

}
