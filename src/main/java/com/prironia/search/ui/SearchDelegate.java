/*
 * Runs a toggled search field for an activity: setup binds the field, sets its hint and forwards
 * every text change to the QueryListener, and setupMenu adds a search action whose click reveals
 * the field and hides the action. closeSearchIfOpen hides the field, clears it, reports an empty
 * query and shows the action again. setup must run before setupMenu, which reads the field's
 * visibility, and setupMenu must run before any open or close, which use the menu item.
 */
package com.prironia.search.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prironia.R;
import com.prironia.utils.ui.AnimationHelper;
import com.prironia.utils.ui.TextWatcherAdapter;

import lombok.NonNull;

public class SearchDelegate {

	private final Activity activity;

	@BindView(R.id.search)
	EditText searchField;

	private MenuItem menuItem;
	private QueryListener listener;

	public SearchDelegate(Activity activity) {
		this.activity = activity;
	}

	public void setup(Bundle instanceState, @NonNull String searchFieldHint, QueryListener queryListener) {
		this.listener = queryListener;

		ButterKnife.bind(this, activity);
		// When there is saved state, the field's visibility is left as it is.
		if (instanceState == null) {
			searchField.setVisibility(View.GONE);
		}
		searchField.setHint(searchFieldHint);
		searchField.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable editable) {
				queryListener.onTextChanged(editable.toString());
			}
		});
	}

	public boolean setupMenu(Menu menu) {
		activity.getMenuInflater().inflate(R.menu.menu_search, menu);
		menuItem = menu.findItem(R.id.action_search);
		menuItem.setOnMenuItemClickListener(this::onMenuItemClick);
		menuItem.setVisible(searchField.getVisibility() != View.VISIBLE);
		return true;
	}

	boolean onMenuItemClick(MenuItem item) {
		openSearch();
		// Returning false lets the menu's normal item handling still run after the search opens.
		return false;
	}

	public boolean closeSearchIfOpen() {
		if (searchField.getVisibility() == View.VISIBLE) {
			hideSearch();
			return true;
		}
		return false;
	}

	private void openSearch() {
		searchField.setVisibility(View.VISIBLE);
		AnimationHelper.reveal(activity, searchField);
		menuItem.setVisible(false);
	}

	private void hideSearch() {
		searchField.setVisibility(View.GONE);
		searchField.setText("");
		listener.onTextChanged("");
		menuItem.setVisible(true);
	}

	public interface QueryListener {
		void onTextChanged(String query);
	}

}
