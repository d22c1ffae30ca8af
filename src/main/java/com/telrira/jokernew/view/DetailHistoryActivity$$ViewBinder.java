/*
 * Binds DetailHistoryActivity's jokerLogoImageView to the toolbar logo view when ButterKnife.bind
 * runs, and clears the field again on unbind.
 */
package com.telrira.jokernew.view;

import android.view.View;

import butterknife.ButterKnife;

import com.telrira.jokernew.R;

public class DetailHistoryActivity$$ViewBinder<T extends DetailHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this view.
    view = finder.findRequiredView(source, R.id.toolbar_logo_id, "field 'jokerLogoImageView'");
    target.jokerLogoImageView = finder.castView(view, R.id.toolbar_logo_id, "field 'jokerLogoImageView'");
  }

  @Override public void unbind(T target) {
    target.jokerLogoImageView = null;
  }
}
