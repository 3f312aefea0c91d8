/*
 * Lets the user type a minimum and maximum price and returns both as string extras "min" and "max"
 * through the activity result. The title bar button confirms the input and also closes the screen;
 * the back text closes it without setting a result.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;

/**
 * 类说明 扩科 自定义价格界面
 * 
 */
public class KuoKeEditPriceActivity extends BaseActivity implements View.OnClickListener {

    private TextView backText, titleText;
    private Button   confirmButton;
    private EditText minEdit, maxEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kuoke_edit_price);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initViews() {
        backText = (TextView) findViewById(R.id.back_text);
        titleText = (TextView) findViewById(R.id.title_text);
        confirmButton = (Button) findViewById(R.id.title_bar_button);
        minEdit = (EditText) findViewById(R.id.kuoke_min_edit);
        maxEdit = (EditText) findViewById(R.id.kuoke_max_edit);
    }

    @Override
    public final void initData() {

        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setText("确定");
        titleText.setText("输入金额");
        backText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_button:
                // 输入金额 校验
                Intent i = new Intent();
                try {
                    // 若用户输入金额不合法，则返回0-0
                    String min = minEdit.getText().toString();
                    String max = maxEdit.getText().toString();
                    int minPrice, maxPrice;
                    // Empty text, non-digits or a value beyond int range all throw
                    // NumberFormatException, which returns "0" for both prices.
                    minPrice = Integer.parseInt(min);
                    maxPrice = Integer.parseInt(max);
                    // The strings are returned as typed, with the values swapped if needed so min
                    // is never above max; for example, 300 and 100 come back as min "100" and max
                    // "300".
                    if (minPrice > maxPrice) {
                        i.putExtra("min", max);
                        i.putExtra("max", min);
                    }
                    else {
                        i.putExtra("min", min);
                        i.putExtra("max", max);
                    }
                } catch (NumberFormatException e) {
                    i.putExtra("min", "0");
                    i.putExtra("max", "0");
                }
                setResult(RESULT_OK, i);
            // The confirm case has no break, so it falls through to finish after setting the
            // result.
            case R.id.back_text:
                finish();
                break;
            default:
                break;
        }
    }
}
