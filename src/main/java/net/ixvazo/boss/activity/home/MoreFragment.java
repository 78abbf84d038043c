/*
 * Shows the settings tab: a title with the back button hidden, the app's version name, and buttons
 * for logout and for checking for updates. Clicks on both buttons go to a single onClick, which
 * tells them apart by view id.
 */
package net.ixvazo.boss.activity.home;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvazo.update.CheckUpdate;

import net.ixvazo.boss.R;
import net.ixvazo.boss.app.ActivityList;
import net.ixvazo.boss.app.Application;
import net.ixvazo.boss.utils.PersistentHandler;

public class MoreFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 // Inflates without attaching, since the tab host adds the view itself.
		 return inflater.inflate(R.layout.more_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View view = getView();
		TextView title = (TextView)view.findViewById(R.id.title_text);
		title.setText(R.string.moreTitle);
		ImageButton leftBtn = (ImageButton)view.findViewById(R.id.nav_left_btn);
		// Hides the left nav button, because this is a top-level tab.
		leftBtn.setVisibility(View.GONE);
		
		
		TextView appVersion = (TextView)view.findViewById(R.id.appVersion);
		// If the version lookup fails, getVersion returns "", and only the prefix is shown.
		appVersion.setText("版本:"+getVersion());
		
		view.findViewById(R.id.logout).setOnClickListener(this);
		view.findViewById(R.id.checkupdate).setOnClickListener(this);
	}

	/**
	 * Reads versionName from the package info of this app. Any exception is swallowed, and the
	 * result stays "".
	 */
	public String getVersion() {
		String version = "";
		try {
			PackageManager manager = getActivity().getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					getActivity().getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
		}
		return version;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.logout) {
			// Logout clears auto-login first, also in the saved state when the login is remembered,
			// and then hands off to ActivityList.tokenInvalid.
			Application.getInstance().client.setAutoLogin(false);
			if (Application.getInstance().client.isRememberPassword()) {
				// Saves the client under the key "CLIENT" only when the password is remembered.
				// Otherwise the cleared auto-login flag is not written out.
				PersistentHandler.serialize(Application.getInstance().client, "CLIENT", getActivity());
			}
			ActivityList.getInstance().tokenInvalid();
		}else if( v.getId() == R.id.checkupdate){
			// A new CheckUpdate is created on every tap.
			CheckUpdate checkUpdate = new CheckUpdate(getActivity());
			checkUpdate.setIsRunningInBg(true);
			checkUpdate.start();
		}
	}

}
