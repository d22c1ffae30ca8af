/*
 * Binds five views from a GameActivity layout into the activity's fields when bind runs, and
 * clears those fields again in unbind. Each view is looked up by id through the ButterKnife
 * finder, which fails if the id is missing, and is then cast to the field's type. The quoted field
 * names appear in that failure message.
 */
package com.telrira.jokernew;

import android.view.View;

import butterknife.ButterKnife;

public class GameActivity$$ViewBinder<T extends GameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.game_act_cancel_icon_id, "field 'cancelImageBtn'");
    target.cancelImageBtn = finder.castView(view, R.id.game_act_cancel_icon_id, "field 'cancelImageBtn'");
    view = finder.findRequiredView(source, R.id.game_act_edit_icon_id, "field 'editImageBtn'");
    target.editImageBtn = finder.castView(view, R.id.game_act_edit_icon_id, "field 'editImageBtn'");
    view = finder.findRequiredView(source, R.id.fake_cancel_btn_id, "field 'fakeCancelImageBtn'");
    target.fakeCancelImageBtn = finder.castView(view, R.id.fake_cancel_btn_id, "field 'fakeCancelImageBtn'");
    view = finder.findRequiredView(source, R.id.fake_edit_btn_id, "field 'fakeEditImageBtn'");
    target.fakeEditImageBtn = finder.castView(view, R.id.fake_edit_btn_id, "field 'fakeEditImageBtn'");
    view = finder.findRequiredView(source, R.id.keyboard_id, "field 'keyBoardLayout'");
    target.keyBoardLayout = finder.castView(view, R.id.keyboard_id, "field 'keyBoardLayout'");
  }

  /**
   * Clears every field that bind filled, so the activity stops holding the views after unbind.
   * bind must run again before the fields are used.
   */
  @Override public void unbind(T target) {
    target.cancelImageBtn = null;
    target.editImageBtn = null;
    target.fakeCancelImageBtn = null;
    target.fakeEditImageBtn = null;
    target.keyBoardLayout = null;
  }
}
