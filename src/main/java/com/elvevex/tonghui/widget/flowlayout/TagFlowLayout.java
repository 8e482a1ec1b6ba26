package com.elvevex.tonghui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * FlowLayout filled from a TagAdapter. Each tag sits in a checkable frame whose state the tag view
 * shares (duplicateParentState), so state_checked selectors show the selection. A click is first
 * passed to the OnTagClickListener; unless it returns true, the clicked tag's checked state is
 * toggled as well.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        // A new adapter starts with no tag selected; its data-change notice keeps the selection.
        removeAllViews();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        boolean[] wasChecked = new boolean[getChildCount()];
        for (int i = 0; i < wasChecked.length; i++) {
            wasChecked[i] = getChildAt(i) instanceof TagView && ((TagView) getChildAt(i)).isChecked();
        }
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final TagView container = new TagView(getContext());
            container.setChecked(i < wasChecked.length && wasChecked[i]);
            tagView.setDuplicateParentStateEnabled(true);
            // The tag's own margins become the frame's, so the spacing of the layout stays.
            MarginLayoutParams frameParams;
            if (tagView.getLayoutParams() instanceof MarginLayoutParams) {
                frameParams = new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams());
            } else {
                frameParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            container.addView(tagView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(container, frameParams);
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean handled = onTagClickListener != null
                            && onTagClickListener.onTagClick(container.getTagView(), position, TagFlowLayout.this);
                    if (!handled) {
                        container.toggle();
                    }
                }
            });
        }
    }

    public interface OnTagClickListener {
        /**
         * @return true when the click is fully handled and the tag must not toggle its selection
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /**
     * Checkable frame around one tag view.
     */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
        private boolean isChecked;

        TagView(Context context) {
            super(context);
        }

        View getTagView() {
            return getChildAt(0);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.isChecked != checked) {
                this.isChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked);
        }
    }
}
