/*
 * Shows a price field and a submit button, and sends a money-collection request to the server. The
 * static, package-visible sendCollectRequest takes the fragment as an argument and shows the
 * fragment's loading dialog. It then posts the signed-in user's uuid and userid with the price,
 * and hands the reply to CollectMoneyCallback. Because that dialog is created in onCreateView, the
 * request can only be sent after the view exists.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;

public class CollectMoneyFragment extends Fragment {
    EditText priceInput;
    LoadingDialog loadingDialog;
    private Button submitButton;
    private View rootView;
    private CollectMoneyClickListener clickListener;

    /**
     * Takes the fragment explicitly instead of using this, and needs fragment.loadingDialog to be
     * non-null. The dialog is shown before the request goes out.
     */
    static void sendCollectRequest(CollectMoneyFragment fragment, int price) {
        fragment.loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // The user is read from the session on every call rather than cached in the fragment.
        User user = UserSession.load(fragment.getActivity()).user;
        String uuid = user.getUuid();
        String userid = user.getUserid();
        params.put("uuid", uuid);
        params.put("userid", userid);
        // The price is sent as its decimal string, so 50 becomes "50".
        params.put("price", String.valueOf(price));
        // The callback receives both the fragment and the price that was sent, so the reply can be
        // handled against that amount.
        HttpRequest.send(fragment.getActivity(),
                "http://h5.campus.example/index.php/App/RequestInterface/send/taskid/TQ201", params,
                new CollectMoneyCallback(fragment, price));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_profileobj_friend_recharge, container, false);
        priceInput = (EditText) rootView.findViewById(R.id.collect_money_price);
        submitButton = (Button) rootView.findViewById(R.id.collect_money_submit);
        // The click listener keeps a reference to this fragment; clicks can only arrive once the
        // view is shown, and by then the dialog below exists.
        clickListener = new CollectMoneyClickListener(this);
        submitButton.setOnClickListener(clickListener);
        loadingDialog = LoadingDialog.create(getActivity());
        return rootView;
    }

}
