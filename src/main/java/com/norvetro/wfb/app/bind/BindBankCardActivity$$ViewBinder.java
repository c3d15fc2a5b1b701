/*
 * Binds the bank-card screen's views to the activity's fields by layout id and attaches click
 * listeners to the bank-name and bank-branch buttons. unbind nulls the same seven fields. Every
 * lookup is required, so if an id is missing from the layout, binding fails and the quoted
 * description names the field.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;

public class BindBankCardActivity$$ViewBinder<T extends BindBankCardActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	@SuppressWarnings("unchecked")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for the two buttons that need both a field and a listener, so the one view that
		// was found is cast into the field and then wired.
		View view;
		
		view = (View) finder.findRequiredView(source, R.id.bindbankcard_getbank_site,
				"field 'bank_site_btn' and method 'getBankSite'");

		// castView checks that the found view matches the field's type and reports the description
		// if it does not.
		target.bank_site_btn = finder.castView(view, R.id.bindbankcard_getbank_site, "field 'bank_site_btn'");

		view.setOnClickListener(new GetBankSiteClickListener(this, target));

		target.account_name_text = finder.castView(
				(View) finder.findRequiredView(source, R.id.bindbankcard_accountname, "field 'account_name_text'"),
				R.id.bindbankcard_accountname, "field 'account_name_text'");

		target.card_num_text = finder.castView(
				(View) finder.findRequiredView(source, R.id.bindbankcard_cardnum, "field 'card_num_text'"),
				R.id.bindbankcard_cardnum, "field 'card_num_text'");

		target.city_spinner = finder.castView(
				(View) finder.findRequiredView(source, R.id.bind_getbankaddress_spinner_city, "field 'city_spinner'"),
				R.id.bind_getbankaddress_spinner_city, "field 'city_spinner'");

		view = (View) finder.findRequiredView(source, R.id.bindbankcard_getbank_name,
				"field 'bank_name_btn' and method 'getBankName'");

		target.bank_name_btn = finder.castView(view, R.id.bindbankcard_getbank_name, "field 'bank_name_btn'");

		view.setOnClickListener(new GetBankNameClickListener(this, target));

		target.province_spinner = finder.castView(
				(View) finder.findRequiredView(source, R.id.bind_getbankaddress_spinner_province,
						"field 'province_spinner'"),
				R.id.bind_getbankaddress_spinner_province, "field 'province_spinner'");

		target.county_spinner = finder.castView(
				(View) finder.findRequiredView(source, R.id.bind_getbankaddress_spinner_county, "field 'county_spinner'"),
				R.id.bind_getbankaddress_spinner_county, "field 'county_spinner'");
	}

	@Override
	public void unbind(final T target) {
		// Clears exactly the fields set in bind. The click listeners set on the views are not
		// removed here.
		target.bank_site_btn = null;
		target.account_name_text = null;
		target.card_num_text = null;
		target.city_spinner = null;
		target.bank_name_btn = null;
		target.province_spinner = null;
		target.county_spinner = null;
		
	}
}
