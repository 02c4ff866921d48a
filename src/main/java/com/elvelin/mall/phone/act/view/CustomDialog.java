/*
 * A dialog with an optional title, a message and up to two buttons, built from the
 * login_tip_dialog layout. The Builder collects the texts and listeners, then create() fills the
 * layout, hiding the title when none was set and hiding each button whose text is null. A button
 * click forwards to its listener with BUTTON_POSITIVE or BUTTON_NEGATIVE. The dialog is not
 * dismissed by itself, so the listener must dismiss it if needed.
 */
package com.elvelin.mall.phone.act.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;

/**
 * 标题(可选)、提示内容、确定/取消两个按钮的对话框, 由Builder创建
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // This has to come before setContentView, which create() calls later; asking for a window
        // feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource id is resolved to text right away with the builder's context.
         */
        public Builder setMessage(int messageId) {
            this.message = context.getString(messageId);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.login_tip_dialog);
            TextView titleView = (TextView) dialog.findViewById(R.id.title);
            // Without a title the title view is removed from layout entirely, so the content moves
            // up.
            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            ((TextView) dialog.findViewById(R.id.content)).setText(message);
            bindButton(dialog, R.id.edit_save_btn, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.edit_cancel_btn, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, int id, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            // When text is given, the listener must not be null, because the click handler calls
            // it directly.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // which tells a listener shared by both buttons which button was pressed.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
