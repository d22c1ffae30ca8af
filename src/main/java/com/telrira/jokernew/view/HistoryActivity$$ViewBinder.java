/*
 * Connects a HistoryActivity to its layout. bind looks up the required toolbar and logo views by
 * id in the source, casts each to its field's type and stores it on the target. unbind sets both
 * fields back to null.
 */
package com.telrira.jokernew.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telrira.jokernew.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_logo_id, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbar_logo_id, "field 'toolbarLogo'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarLogo = null;
  }
}
