/*
 * Connects a LanguageActivity to its layout. bind looks up the toolbar, the logo, the two language
 * labels and the heading by id in the source, casts each to its field's type and stores it on the
 * target. unbind sets all five fields back to null.
 */
package com.telrira.jokernew.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrira.jokernew.R;

public class LanguageActivity$$ViewBinder<T extends LanguageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description of its field, so a view that is missing or of the wrong type
   * can be reported by the field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_logo_id, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbar_logo_id, "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.language_ge_id, "field 'langGeorgianTextView'");
    target.langGeorgianTextView = finder.castView(view, R.id.language_ge_id, "field 'langGeorgianTextView'");
    view = finder.findRequiredView(source, R.id.language_ru_id, "field 'langRussianTextView'");
    target.langRussianTextView = finder.castView(view, R.id.language_ru_id, "field 'langRussianTextView'");
    view = finder.findRequiredView(source, R.id.lang_choose_id, "field 'lanChooseTextView'");
    target.lanChooseTextView = finder.castView(view, R.id.lang_choose_id, "field 'lanChooseTextView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarLogo = null;
    target.langGeorgianTextView = null;
    target.langRussianTextView = null;
    target.lanChooseTextView = null;
  }
}
