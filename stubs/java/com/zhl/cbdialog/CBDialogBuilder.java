// Stand-in for CBDialogBuilder of the CBDialog library (com.zhl.cbdialog), written from the app's
// callers: builds a dialog with a title, a single-choice list of items (the selected one checked)
// whose taps go to the item click listener, and cancel/confirm buttons that close it; it can
// slide in at the bottom of the screen.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class CBDialogBuilder {

    public static final int DIALOG_ANIM_SLID_BOTTOM = 1;

    private final Context context;
    private boolean touchOutSideCancelable = true;
    private boolean showConfirmButton = true;
    private String title;
    private String confirmText = "确定";
    private String cancelText = "取消";
    private int animation;
    private String[] items;
    private onDialogItemClickListener itemClickListener;
    private int selectedPosition;

    public CBDialogBuilder(Context context) {
        this.context = context;
    }

    public CBDialogBuilder setTouchOutSideCancelable(boolean cancelable) {
        touchOutSideCancelable = cancelable;
        return this;
    }

    public CBDialogBuilder showConfirmButton(boolean show) {
        showConfirmButton = show;
        return this;
    }

    public CBDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CBDialogBuilder setConfirmButtonText(String text) {
        confirmText = text;
        return this;
    }

    public CBDialogBuilder setCancelButtonText(String text) {
        cancelText = text;
        return this;
    }

    public CBDialogBuilder setDialogAnimation(int animation) {
        this.animation = animation;
        return this;
    }

    public CBDialogBuilder setItems(String[] items, onDialogItemClickListener listener, int selectedPosition) {
        this.items = items;
        this.itemClickListener = listener;
        this.selectedPosition = selectedPosition;
        return this;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(touchOutSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 24, 0, 24);
        root.addView(titleView);
        if (items != null) {
            final DialogItemAdapter adapter = new DialogItemAdapter(context, items);
            final ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(adapter);
            list.setItemChecked(selectedPosition, true);
            list.setOnItemClickListener((parent, view, position, id) -> {
                list.setItemChecked(position, true);
                if (itemClickListener != null) {
                    itemClickListener.onDialogItemClick(adapter, context, this, dialog, position);
                }
            });
            root.addView(list);
        }
        LinearLayout buttons = new LinearLayout(context);
        if (showConfirmButton) {
            addButton(buttons, confirmText, dialog);
        }
        addButton(buttons, cancelText, dialog);
        root.addView(buttons);
        dialog.setContentView(root);
        if (animation == DIALOG_ANIM_SLID_BOTTOM) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        return dialog;
    }

    private void addButton(LinearLayout buttons, String text, Dialog dialog) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> dialog.dismiss());
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** The list of items shown in the dialog. */
    public static class DialogItemAdapter extends ArrayAdapter<String> {

        public DialogItemAdapter(Context context, String[] items) {
            super(context, android.R.layout.simple_list_item_single_choice, items);
        }
    }

    public interface onDialogItemClickListener {

        void onDialogItemClick(DialogItemAdapter adapter, Context context, CBDialogBuilder builder, Dialog dialog, int position);
    }
}
