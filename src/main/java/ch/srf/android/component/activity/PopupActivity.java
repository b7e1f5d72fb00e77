/*
 * Hosts a single fragment below a toolbar whose up button closes the screen. The fragment class
 * name and title come from the intent extras "param.core.contentFragment" and "param.core.title",
 * which OpenPopup writes. On first creation and on every new intent, the fragment is created by
 * reflection and added to the content container. On recreation, only the title is set again,
 * because the fragment manager restores the fragments it already holds.
 */
package ch.srf.android.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ch.srf.android.R;
import ch.srf.android.core.activity.SrfActivity;
import ch.srf.android.core.util.Functions;

import java.io.Serializable;
import java.util.Objects;

public class PopupActivity extends SrfActivity<Serializable>
{

	private ViewHolder viewHolder;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutInflater().inflate(R.layout.srflib_activity_popup, null));
		// Must come after setContentView, since the holder looks up views inside the inflated
		// layout.
		viewHolder = new ViewHolder(this);
		setSupportActionBar(viewHolder.toolbar);

		ActionBar actionBar = getSupportActionBar();
		if(null != actionBar) {
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			// Replaces the default up arrow with a close icon, so the up button reads as closing
			// the popup.
			actionBar.setHomeAsUpIndicator(R.drawable.player_close_icon);
		}

		// Skipped on recreation, or a second copy of the restored fragment would be stacked in the
		// container.
		if(null == savedInstanceState) {
			setContentFragmentFromIntent(getIntent());
		} else {
			setTitle(getIntent().getStringExtra("param.core.title"));
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean used = false;

		if(android.R.id.home == id) {
			used = true;
			// The home button behaves like back and closes the popup.
			onBackPressed();
		}

		// Reports the item as handled if either the superclass or the home branch consumed it.
		return super.onOptionsItemSelected(item) || used;
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setContentFragmentFromIntent(intent);
	}


	/**
	 * Uses add, not replace, so each call stacks another fragment in the same container. commitNow
	 * runs the transaction synchronously before returning.
	 */
	public void setContentFragment(Fragment fragment) {
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.popup_layout_content_container, fragment)
				.commitNow();
	}


	private void setContentFragmentFromIntent(Intent intent) {
		String fragmentClassName = intent.getStringExtra("param.core.contentFragment");
		setTitle(intent.getStringExtra("param.core.title"));

		Functions.checkedException(() -> {
			// Throws if the class-name extra is missing. The named class needs a public
			// no-argument constructor for newInstance to work.
			Class<?> fragmentClass = Class.forName(Objects.requireNonNull(fragmentClassName));
			setContentFragment((Fragment)fragmentClass.newInstance());
		});
	}


	/**
	 * Caches the toolbar and content container found in the popup layout.
	 */
	public static class ViewHolder
	{
		Toolbar toolbar;
		ViewGroup content;


		ViewHolder(Activity activity) {
			toolbar = activity.findViewById(R.id.toolbar);
			content = activity.findViewById(R.id.popup_layout_content_container);
		}
	}
}
