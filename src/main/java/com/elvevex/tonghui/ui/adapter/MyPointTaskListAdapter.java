/*
 * Shows point-earning tasks, each with a name, a points line built from a string resource and an
 * action button. Data arrives through setData, which replaces the whole list and refreshes every
 * row; before that the list counts as empty. A task with status 0 gets an enabled action button,
 * and any other status a disabled "done" button with no background. Each holder stores its bound
 * task and the adapter's callback, and a button tap routed through ClickProxy passes that task to
 * the callback when both are present.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.MyPointTaskList;
import com.elvevex.tonghui.utils.ClickProxy;

import java.util.List;

/**
 * 我的积分中的任务列表Adapter
 */
public class MyPointTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MyPointTaskList.MyPointTask> data;
    /**
     * Null until setCallback is called.
     */
    private MyPointTaskItemCallback callback;

    public MyPointTaskListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MyPointTaskList.MyPointTask> data) {
        this.data = data;
        // The list is kept by reference and every row is rebound.
        notifyDataSetChanged();
    }

    public void setCallback(MyPointTaskItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyPointTaskHolder(LayoutInflater.from(context).inflate(R.layout.view_my_point_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyPointTaskHolder myHolder = (MyPointTaskHolder) holder;
        MyPointTaskList.MyPointTask task = data.get(position);
        myHolder.txtTaskTitle.setText(task.getTaskName());
        // The task's point value fills the format argument of format_point_task_info.
        myHolder.txtTaskInfo.setText(context.getResources().getString(R.string.format_point_task_info, task.getPoint()));
        // Only status 0 enables the button; every other value is shown as done.
        if (task.getTaskStatus() == 0) {
            myHolder.btnTaskDo.setEnabled(true);
            myHolder.btnTaskDo.setBackgroundResource(R.drawable.selector_btn_red_ec);
            myHolder.btnTaskDo.setText(R.string.title_point_task_do);
            myHolder.btnTaskDo.setTextColor(context.getResources().getColor(R.color.yellow_ccba85));
        } else {
            myHolder.btnTaskDo.setEnabled(false);
            // Clearing the background removes the red selector a recycled holder may still carry
            // from a doable task.
            myHolder.btnTaskDo.setBackground(null);
            myHolder.btnTaskDo.setText(R.string.title_point_task_done);
            myHolder.btnTaskDo.setTextColor(context.getResources().getColor(R.color.gray_99));
        }
        // Stored on the holder so a click sends the task currently bound rather than one fixed at
        // creation.
        myHolder.setTask(task);
        // Rows already bound keep the callback they had at their last bind, since setCallback does
        // not refresh them.
        myHolder.setCallback(callback);
    }

    @Override
    public int getItemCount() {
        // Null data before the first setData gives zero rows.
        return data != null ? data.size() : 0;
    }

    private static class MyPointTaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtTaskTitle;
        private TextView txtTaskInfo;
        private Button btnTaskDo;
        private MyPointTaskList.MyPointTask task;
        private MyPointTaskItemCallback callback;

        private MyPointTaskHolder(View itemView) {
            super(itemView);
            txtTaskTitle = itemView.findViewById(R.id.txt_task_title);
            txtTaskInfo = itemView.findViewById(R.id.txt_task_info);
            btnTaskDo = itemView.findViewById(R.id.btn_task_do);
            // The holder itself is the wrapped listener, with one ClickProxy per holder.
            ClickProxy clickProxy = new ClickProxy(this);
            itemView.findViewById(R.id.btn_task_do).setOnClickListener(clickProxy);
        }

        private void setTask(MyPointTaskList.MyPointTask task) {
            this.task = task;
        }

        private void setCallback(MyPointTaskItemCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_task_do) {
                // Taps before the first bind, or with no callback given, are ignored.
                if (callback != null && task != null) {
                    callback.onMyPointTaskDoClicked(task);
                }
            }
        }

    }

    public interface MyPointTaskItemCallback {

        void onMyPointTaskDoClicked(MyPointTaskList.MyPointTask task);

    }

}
