/*
 * Screen for editing a short note that is handed back to the caller. The starting text arrives in
 * the "str" intent extra, and quick tags come from a JSON string cached under "base_data". Tapping
 * a tag appends it to the text field, with ';' between entries. A text watcher keeps the "n/50"
 * counter in step with the field after each change. Tapping the right title text returns the
 * field's text as "str" with result code 703, while the back image closes without setting a
 * result.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.flowlayout.FlowLayout;
import com.elvevex.tonghui.widget.flowlayout.TagAdapter;
import com.elvevex.tonghui.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class NoteActivity extends BaseActivity implements AppView {
    @BindView(R.id.im_ser_add_title)
    ImageView imSerAddTitle;
    @BindView(R.id.tv_ser_addre_title)
    TextView tvSerAddreTitle;
    @BindView(R.id.tv_note_count)
    TextView tvNoteCount;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.edit_note)
    EditText editNote;
    @BindView(R.id.flow_note)
    TagFlowLayout flowNote;
    /**
     * Tag labels shown in the flow layout; the positions reported by tag clicks index into this
     * list.
     */
    private List<String> orderfasttags = new ArrayList<>();
    private LayoutInflater inflater;
    private TagAdapter adapter;
    /**
     * Working copy of the note: seeded from the intent, rebuilt on each tag tap, and read again
     * from the field just before it is returned.
     */
    private String str = "";
    /**
     * Positions of tapped tags in tap order; repeated taps on the same tag are all kept.
     */
    private List<Integer> poList = new ArrayList<>();
    private AppPresenter presenter;
    private Gson gson;
    /**
     * Parsed cache contents; stays null when nothing is cached.
     */
    private BaseDateInfo dataBeans;

    @Override
    protected void initView() {
        str = getIntent().getStringExtra("str");
        // The cursor is placed after the seeded text and the counter is set by hand here because
        // the text watcher is only attached further down, so this setText does not trigger it.
        editNote.setText(str);
        editNote.setSelection(str.length());
        int s = editNote.getText().toString().length();
        tvNoteCount.setText(s + "/50");
        imSerAddTitle.setImageDrawable(getResources().getDrawable(R.drawable.back_gray));
        tvTitleRight.setText("完成");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvSerAddreTitle.setText("添加备注");
        inflater = LayoutInflater.from(this);
        poList.clear();
        presenter = new AppPresenter(this, this);
        gson = new Gson();
        // getData uses gson and, through the tag adapter, inflater, so it must run after both are
        // assigned above.
        getData();
        // Both clicks go to onClick below, which tells them apart by view id.
        imSerAddTitle.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        editNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounted after every change, including the setText in appendQuickTag, so tag taps update
                // the counter as well.
                int s1 = editNote.getText().toString().length();
                tvNoteCount.setText(s1 + "/50");
            }
        });
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    /**
     * Builds the tag list from the cached base data. When the cached string is null or empty, no
     * adapter or click listener is set, so no tags appear and no tag taps can reach
     * appendQuickTag.
     */
    private void getData() {
        String basedata = DataCacheMaker.get(this, "base_data");
        if (!TextUtils.isEmpty(basedata)) {
            dataBeans = gson.fromJson(basedata, BaseDateInfo.class);
            // Clearing before addAll keeps the list from doubling if this runs again.
            orderfasttags.clear();
            orderfasttags.addAll(dataBeans.getData().getOrderfasttags());
            LogUtil.e("111111132", orderfasttags);
            // Each tag becomes a TextView inflated from R.layout.tv with flowNote as parent but
            // not attached, leaving attachment to the layout.
            adapter = new TagAdapter<String>(orderfasttags) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) inflater.inflate(R.layout.tv, flowNote, false);
                    tv.setText(o);
                    return tv;
                }
            };
            flowNote.setAdapter(adapter);
            flowNote.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    appendQuickTag(position);
                    LogUtil.e("111111112", str);
                    return false;
                }
            });
        }
    }

    // Appends the tapped quick tag to the note, separated by ';'
    private void appendQuickTag(int position) {
        // Starts from the field's current text rather than the stored str, so typed edits are
        // kept. Example: field "A" plus tag "B" gives "A;B"; an empty field gives just "B", with
        // no leading separator.
        str = editNote.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            str = str + ";" + orderfasttags.get(position);
        } else {
            str = orderfasttags.get(position);
        }
        // Adding at index size is the same as appending to the end.
        int size = poList.size();
        poList.add(size, position);
        // This setText fires the watcher, which refreshes the counter.
        editNote.setText(str);
        // The cursor goes to the end but never past index 50, so a 60-character note leaves it at
        // 50.
        if (str.length() <= 50) {
            editNote.setSelection(str.length());
        } else {
            editNote.setSelection(50);
        }
    }

    /**
     * Besides returning the layout, this registers the activity with ActivityManager; onDestroy
     * removes it again.
     */
    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_note;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_ser_add_title:
                finish();
                break;
            case R.id.tv_title_right:
                // Reads the field again so edits typed after the last tag tap are included; the
                // caller receives them under "str" with code 703.
                str = editNote.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("str", str);
                setResult(703, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows msg as a toast, falling back to the numeric code as text when msg is null or empty.
     */
    @Override
    public void showMsg(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {

    }
}
