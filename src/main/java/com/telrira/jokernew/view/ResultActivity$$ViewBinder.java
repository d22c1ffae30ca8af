/*
 * Assigns ResultActivity's fourteen bound view fields from a layout and clears them again. bind
 * looks up each id in source through the finder and casts the view to the field's type, and unbind
 * sets the same fields back to null. ResultActivity calls ButterKnife.bind(this) only after
 * setContentView and the stub inflation, so every id used here must exist in the inflated views by
 * then.
 */
package com.telrira.jokernew.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrira.jokernew.R;

/**
 * The type parameter lets the same binder fill a subclass of ResultActivity; the fields are
 * assigned directly, so they cannot be private.
 */
public class ResultActivity$$ViewBinder<T extends ResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description, which names the field, when an id is absent
   * from source. castView uses the same text when the view has another type. The first failure
   * stops binding, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_logo_id, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbar_logo_id, "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.history_menu_text_view_id, "field 'historyMenuTextView'");
    target.historyMenuTextView = finder.castView(view, R.id.history_menu_text_view_id, "field 'historyMenuTextView'");
    view = finder.findRequiredView(source, R.id.language_menu_text_view_id, "field 'languageMenuTextView'");
    target.languageMenuTextView = finder.castView(view, R.id.language_menu_text_view_id, "field 'languageMenuTextView'");
    view = finder.findRequiredView(source, R.id.about_menu_text_view_id, "field 'aboutMenuTextView'");
    target.aboutMenuTextView = finder.castView(view, R.id.about_menu_text_view_id, "field 'aboutMenuTextView'");
    view = finder.findRequiredView(source, R.id.history_menu_img_view_id, "field 'historyMenuImageView'");
    target.historyMenuImageView = finder.castView(view, R.id.history_menu_img_view_id, "field 'historyMenuImageView'");
    view = finder.findRequiredView(source, R.id.language_menu_img_view_id, "field 'languageMenuImageView'");
    target.languageMenuImageView = finder.castView(view, R.id.language_menu_img_view_id, "field 'languageMenuImageView'");
    view = finder.findRequiredView(source, R.id.about_menu_img_view_id, "field 'aboutMenuImageView'");
    target.aboutMenuImageView = finder.castView(view, R.id.about_menu_img_view_id, "field 'aboutMenuImageView'");
    view = finder.findRequiredView(source, R.id.history_menu_item_id, "field 'historyMenuItem'");
    target.historyMenuItem = finder.castView(view, R.id.history_menu_item_id, "field 'historyMenuItem'");
    view = finder.findRequiredView(source, R.id.language_menu_item_id, "field 'languageMenuItem'");
    target.languageMenuItem = finder.castView(view, R.id.language_menu_item_id, "field 'languageMenuItem'");
    view = finder.findRequiredView(source, R.id.about_menu_item_id, "field 'aboutMenuItem'");
    target.aboutMenuItem = finder.castView(view, R.id.about_menu_item_id, "field 'aboutMenuItem'");
    // menuLayout is bound to R.id.test_id; error text reports the field name, not the id.
    view = finder.findRequiredView(source, R.id.test_id, "field 'menuLayout'");
    target.menuLayout = finder.castView(view, R.id.test_id, "field 'menuLayout'");
    view = finder.findRequiredView(source, R.id.main_container_id, "field 'mainContainerLayout'");
    target.mainContainerLayout = finder.castView(view, R.id.main_container_id, "field 'mainContainerLayout'");
    view = finder.findRequiredView(source, R.id.fake_layout_id, "field 'fakeLayout'");
    target.fakeLayout = finder.castView(view, R.id.fake_layout_id, "field 'fakeLayout'");
  }

  /**
   * Clears every field that bind assigned, so the activity keeps no view references afterwards;
   * each new binding in bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarLogo = null;
    target.historyMenuTextView = null;
    target.languageMenuTextView = null;
    target.aboutMenuTextView = null;
    target.historyMenuImageView = null;
    target.languageMenuImageView = null;
    target.aboutMenuImageView = null;
    target.historyMenuItem = null;
    target.languageMenuItem = null;
    target.aboutMenuItem = null;
    target.menuLayout = null;
    target.mainContainerLayout = null;
    target.fakeLayout = null;
  }
}
