/*
 * Connects BoothDisplayActivity's eleven view fields to views in its layout. bind looks up each id
 * in the source, casts the view and assigns it to the matching target field, and unbind sets the
 * same eleven fields back to null. The fields must be non-private so that this same-package class
 * can write them.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.primraer2016.R;

public class BoothDisplayActivity$$ViewBinder<T extends com.velnevio.mydefaultpname.booths.BoothDisplayActivity> implements ViewBinder<T> {

  /**
   * A missing id or a view of the wrong type fails here, and the error names the quoted field, so
   * a layout change to any of these views surfaces at binding time.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.booth_number, "field 'boothNumber'");
    target.boothNumber = finder.castView(view, R.id.booth_number, "field 'boothNumber'");
    view = finder.findRequiredView(source, R.id.company_scrollable_data, "field 'companyScrollableData'");
    target.companyScrollableData = finder.castView(view, R.id.company_scrollable_data, "field 'companyScrollableData'");
    view = finder.findRequiredView(source, R.id.company_phone, "field 'companyPhone'");
    target.companyPhone = finder.castView(view, R.id.company_phone, "field 'companyPhone'");
    view = finder.findRequiredView(source, R.id.company_email, "field 'companyEmail'");
    target.companyEmail = finder.castView(view, R.id.company_email, "field 'companyEmail'");
    view = finder.findRequiredView(source, R.id.exLogo1, "field 'exLogo1'");
    target.exLogo1 = finder.castView(view, R.id.exLogo1, "field 'exLogo1'");
    view = finder.findRequiredView(source, R.id.exLogo2, "field 'exLogo2'");
    target.exLogo2 = finder.castView(view, R.id.exLogo2, "field 'exLogo2'");
    view = finder.findRequiredView(source, R.id.facebook_link, "field 'facebookLink'");
    target.facebookLink = finder.castView(view, R.id.facebook_link, "field 'facebookLink'");
    view = finder.findRequiredView(source, R.id.linked_in_link, "field 'linkedInLink'");
    target.linkedInLink = finder.castView(view, R.id.linked_in_link, "field 'linkedInLink'");
    view = finder.findRequiredView(source, R.id.twitter_link, "field 'twitterLink'");
    target.twitterLink = finder.castView(view, R.id.twitter_link, "field 'twitterLink'");
  }

  /**
   * After this runs the activity holds no view references, and any later access to these fields
   * sees null.
   */
  @Override public void unbind(final T target) {
    target.logo = null;
    target.companyName = null;
    target.boothNumber = null;
    target.companyScrollableData = null;
    target.companyPhone = null;
    target.companyEmail = null;
    target.exLogo1 = null;
    target.exLogo2 = null;
    target.facebookLink = null;
    target.linkedInLink = null;
    target.twitterLink = null;
  }
}
