// Stand-in for AestheticDialogs' AestheticDialog (not served on Maven Central): Builder.show() shows a
// plain android.app.Dialog with a header in the DialogType's colour (green success, red error, blue
// info) holding its symbol and the title, and the message below. The views carry the framework ids
// android.R.id.icon, android.R.id.title and android.R.id.message. A tap, back or a touch outside closes it.
package com.thecode.aestheticdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AestheticDialog {
    private AestheticDialog() {
    }

    public static class Builder {
        private final Activity activity;
        private final DialogStyle dialogStyle;
        private final DialogType dialogType;
        private String title = "";
        private String message = "";
        private Dialog dialog;

        public Builder(Activity activity, DialogStyle dialogStyle, DialogType dialogType) {
            this.activity = activity;
            this.dialogStyle = dialogStyle;
            this.dialogType = dialogType;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder show() {
            float dp = activity.getResources().getDisplayMetrics().density;
            int pad = Math.round(16 * dp);

            TextView icon = text(android.R.id.icon, dialogType.symbol, 28, Color.WHITE);
            TextView titleView = text(android.R.id.title, title, 20, Color.WHITE);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(pad / 2, 0, 0, 0);
            LinearLayout header = new LinearLayout(activity);
            header.setBackgroundColor(dialogType.color);
            header.setPadding(pad, pad, pad, pad);
            header.addView(icon);
            header.addView(titleView);

            TextView messageView = text(android.R.id.message, message, 16, Color.DKGRAY);
            messageView.setPadding(pad, pad, pad, pad);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // The style only reaches this content description, so every DialogStyle gets the same
            // layout in this stub, unlike AestheticDialogs, which draws each style with its own
            // layout.
            root.setContentDescription(dialogStyle + " " + dialogType);
            root.addView(header);
            root.addView(messageView);

            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            dialog.show();
            return this;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        private TextView text(int id, String value, int sizeSp, int color) {
            TextView view = new TextView(activity);
            view.setId(id);
            view.setText(value);
            view.setTextSize(sizeSp);
            view.setTextColor(color);
            return view;
        }
    }
}
