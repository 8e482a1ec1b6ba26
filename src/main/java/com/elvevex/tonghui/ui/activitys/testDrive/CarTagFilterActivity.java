/*
 * Shows the tag groups passed in the intent as a vertical list, plus a horizontal strip of the
 * tags currently chosen, and returns the ids of the chosen tags to the caller. Each Tag's own
 * selected flag and the selectedTags list are kept in step. Every change flips the flag, edits the
 * list, and then redraws both adapters so that both views agree. The close icon ends the screen
 * with RESULT_CANCELED. Confirm ends it with RESULT_OK and the ids.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.model.entity.CarListInfo.Tag;
import com.elvevex.tonghui.model.entity.CarListInfo.TagGroup;
import com.elvevex.tonghui.ui.adapter.CarTagAdapter;
import com.elvevex.tonghui.ui.adapter.CarTagGroupAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.widget.CustomItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CarTagFilterActivity extends BaseFullScreenActivity {

    /**
     * The caller must put a serializable List<TagGroup> under EXTRA_TAG_GROUPS. The result comes
     * back as a string ArrayList under EXTRA_SELECTED_TAG_IDS.
     */
    public static final String EXTRA_TAG_GROUPS = "tagGroups";
    public static final String EXTRA_SELECTED_TAG_IDS = "selectedTagIds";

    @BindView(R.id.ll_selected_car_tags)
    LinearLayout llSelectedCarTags;
    @BindView(R.id.rcv_selected_car_tags)
    RecyclerView rcvSelectedCarTags;
    @BindView(R.id.rcv_car_tags)
    RecyclerView rcvCarTags;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    private List<TagGroup> tagGroups;
    /**
     * Holds the chosen tags, newest first. Tags flagged at launch come first in group order, and
     * later picks are inserted at index 0.
     */
    private List<Tag> selectedTags;
    private CarTagGroupAdapter tagGroupAdapter;
    private CarTagAdapter selectedTagAdapter;

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarTitle("筛选");
        setAppBarStyle(AppBarStyle.WHITE);
        setImgAppBarLeftIconResource(R.drawable.icon_close_13);

        // Unchecked cast of the extra. If the extra is absent, tagGroups is null and the loop in
        // updateSelectedTags throws.
        tagGroups = (List<TagGroup>) getIntent().getSerializableExtra(EXTRA_TAG_GROUPS);
        selectedTags = new ArrayList<>();
        // Seeds the list from tags that were already flagged selected, so a screen reopened with
        // earlier choices shows them in the strip.
        updateSelectedTags();
        if (!selectedTags.isEmpty()) {
            llSelectedCarTags.setVisibility(View.VISIBLE);
        } else {
            llSelectedCarTags.setVisibility(View.GONE);
        }

        tagGroupAdapter= new CarTagGroupAdapter();
        tagGroupAdapter.setInnerItemClickListener((Tag tag) -> {
            onTagGroupItemClick(tag);
        });
        rcvCarTags.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        rcvCarTags.setHasFixedSize(false);
        rcvCarTags.setNestedScrollingEnabled(false);
        rcvCarTags.setAdapter(tagGroupAdapter);
        tagGroupAdapter.setData(tagGroups);

        selectedTagAdapter = new CarTagAdapter(3);
        selectedTagAdapter.setOnItemClickListener((BaseRecyclerViewHolder itemHolder, View view, Tag tag)->{
            onSelectedTagItemClick(itemHolder,view, tag);
        });
        rcvSelectedCarTags.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false));
        rcvSelectedCarTags.setHasFixedSize(true);
        CustomItemDecoration cid= new CustomItemDecoration(this, RecyclerView.HORIZONTAL);
        // Edge and inset spacing are read as pixel offsets from dimension resources, so they scale
        // with screen density.
        cid.setEdge(getResources().getDimensionPixelOffset(R.dimen.dp_15));
        cid.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_6));
        rcvSelectedCarTags.addItemDecoration(cid);
        rcvSelectedCarTags.setAdapter(selectedTagAdapter);
        selectedTagAdapter.setData(selectedTags);
    }

    @Override
    protected void initListening() {
        btnReset.setOnClickListener(CLICK_PROXY);
        btnConfirm.setOnClickListener(CLICK_PROXY);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // This is the app bar's left icon, which initView sets to a close drawable, so leaving
            // this way discards the selection.
            case R.id.img_app_bar_left:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_reset:
                resetSelectedTags();
                break;
            case R.id.btn_confirm:
                confirmSelectedTags();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_tag_filter;
    }

    /**
     * Only appends and never clears. It is called once, on an empty list; a second call would add
     * every selected tag again.
     */
    private void updateSelectedTags(){
        for (TagGroup tagGroup : tagGroups) {
            List<Tag> itemList= tagGroup.getItemList();
            for (Tag tag : itemList) {
                if (tag.isSelected()){
                    selectedTags.add(tag);
                }
            }
        }
    }

    /**
     * Toggles the tag. For example, with [A] selected, clicking B gives [B, A], and clicking A
     * then gives [B].
     */
    private void onTagGroupItemClick(Tag tag){
        if (tag.isSelected()) {
            tag.setSelected(false);
            // List.remove(Object) drops the first element equal to the tag.
            selectedTags.remove(tag);
        } else {
            tag.setSelected(true);
            selectedTags.add(0,tag);
        }
        refreshViewOnDataChanged();
    }

    /**
     * A tap in the selected strip can only deselect; the same tag in the grouped list is redrawn
     * as unselected through refreshViewOnDataChanged.
     */
    private void onSelectedTagItemClick(BaseRecyclerViewHolder itemHolder, View view, Tag tag){
        tag.setSelected(false);
        selectedTags.remove(tag);
        refreshViewOnDataChanged();
    }

    /**
     * Hides the strip when nothing is selected. Both adapters are notified because a selection
     * change shows in both lists.
     */
    private void refreshViewOnDataChanged(){
        if (!selectedTags.isEmpty()) {
            llSelectedCarTags.setVisibility(View.VISIBLE);
        } else {
            llSelectedCarTags.setVisibility(View.GONE);
        }
        selectedTagAdapter.notifyDataSetChanged();
        tagGroupAdapter.notifyDataSetChanged();
    }

    private void resetSelectedTags() {
        // The flags are cleared before the list is emptied. Otherwise the grouped list would still
        // draw those tags as selected.
        for (Tag tag : selectedTags) {
            tag.setSelected(false);
        }
        selectedTags.clear();
        refreshViewOnDataChanged();
    }

    private void confirmSelectedTags(){
        // Keeps the list's newest-first order. With nothing selected it still returns RESULT_OK,
        // with an empty list.
        ArrayList<String> stringArrayList= new ArrayList<>(selectedTags.size());
        for (Tag tag : selectedTags) {
            stringArrayList.add(tag.getTagId());
        }
        Intent resIntent= new Intent();
        resIntent.putStringArrayListExtra(EXTRA_SELECTED_TAG_IDS,stringArrayList);
        setResult(RESULT_OK,resIntent);
        finish();
    }
}
