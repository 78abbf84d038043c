/*
 * Builds, but does not show, a themed dialog with a message line.
 */
package net.ixvazo.boss.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import net.ixvazo.boss.R;

public class DialogFactory {

    /**
     * 带进度条和提示文字的等待对话框
     */
    public static Dialog createCommonDialog(Context context, String message) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog);
        // R.layout.dialog must contain tvLoad; the caller shows and dismisses the dialog.
        TextView tvLoad = (TextView) dialog.findViewById(R.id.tvLoad);
        tvLoad.setText(message);
        return dialog;
    }
}
