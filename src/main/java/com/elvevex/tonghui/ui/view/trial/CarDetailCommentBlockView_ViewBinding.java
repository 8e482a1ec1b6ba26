/*
 * Looks up all twelve views of the comment block and nulls them all on unbind: the title, star
 * bar, score text, four aspect tags, avatar, author, time, content and the more link. Every lookup
 * throws if its id is missing or holds another view type, so any layout given here must carry
 * every id.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

/**
 * Also binds FinanceCarDetailCommentBlockView, which has no binding of its own.
 */
public class CarDetailCommentBlockView_ViewBinding implements Unbinder {
  private CarDetailCommentBlockView target;

  public CarDetailCommentBlockView_ViewBinding(CarDetailCommentBlockView target, View source) {
    this.target = target;

    // init sets this title, stops the star bar taking taps and gives the more link the click
    // proxy, so these three must be bound before init runs.
    target.txtBlockTitle = Utils.findRequiredViewAsType(source, R.id.txt_block_title, "field 'txtBlockTitle'", TextView.class);
    target.starBarComment = Utils.findRequiredViewAsType(source, R.id.star_bar_comment, "field 'starBarComment'", StarBar.class);
    target.txtCommentStars = Utils.findRequiredViewAsType(source, R.id.txt_comment_stars, "field 'txtCommentStars'", TextView.class);
    // showRating walks these four tags as an array by index, hiding each whose aspect name is
    // empty.
    target.txtCommentTag1 = Utils.findRequiredViewAsType(source, R.id.txt_comment_tag_1, "field 'txtCommentTag1'", TextView.class);
    target.txtCommentTag2 = Utils.findRequiredViewAsType(source, R.id.txt_comment_tag_2, "field 'txtCommentTag2'", TextView.class);
    target.txtCommentTag3 = Utils.findRequiredViewAsType(source, R.id.txt_comment_tag_3, "field 'txtCommentTag3'", TextView.class);
    target.txtCommentTag4 = Utils.findRequiredViewAsType(source, R.id.txt_comment_tag_4, "field 'txtCommentTag4'", TextView.class);
    // showTopComment puts the default avatar here when there is no photo.
    target.imgCommentAvatar = Utils.findRequiredViewAsType(source, R.id.img_comment_avatar, "field 'imgCommentAvatar'", ImageView.class);
    target.txtCommentName = Utils.findRequiredViewAsType(source, R.id.txt_comment_name, "field 'txtCommentName'", TextView.class);
    target.txtCommentTime = Utils.findRequiredViewAsType(source, R.id.txt_comment_time, "field 'txtCommentTime'", TextView.class);
    target.txtCommentContent = Utils.findRequiredViewAsType(source, R.id.txt_comment_content, "field 'txtCommentContent'", TextView.class);
    target.txtCommentMore = Utils.findRequiredViewAsType(source, R.id.txt_comment_more, "field 'txtCommentMore'", TextView.class);
  }

  @Override
  public void unbind() {
    CarDetailCommentBlockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the fields below are null, any later showRating or showTopComment call would fail on
    // them, so unbind belongs after the block is done.
    this.target = null;

    target.txtBlockTitle = null;
    target.starBarComment = null;
    target.txtCommentStars = null;
    target.txtCommentTag1 = null;
    target.txtCommentTag2 = null;
    target.txtCommentTag3 = null;
    target.txtCommentTag4 = null;
    target.imgCommentAvatar = null;
    target.txtCommentName = null;
    target.txtCommentTime = null;
    target.txtCommentContent = null;
    target.txtCommentMore = null;
  }
}
