/*
 * Hosts a ViewPager whose adapter creates one help fragment per position, three in all, and lets
 * the options menu step the pager back or forward. The menu handlers read mPager, so they depend
 * on onCreate having set it first.
 */
package tornevio.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.sydevik.app.R;

import tornevio.help.Screen1_Fragment;
import tornevio.help.Screen2_Fragment;
import tornevio.help.Screen3_Fragment;

/**
 * Help screens, opened by the Watch button. The pager shows the three help pages in order, and the
 * action bar's Previous and Next move between them.
 */
public class TrickHelp extends FragmentActivity {

	ViewPager mPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		mPager = (ViewPager) findViewById(R.id.pager);
		// FragmentPagerAdapter keeps the fragments it creates in the fragment manager, tagged by
		// pager id and position, so getItem runs only the first time a page is needed.
		mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Any position other than 0 or 1 yields the third page; with getCount fixed at 3,
				// that can only be position 2.
				if (position == 0) {
					return new Screen1_Fragment();
				} else if (position == 1) {
					return new Screen2_Fragment();
				}
				return new Screen3_Fragment();
			}

			@Override
			public int getCount() {
				return 3;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.activity_screen_slide, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_previous) {
			// At page 0 this asks for -1, and at page 2 the Next item asks for 3; ViewPager clamps
			// both into 0 to 2, so the menu cannot leave the pages.
			mPager.setCurrentItem(mPager.getCurrentItem() - 1);
			return true;
		} else if (item.getItemId() == R.id.action_next) {
			mPager.setCurrentItem(mPager.getCurrentItem() + 1);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
