/*
 * Connects BrickWallActivity's annotated fields to the views of an inflated layout and clears them
 * again. bind looks up each of seven ids in source, and unbind sets the same seven fields back to
 * null.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.primraer2016.R;

public class BrickWallActivity$$ViewBinder<T extends BrickWallActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats each view as mandatory, so a layout missing one of these ids makes
    // ButterKnife fail with an error quoting the given field description.
    view = finder.findRequiredView(source, R.id.brickwall, "field 'brickwall'");
    target.brickwall = finder.castView(view, R.id.brickwall, "field 'brickwall'");
    view = finder.findRequiredView(source, R.id.full_view, "field 'fullView'");
    // fullView is declared as a plain View, so it is assigned directly without castView.
    target.fullView = view;
    view = finder.findRequiredView(source, R.id.secondary_menu, "field 'secondaryMenuLayout'");
    target.secondaryMenuLayout = finder.castView(view, R.id.secondary_menu, "field 'secondaryMenuLayout'");
    view = finder.findRequiredView(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'");
    target.secondaryMenuBackground = finder.castView(view, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'");
    view = finder.findRequiredView(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'");
    target.secondaryMenuIconLayout = finder.castView(view, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'");
    view = finder.findRequiredView(source, R.id.brickwall_scroller, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.brickwall_scroller, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.sticky_banner_iv, "field 'stickyBanner'");
    // castView converts the found view to the field's declared type, here an ImageView.
    target.stickyBanner = finder.castView(view, R.id.sticky_banner_iv, "field 'stickyBanner'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the activity holds no references to the old views after
    // unbinding.
    target.brickwall = null;
    target.fullView = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.scrollView = null;
    target.stickyBanner = null;
  }
}
