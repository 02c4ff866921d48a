/*
 * A two-button prompt dialog whose title, message and both button labels come from string resource
 * IDs. The constructor stores the IDs. onCreate inflates the layout, sets the texts and wires both
 * buttons. Each button dismisses the dialog and then calls the registered listener, so
 * setOnClickListener must be called before either button can be tapped.
 */
package com.elvelin.mall.phone.act.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;

//去登录的提示框
public class MyTipDialog extends Dialog {

    private OnDialogButtonClickListener listener;

    /**
     * Each of these IDs goes to TextView.setText(int), so each must name a string resource.
     */
    int titleResId;
    int contentResId;
    int leftBtnResId;
    int rightBtnResId;

    public MyTipDialog(Context context, int titleResId, int contentResId, int leftBtnResId, int rightBtnResId) {
        super(context);
        // Window features must be requested before any content is set, so this runs here, ahead of
        // setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.titleResId = titleResId;
        this.contentResId = contentResId;
        this.leftBtnResId = leftBtnResId;
        this.rightBtnResId = rightBtnResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_tip_dialog);

        TextView title = (TextView) findViewById(R.id.title);
        TextView content = (TextView) findViewById(R.id.content);
        TextView leftBtn = (TextView) findViewById(R.id.edit_cancel_btn);  //此处的leftBtn 为取消按钮
        TextView rightBtn = (TextView) findViewById(R.id.edit_save_btn);   //此处的rightBtn 为确定按钮

        title.setText(titleResId);
        content.setText(contentResId);
        leftBtn.setText(leftBtnResId);
        rightBtn.setText(rightBtnResId);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener runs after the dialog has started
                // closing.
                dismiss();
                listener.onLeftButtonClick();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onRightButtonClick();
            }
        });
    }

    public void setOnClickListener(OnDialogButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogButtonClickListener {
        void onLeftButtonClick();
        void onRightButtonClick();
    }
}
