/*
 * Builds a dialog with no title bar whose content is a vertical layout made in code: a heading,
 * the new and current version lines, each change line in order, and one button at the bottom.
 * Builder only collects values, and create() assembles a fresh dialog from them, so values set
 * after create() do not change a dialog already made.
 */
package com.sc.healthymall.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The version update dialog: versions, the list of changes and one button.
 */
public class ConfirmDialog extends Dialog {
    /**
     * Private, so the only way to get an instance is Builder.create().
     */
    private ConfirmDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private List<String> contents;
        private String newVersion;
        private String oldVersion;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContents(List<String> contents) {
            this.contents = contents;
            return this;
        }

        public Builder setVersions(String newVersion, String oldVersion) {
            this.newVersion = newVersion;
            this.oldVersion = oldVersion;
            return this;
        }

        /**
         * The button calls listener, then closes the dialog.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            // Final because the button's click listener captures it to pass on and dismiss.
            final ConfirmDialog dialog = new ConfirmDialog(context);
            // Android requires this call before setContentView, which is why it comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Converts 16 dp to pixels for the current screen, e.g. 32 px at density 2.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            TextView title = addText(layout, "发现新版本");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            addText(layout, "最新版本：" + newVersion);
            addText(layout, "当前版本：" + oldVersion);
            // With null contents no change lines are added, and an empty list adds none either.
            if (contents != null) {
                for (String line : contents) {
                    addText(layout, line);
                }
            }
            Button button = new Button(context);
            button.setText(positiveText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the button only dismisses the dialog.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.dismiss();
                }
            });
            layout.addView(button);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Appends a default-styled line and returns it so the caller can restyle it, as the
         * heading is set to 18 sp.
         */
        private TextView addText(LinearLayout layout, String text) {
            TextView textView = new TextView(context);
            textView.setText(text);
            layout.addView(textView);
            return textView;
        }
    }
}
