/*
 * Shows a centred result dialog with a title, detail text, status image and one button, which the
 * back key and outside touches cannot close. The constructor builds the dialog. setData stores the
 * display values and calls showResultView. showResultView rebuilds the dialog if dismissDialog has
 * cleared it, applies only the values that are non-empty or non-zero, and then shows it. Pressing
 * the button closes the dialog and then calls the registered OnClickListener.
 */
package com.elvevex.tonghui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevex.tonghui.R;

public class ResultView implements View.OnClickListener {

    private Activity activity;
    private Dialog dialog;
    private TextView tv_pay_status;
    private TextView tv_pay_detail;
    private ImageView img_pay_status;
    private Button btn_pay;
    /**
     * A zero or empty value in these fields leaves the matching view as it already is: either the
     * layout's default or the value from an earlier call on the same views.
     */
    private int resId;
    private String content;
    private String title;
    private int contentColor;
    private int titleColor;
    private int resIdBntBg;
    private OnClickListener onClickListener;

    public ResultView(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        dialog =  new Dialog(activity, R.style.AnimationPreview);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_pay_result_dialog, null);
        tv_pay_status = (TextView) view.findViewById(R.id.tv_pay_status);
        tv_pay_detail = (TextView) view.findViewById(R.id.tv_pay_detail);
        img_pay_status = (ImageView) view.findViewById(R.id.img_pay_status);
        btn_pay = (Button) view.findViewById(R.id.btn_pay);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // The transparent window background means the inflated layout draws the only visible box.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Point screenPoint = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenPoint);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The integer division runs first, so the width is rounded down to a multiple of four. For
        // example, 1080 px gives 1080 / 5 = 216, and 216 * 4 = 864 px.
        layoutParams.width = screenPoint.x / 5 * 4;
        dialog.setCanceledOnTouchOutside(false);
        // Since the dialog cannot be cancelled, only the button or dismissDialog closes it.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        //确定
        btn_pay.setOnClickListener(this);
    }

    /**
     * The values are applied at once. The colours are colour ints passed to setTextColor.
     * resIdBntBg is a background resource for the button, and resId is an image resource for the
     * status icon.
     */
    public void setData(String title, String content, int titleColor, int contentColor, int resIdBntBg, int resId){
        this.resId = resId;
        this.content = content;
        this.title = title;
        this.titleColor = titleColor;
        this.contentColor = contentColor;
        this.resIdBntBg = resIdBntBg;
        showResultView();
    }

    public void dismissDialog(){
        // A dialog that is not showing is left alone and kept, so a later showResultView reuses
        // it.
        if(activity == null || dialog == null || !dialog.isShowing()){
            return;
        } else {
            dialog.dismiss();
            // Dropping the reference makes the next showResultView inflate a fresh dialog and
            // views, which start from the layout's defaults.
            dialog = null;
        }
    }
    public void showResultView(){
        // The dialog is null only after dismissDialog.
        if(dialog == null){
            initView();
        }
        if(!TextUtils.isEmpty(title)){
            tv_pay_status.setText(title);
        }
        if(titleColor != 0){
            tv_pay_status.setTextColor(titleColor);
        }
        if(!TextUtils.isEmpty(content)){
            tv_pay_detail.setText(content);
        }
        if(contentColor != 0){
            tv_pay_detail.setTextColor(contentColor);
        }
        if(resIdBntBg != 0){
            btn_pay.setBackgroundResource(resIdBntBg);
        }
        if(resId != 0){
            img_pay_status.setImageResource(resId);
        }

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_pay){
            // The dismiss keeps the dialog and its views, so a later showResultView reuses them. A
            // listener must be registered before the button is pressed, because it is called
            // directly.
            dialog.dismiss();
            onClickListener.onItemClick();
        }

    }

    public interface OnClickListener{

        void onItemClick();
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
