/*
 * Builds two kinds of bottom-anchored dialogs for an Activity and reports the user's choice
 * through callbacks. The one-argument constructor shows a photo-source sheet at once, and its
 * three options call OnItemTakeClickListener with 2, 1 or 0. The long constructor builds a wheel
 * picker but does not show it. The picker's title follows the tip key and its height is a fraction
 * of the screen. Its buttons call OnItemClickListener with a cancel flag and the WheelWeekMain,
 * from which the caller reads the chosen values. For the picker, Back and a cancelling outside
 * touch are also reported as cancel through onDialogDismissed.
 */
package com.elvevex.tonghui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.wheelUtil.ScreenInfo;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil implements View.OnClickListener, DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener{
    private Dialog dialog;
    private Activity context;
    private TextView tv_cancel;
    private TextView tv_ensure;
    private TextView tv_pop_title;
    private View inflate;
    private boolean isSingle=true;
    private WheelWeekMain wheelWeekMainDate;
    private int current_year;
    private int current_hours;
    private int current_mins;
    private double height = 0.3;
    private List<String> quantumList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemTakeClickListener onItemTakeClickListener;
    private int delayCountStart;
    private boolean delay;
    private String tip;
    private boolean cancel;

    public DialogUtil(Activity context) {
        this.context = context;
        if (dialog != null) {
            dialog = null;
        }
        // Showing happens inside showDialog(), so this constructor returns with the dialog already
        // on screen. No key, cancel or dismiss listener is attached to it.
        dialog = new Dialog(this.context, R.style.AnimationPreview);
        showDialog();
    }

    /**
     * 底部上拉弹窗
     * @param context 活动上下文
     */
    public DialogUtil(Activity context,String tip,boolean isSingle, List<String> quantumList, boolean delay, int current_year, int current_hours, int current_mins, int delayCountStart,boolean cancel,double height) {
        // tip picks the title in init() and must not be null. height is a fraction of the screen
        // height, and cancel true stops touches outside from closing the dialog. The remaining
        // values go to the wheel in setWheel().
        this.context = context;
        this.tip=tip;
        this.isSingle=isSingle;
        this.quantumList =quantumList;
        this.cancel=cancel;
        this.height=height;
        this.delay = delay;
        this.current_year = current_year;
        this.current_hours = current_hours;
        this.current_mins = current_mins;
        this.delayCountStart = delayCountStart;
        if (dialog != null) {
            dialog = null;
        }
        dialog = new Dialog(context,R.style.ActionSheetDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnKeyListener(this);
        // The layout is inflated before setWheel() and init(), since both look up views inside it.
        // The dialog is not shown until show() is called.
        inflate = LayoutInflater.from(context).inflate(R.layout.show_week_popup_window, null);
        setWheel();
        init();
    }

    private void init(){
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = window.getAttributes();
        Point size = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(size);
        attr.width=size.x;
        // Full screen width and a share of its height; for example, a screen 1920 px high with
        // height 0.3 gives 576 px.
        attr.height=(int)(size.y*height);
        window.setAttributes(attr);
        // Overrides the true set in the constructor, so cancel true means outside touches do
        // nothing.
        dialog.setCanceledOnTouchOutside(!cancel);
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_ensure = inflate.findViewById(R.id.tv_ensure);
        tv_pop_title = inflate.findViewById(R.id.tv_pop_title);
        // Any tip key not listed falls through to the order-time title.
        if (tip.equals("start")){
            tv_pop_title.setText(R.string.select_start);
        }else if (tip.equals("end")){
            tv_pop_title.setText(R.string.select_end);
        }else if (tip.equals("bus")){
            tv_pop_title.setText(R.string.select_qual);
        }else if (tip.equals("airport")){
            tv_pop_title.setText(R.string.select_airport);
        }else if (tip.equals("homeAddress")){
            tv_pop_title.setText(R.string.select_house_status);
        }else if (tip.equals("city")){
            tv_pop_title.setText(R.string.select_car_city);
        }else if (tip.equals("gender")){
            tv_pop_title.setText(R.string.select_gender);
        }else if (tip.equals("corpflag")){
            tv_pop_title.setText(R.string.select_corpflag);
        }else if (tip.equals("carTime")){
            tv_pop_title.setText(R.string.select_car_time);
        }else if (tip.equals("carWay")){
            tv_pop_title.setText(R.string.select_car_way);
        }else if (tip.equals("carPl")){
            tv_pop_title.setText(R.string.select_car_pl_type);
        }else if (tip.equals("carColor")){
            tv_pop_title.setText(R.string.select_car_color);
        }else if (tip.equals("airflight")){
            tv_pop_title.setText(R.string.air_flight_time);
        }else {
            tv_pop_title.setText(R.string.select_order_time);
        }
        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
    }

    //设置滚轮时间选择器
    private void setWheel() {
        wheelWeekMainDate = new WheelWeekMain(inflate,false);
        ScreenInfo screenInfo = new ScreenInfo(context);  //获得屏幕的宽与高
        wheelWeekMainDate.screenheight =  screenInfo.getHeight();
        // isSingle chooses between a picker fed from quantumList and a date-time picker that also
        // takes delay and delayCountStart. The three current_* values go to both.
        if(isSingle){
            wheelWeekMainDate.initTimeQuantumPicker(quantumList,current_year, current_hours, current_mins);
        }else {
            wheelWeekMainDate.initDateTimePicker(delay,current_year, current_hours, current_mins, delayCountStart);
        }

    }

    /**
     * tv_pop_title is only found by init(), so both setTitle overloads work only on a dialog from
     * the picker constructor. They replace the title chosen from tip.
     */
    public void setTitle(@StringRes int resId){
        tv_pop_title.setText(context.getResources().getString(resId));
    }

    public void setTitle(String msg){
        tv_pop_title.setText(msg);
    }

    //显示
    public void show(){
        // Skips when the Activity is finishing, because showing or dismissing a dialog window for
        // a finishing Activity can throw.
        if (dialog != null && !context.isFinishing()) {
            dialog.show();
        }
    }

    public boolean isShow(){
        return dialog.isShowing();
    }

    //关闭
    public void close(){
        if (dialog != null && !context.isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // tv_cancel reports cancel=true and tv_ensure reports cancel=false. The three photo-sheet
        // ids call onItemTakeClickListener without a null check, so it must be set before that
        // sheet is tapped.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if(onItemClickListener != null)
                    onItemClickListener.onItemClick(tv_cancel, true,wheelWeekMainDate);
                break;
            case R.id.tv_ensure:
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(tv_ensure, false,wheelWeekMainDate);
                break;
            case R.id.text_take_pho:
                onItemTakeClickListener.onItemClick(2);
                break;
            case R.id.text_take_albums:
                onItemTakeClickListener.onItemClick(1);
                break;
            case R.id.text_cancel:
                onItemTakeClickListener.onItemClick(0);
                break;

            default:
                break;
        }
    }

    //上传头像照片弹出
    private void showDialog() {
        View  view = LayoutInflater.from(context).inflate(R.layout.popup_down, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = window.getAttributes();
        Point size = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(size);
        attr.width = size.x;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        view.findViewById(R.id.text_cancel).setOnClickListener(this);
        view.findViewById(R.id.text_take_albums).setOnClickListener(this);
        view.findViewById(R.id.text_take_pho).setOnClickListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onDialogDismissed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reacts only to a Back release that was not canceled. Returning true consumes it, so the
        // Dialog's own Back handling does not run and the dialog stays open until the listener
        // closes it. Key-down events return false and pass through.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (event.isCanceled()) {
            return false;
        }
        onDialogDismissed();
        return true;
    }

    /**
     * Reports a cancel to whichever listeners are set: the picker listener gets cancel=true and
     * the photo listener gets 0.
     */
    private void onDialogDismissed() {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(tv_cancel, true,wheelWeekMainDate);
        if(onItemTakeClickListener != null)
            onItemTakeClickListener.onItemClick(0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shares its name with the overload above; Java picks one by the type of listener passed.
     */
    public void setOnItemClickListener(DialogUtil.OnItemTakeClickListener onItemTakeClickListener) {
        this.onItemTakeClickListener = onItemTakeClickListener;
    }

    public interface OnItemClickListener {
        /**
         * cancel is true for the cancel button, Back, and an outside cancel, and false for the
         * confirm button.
         */
        void onItemClick(View item, boolean cancel, WheelWeekMain wheelWeekDate);
    }

    public interface OnItemTakeClickListener {
        /**
         * position is 2 for the camera option, 1 for albums and 0 for cancel.
         */
        void onItemClick(int position);
    }


}
