/*
 * Copies the views of a StartActivity layout into the activity's fields and later clears them.
 * bind looks up each view id in the source through the ButterKnife Finder and casts the result to
 * the declared field type. unbind sets the same thirty fields back to null. The fields and ids
 * listed here must stay in step with the @Bind annotations in StartActivity, because each pair of
 * lines here writes one of those fields directly.
 */
package com.telrira.jokernew;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic in T, so the same binder also serves any subclass of StartActivity. Because it assigns
 * the target's fields from another class, those fields must not be private.
 */
public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that views are searched in; StartActivity passes itself through
   * ButterKnife.bind(this). Each field takes two calls: findRequiredView fails if the id is absent
   * from the layout, and castView fails if the view's class does not match the field. A bad layout
   * therefore stops here, not at the first later use. The quoted string only names the field in
   * the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_logo_id, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbar_logo_id, "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.down_animation_image_view_id, "field 'downAnimImageView'");
    target.downAnimImageView = finder.castView(view, R.id.down_animation_image_view_id, "field 'downAnimImageView'");
    view = finder.findRequiredView(source, R.id.up_animation_image_view_id, "field 'upAnimImageView'");
    target.upAnimImageView = finder.castView(view, R.id.up_animation_image_view_id, "field 'upAnimImageView'");
    view = finder.findRequiredView(source, R.id.history_menu_img_view_id, "field 'historyMenuImageView'");
    target.historyMenuImageView = finder.castView(view, R.id.history_menu_img_view_id, "field 'historyMenuImageView'");
    view = finder.findRequiredView(source, R.id.language_menu_img_view_id, "field 'languageMenuImageView'");
    target.languageMenuImageView = finder.castView(view, R.id.language_menu_img_view_id, "field 'languageMenuImageView'");
    view = finder.findRequiredView(source, R.id.about_menu_img_view_id, "field 'aboutMenuImageView'");
    target.aboutMenuImageView = finder.castView(view, R.id.about_menu_img_view_id, "field 'aboutMenuImageView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.main_container_id, "field 'mainContainerLayout'");
    target.mainContainerLayout = finder.castView(view, R.id.main_container_id, "field 'mainContainerLayout'");
    // The layout id test_id fills menuLayout. The id and the field name differ, so search by the
    // id when changing this pair.
    view = finder.findRequiredView(source, R.id.test_id, "field 'menuLayout'");
    target.menuLayout = finder.castView(view, R.id.test_id, "field 'menuLayout'");
    view = finder.findRequiredView(source, R.id.history_menu_item_id, "field 'historyMenuItem'");
    target.historyMenuItem = finder.castView(view, R.id.history_menu_item_id, "field 'historyMenuItem'");
    view = finder.findRequiredView(source, R.id.language_menu_item_id, "field 'languageMenuItem'");
    target.languageMenuItem = finder.castView(view, R.id.language_menu_item_id, "field 'languageMenuItem'");
    view = finder.findRequiredView(source, R.id.about_menu_item_id, "field 'aboutMenuItem'");
    target.aboutMenuItem = finder.castView(view, R.id.about_menu_item_id, "field 'aboutMenuItem'");
    view = finder.findRequiredView(source, R.id.fake_layout_id, "field 'fakeLayout'");
    target.fakeLayout = finder.castView(view, R.id.fake_layout_id, "field 'fakeLayout'");
    view = finder.findRequiredView(source, R.id.start_game_button_id, "field 'startGameBtn'");
    target.startGameBtn = finder.castView(view, R.id.start_game_button_id, "field 'startGameBtn'");
    view = finder.findRequiredView(source, R.id.player_one_id, "field 'player_one'");
    target.player_one = finder.castView(view, R.id.player_one_id, "field 'player_one'");
    view = finder.findRequiredView(source, R.id.player_two_id, "field 'player_two'");
    target.player_two = finder.castView(view, R.id.player_two_id, "field 'player_two'");
    view = finder.findRequiredView(source, R.id.player_three_id, "field 'player_three'");
    target.player_three = finder.castView(view, R.id.player_three_id, "field 'player_three'");
    view = finder.findRequiredView(source, R.id.player_four_id, "field 'player_four'");
    target.player_four = finder.castView(view, R.id.player_four_id, "field 'player_four'");
    view = finder.findRequiredView(source, R.id.history_menu_text_view_id, "field 'historyMenuTextView'");
    target.historyMenuTextView = finder.castView(view, R.id.history_menu_text_view_id, "field 'historyMenuTextView'");
    view = finder.findRequiredView(source, R.id.language_menu_text_view_id, "field 'languageMenuTextView'");
    target.languageMenuTextView = finder.castView(view, R.id.language_menu_text_view_id, "field 'languageMenuTextView'");
    view = finder.findRequiredView(source, R.id.about_menu_text_view_id, "field 'aboutMenuTextView'");
    target.aboutMenuTextView = finder.castView(view, R.id.about_menu_text_view_id, "field 'aboutMenuTextView'");
    view = finder.findRequiredView(source, R.id.choose_game_type_text_view_id, "field 'chooseGameTypeTextView'");
    target.chooseGameTypeTextView = finder.castView(view, R.id.choose_game_type_text_view_id, "field 'chooseGameTypeTextView'");
    view = finder.findRequiredView(source, R.id.choose_khishti_text_view_id, "field 'chooseKhishtiTextView'");
    target.chooseKhishtiTextView = finder.castView(view, R.id.choose_khishti_text_view_id, "field 'chooseKhishtiTextView'");
    view = finder.findRequiredView(source, R.id.fake_button_up_id, "field 'fakeUpButton'");
    target.fakeUpButton = finder.castView(view, R.id.fake_button_up_id, "field 'fakeUpButton'");
    view = finder.findRequiredView(source, R.id.fake_button_down_id, "field 'fakeDownButton'");
    target.fakeDownButton = finder.castView(view, R.id.fake_button_down_id, "field 'fakeDownButton'");
    // spinner_game_mode_id fills the field named simply spinner. StartActivity.onItemSelected
    // tells this spinner apart from spinnerXishti by these two ids.
    view = finder.findRequiredView(source, R.id.spinner_game_mode_id, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner_game_mode_id, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.spinner_xishti_id, "field 'spinnerXishti'");
    target.spinnerXishti = finder.castView(view, R.id.spinner_xishti_id, "field 'spinnerXishti'");
    // The id wyvilebi_switch_id fills pearsSwitch. StartActivity.onCheckedChanged switches on this
    // id, so renaming it means changing both places.
    view = finder.findRequiredView(source, R.id.wyvilebi_switch_id, "field 'pearsSwitch'");
    target.pearsSwitch = finder.castView(view, R.id.wyvilebi_switch_id, "field 'pearsSwitch'");
    view = finder.findRequiredView(source, R.id.moshla_switch_id, "field 'moshlaSwitch'");
    target.moshlaSwitch = finder.castView(view, R.id.moshla_switch_id, "field 'moshlaSwitch'");
  }

  /**
   * Drops every reference that bind created, so the activity no longer holds its views. Any use of
   * these fields after this call throws NullPointerException. The list must cover exactly the
   * fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarLogo = null;
    target.downAnimImageView = null;
    target.upAnimImageView = null;
    target.historyMenuImageView = null;
    target.languageMenuImageView = null;
    target.aboutMenuImageView = null;
    target.container = null;
    target.mainContainerLayout = null;
    target.menuLayout = null;
    target.historyMenuItem = null;
    target.languageMenuItem = null;
    target.aboutMenuItem = null;
    target.fakeLayout = null;
    target.startGameBtn = null;
    target.player_one = null;
    target.player_two = null;
    target.player_three = null;
    target.player_four = null;
    target.historyMenuTextView = null;
    target.languageMenuTextView = null;
    target.aboutMenuTextView = null;
    target.chooseGameTypeTextView = null;
    target.chooseKhishtiTextView = null;
    target.fakeUpButton = null;
    target.fakeDownButton = null;
    target.spinner = null;
    target.spinnerXishti = null;
    target.pearsSwitch = null;
    target.moshlaSwitch = null;
  }
}
