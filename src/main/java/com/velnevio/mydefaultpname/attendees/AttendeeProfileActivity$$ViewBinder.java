/*
 * Connects the views of the attendee profile layout to the fields of an AttendeeProfileActivity
 * through ButterKnife. bind() finds each view by its resource id and casts it to the field's type.
 * It also attaches a click handler to one view. unbind() sets every field that bind filled back to
 * null. The binder writes the fields directly, so they must not be private, and the layout must
 * contain each id.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.primraer2016.R;

/**
 * T lets the same binder serve AttendeeProfileActivity and its subclasses while still giving typed
 * access to their fields.
 */
public class AttendeeProfileActivity$$ViewBinder<T extends AttendeeProfileActivity> implements ViewBinder<T> {
  /**
   * source is the object the Finder searches, such as an activity or a view. Each description
   * string names the field in the error raised when a view is missing or has the wrong type.
   */
  public void bind(Finder finder, final T target, Object source) {
    // Reused for each lookup, since every view is stored into its field right after it is found.
    View view;
    // findRequiredView fails with an exception when the id is absent, so a layout without any of
    // these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'");
    // castView converts the found view to the field's declared type. A view of another class fails
    // with an error that carries the description.
    target.attendeePhotoIV = finder.castView(view, R.id.attendeePhotoIV, "field 'attendeePhotoIV'");
    view = finder.findRequiredView(source, R.id.first_name_et, "field 'first_name_et'");
    target.first_name_et = finder.castView(view, R.id.first_name_et, "field 'first_name_et'");
    view = finder.findRequiredView(source, R.id.last_name_et, "field 'last_name_et'");
    target.last_name_et = finder.castView(view, R.id.last_name_et, "field 'last_name_et'");
    view = finder.findRequiredView(source, R.id.position_et, "field 'position_et'");
    target.position_et = finder.castView(view, R.id.position_et, "field 'position_et'");
    view = finder.findRequiredView(source, R.id.organization_et, "field 'organization_et'");
    target.organization_et = finder.castView(view, R.id.organization_et, "field 'organization_et'");
    view = finder.findRequiredView(source, R.id.city_et, "field 'city_et'");
    target.city_et = finder.castView(view, R.id.city_et, "field 'city_et'");
    view = finder.findRequiredView(source, R.id.state_et, "field 'state_et'");
    target.state_et = finder.castView(view, R.id.state_et, "field 'state_et'");
    // State and country each have a text field and a spinner, and both are bound, so the layout
    // must hold both forms.
    view = finder.findRequiredView(source, R.id.state_spinner, "field 'stateSpinner'");
    target.stateSpinner = finder.castView(view, R.id.state_spinner, "field 'stateSpinner'");
    view = finder.findRequiredView(source, R.id.country_et, "field 'country_et'");
    target.country_et = finder.castView(view, R.id.country_et, "field 'country_et'");
    view = finder.findRequiredView(source, R.id.country_spinner, "field 'countrySpinner'");
    target.countrySpinner = finder.castView(view, R.id.country_spinner, "field 'countrySpinner'");
    view = finder.findRequiredView(source, R.id.cell_phone_et, "field 'cell_phone_et'");
    target.cell_phone_et = finder.castView(view, R.id.cell_phone_et, "field 'cell_phone_et'");
    view = finder.findRequiredView(source, R.id.office_phone_et, "field 'office_phone_et'");
    target.office_phone_et = finder.castView(view, R.id.office_phone_et, "field 'office_phone_et'");
    view = finder.findRequiredView(source, R.id.email_et, "field 'email_et'");
    target.email_et = finder.castView(view, R.id.email_et, "field 'email_et'");
    view = finder.findRequiredView(source, R.id.contact_details_txt, "field 'contactDetailsInfo'");
    target.contactDetailsInfo = finder.castView(view, R.id.contact_details_txt, "field 'contactDetailsInfo'");
    // The question holder is bound like the other fields. Anything added to it is outside this
    // binder.
    view = finder.findRequiredView(source, R.id.question_holder, "field 'questionHolder'");
    target.questionHolder = finder.castView(view, R.id.question_holder, "field 'questionHolder'");
    // The description names both a field and a method because this view is stored and also wired
    // to a click handler.
    view = finder.findRequiredView(source, R.id.state_hider_view, "field 'stateHider' and method 'showStateUnavailable'");
    // Stored as a plain View with no cast, so any view class is accepted for this id.
    target.stateHider = view;
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          // Each click is forwarded to the activity with the clicked view as its argument.
          target.showStateUnavailable(clicked);
        }
      }
    );
    // The icon and text pairs for the contact, personal, organization and location sections are
    // bound the same way, one lookup and one cast each.
    view = finder.findRequiredView(source, R.id.contact_details_iv, "field 'contactDetailsIcon'");
    target.contactDetailsIcon = finder.castView(view, R.id.contact_details_iv, "field 'contactDetailsIcon'");
    view = finder.findRequiredView(source, R.id.personal_details_iv, "field 'personalDetailsIcon'");
    target.personalDetailsIcon = finder.castView(view, R.id.personal_details_iv, "field 'personalDetailsIcon'");
    view = finder.findRequiredView(source, R.id.personal_details_txt, "field 'personalDetailsTxt'");
    target.personalDetailsTxt = finder.castView(view, R.id.personal_details_txt, "field 'personalDetailsTxt'");
    view = finder.findRequiredView(source, R.id.organization_details_iv, "field 'organizationDetailsIcon'");
    target.organizationDetailsIcon = finder.castView(view, R.id.organization_details_iv, "field 'organizationDetailsIcon'");
    view = finder.findRequiredView(source, R.id.organization_details_txt, "field 'organizationDetailsTxt'");
    target.organizationDetailsTxt = finder.castView(view, R.id.organization_details_txt, "field 'organizationDetailsTxt'");
    view = finder.findRequiredView(source, R.id.location_details_iv, "field 'locationDetailsIcon'");
    target.locationDetailsIcon = finder.castView(view, R.id.location_details_iv, "field 'locationDetailsIcon'");
    view = finder.findRequiredView(source, R.id.location_details_txt, "field 'locationDetailsTxt'");
    target.locationDetailsTxt = finder.castView(view, R.id.location_details_txt, "field 'locationDetailsTxt'");
  }

  /**
   * Only the fields are reset. Any listener attached in bind stays on the view itself.
   */
  public void unbind(T target) {
    // Setting the fields to null lets the views be released when the activity keeps living after
    // unbinding.
    target.attendeePhotoIV = null;
    target.first_name_et = null;
    target.last_name_et = null;
    target.position_et = null;
    target.organization_et = null;
    target.city_et = null;
    target.state_et = null;
    target.stateSpinner = null;
    target.country_et = null;
    target.countrySpinner = null;
    target.cell_phone_et = null;
    target.office_phone_et = null;
    target.email_et = null;
    target.contactDetailsInfo = null;
    target.questionHolder = null;
    target.stateHider = null;
    target.contactDetailsIcon = null;
    target.personalDetailsIcon = null;
    target.personalDetailsTxt = null;
    target.organizationDetailsIcon = null;
    target.organizationDetailsTxt = null;
    target.locationDetailsIcon = null;
    target.locationDetailsTxt = null;
  }
}
