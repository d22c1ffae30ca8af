package com.telrira.jokernew;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds five views of GameActivity by resource id. Each lookup is required, so a layout missing
 * any of these ids fails in bind rather than leaving a null field.
 */
public class GameActivity$$ViewBinder<T extends com.telrira.jokernew.GameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each castView turns the found view into the field's declared type, so the layout widget types
   * must match: ImageView, TextView or RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.game_act_cancel_icon_id, "field 'cancelImageBtn'");
    target.cancelImageBtn = (ImageView) finder.castView(view, R.id.game_act_cancel_icon_id, "field 'cancelImageBtn'");
    view = (View) finder.findRequiredView(source, R.id.game_act_edit_icon_id, "field 'editImageBtn'");
    target.editImageBtn = (ImageView) finder.castView(view, R.id.game_act_edit_icon_id, "field 'editImageBtn'");
    view = (View) finder.findRequiredView(source, R.id.fake_cancel_btn_id, "field 'fakeCancelImageBtn'");
    target.fakeCancelImageBtn = (TextView) finder.castView(view, R.id.fake_cancel_btn_id, "field 'fakeCancelImageBtn'");
    view = (View) finder.findRequiredView(source, R.id.fake_edit_btn_id, "field 'fakeEditImageBtn'");
    target.fakeEditImageBtn = (TextView) finder.castView(view, R.id.fake_edit_btn_id, "field 'fakeEditImageBtn'");
    view = (View) finder.findRequiredView(source, R.id.keyboard_id, "field 'keyBoardLayout'");
    target.keyBoardLayout = (RelativeLayout) finder.castView(view, R.id.keyboard_id, "field 'keyBoardLayout'");
  }

  /**
   * Clears every field set in bind, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.cancelImageBtn = null;
    target.editImageBtn = null;
    target.fakeCancelImageBtn = null;
    target.fakeEditImageBtn = null;
    target.keyBoardLayout = null;
  }
}
