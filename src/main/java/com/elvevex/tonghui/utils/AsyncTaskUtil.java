/*
 * Runs a 60-second countdown on a verification-code view as soon as it is constructed. The
 * background task counts from 59 to 0, sleeping one second per step through NetOperator and
 * publishing each remaining count. The UI thread shows each count as 已发送(Ns) and keeps the view
 * disabled. When the loop ends, the view shows 重新获取 and is enabled. cancel stops a running task,
 * restores the view's text from a string resource and drops the shared NetOperator.
 */
package com.elvevex.tonghui.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.elvevex.tonghui.R;

public class AsyncTaskUtil {

    private Activity activity;
    private TextView textView;
    private  ProgressBarAsyncTask asyncTask;
    private NetOperator netOperator;

    public AsyncTaskUtil(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
        initSet();
    }

    private void initSet() {
        asyncTask = new  ProgressBarAsyncTask();
        asyncTask.execute(1000);
    }

    public void cancel() {
        if (asyncTask!=null){
            // Only a RUNNING task is cancelled; cancel(true) interrupts the sleep, and AsyncTask
            // then skips onPostExecute, so the view is reset here instead.
            if (asyncTask.getStatus()== AsyncTask.Status.RUNNING){
                asyncTask.cancel(true);
                textView.setEnabled(true);
                textView.setText(activity.getResources().getString(R.string.verification_code_get));
            }
        }

        if (netOperator!=null){
            netOperator =null;
        }
    }

    public class ProgressBarAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... inte) {

            // 60 steps, 59 down to 0; isCancelled ends the loop early after cancel.
            for (int i=59;i>=0 && !isCancelled();i--){
                // While the activity is finishing, steps neither sleep nor publish, so the rest of
                // the count runs out at once.
                if (!activity.isFinishing()){
                    if (netOperator==null){
                        // Created on the background thread; if cancel has nulled it, the next step
                        // makes a new one.
                        netOperator = new NetOperator();
                    }
                    // 每秒倒计时一次
                    netOperator.operator();
                    publishProgress(i);
                }
            }


            // Returns the value given to execute, 1000 here, as text; onPostExecute does not read
            // it.
            return inte[0]+"";
        }

        @Override
        protected void onPreExecute() {//执行前显示提示
            textView.setText("已发送"+"(59s)");
            textView.setEnabled(false);
        }

        @Override
        protected void onPostExecute(String result) {//执行完毕后，则更新UI
            textView.setText("重新获取");
            textView.setEnabled(true);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {//更新进度
            // Drops progress that arrives after cancel, so it cannot overwrite the text cancel
            // restored.
            if (isCancelled()) {
                return;
            }
            int value =values[0];
            textView.setText("已发送"+"(" + value + "s)");
            textView.setEnabled(false);

        }
    }

    public static class NetOperator {
        /**
         * 模拟一个耗时操作
         */
        public void operator() {
            try {
                // An interrupt from cancel(true) is swallowed here; the loop condition then sees
                // isCancelled and stops.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }
    }
}
