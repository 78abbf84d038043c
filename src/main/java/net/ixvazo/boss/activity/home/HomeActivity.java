/*
 * Hosts the bottom tab bar: four tabs, each with a fragment, title, icon and tag, are built from
 * parallel arrays and placed in a FragmentTabHost. The activity adds itself to ActivityList when
 * created and removes itself when destroyed. Pressing back asks the user to confirm before the app
 * exits.
 */
package net.ixvazo.boss.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import net.ixvazo.boss.R;
import net.ixvazo.boss.app.ActivityList;

public class HomeActivity extends FragmentActivity {

    private FragmentTabHost tabHost;

    // 封装了底部导航条每个tab的数据
    private Class fragments[] = { PendingFragment.class, InvolvedFragment.class, CCFragment.class, MoreFragment.class };
    /**
     * These arrays line up by index with fragments, tabIcons and tabTags, and initTabs loops over
     * tabTitles.length, so all four must keep the same length and order.
     */
    private int tabTitles[] = { R.string.pendingTitle, R.string.involvedTitle, R.string.ccTitle, R.string.moreTitle };
    private int tabIcons[] = { R.drawable.pendingtask_tabbar_ico,
    						   R.drawable.involved_tabbar_ico,
    						   R.drawable.cc_tabbar_ico,
    						   R.drawable.more_tabbar_ico };
    /**
     * The tags name the tabs inside the FragmentTabHost and must be unique.
     */
    private String tabTags []= {"pending","involved","cc","more"};
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with ActivityList so that killApp and tokenInvalid can reach this screen.
		ActivityList.getInstance().addActivity(this);
		setContentView(R.layout.home);	
		initTabs();	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityList.getInstance().removeActivity(this);
	}
	
	private void initTabs() { 
        // The layout must contain a FragmentTabHost with the framework id android.R.id.tabhost.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab call. Tab fragments are placed in the
        // R.id.realTabContent container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realTabContent);
        TabHost.TabSpec tabSpec;
        for (int i=0,count=tabTitles.length;i<count;i++){
        	// Each indicator is a fresh view, because a view can have only one parent.
        	tabSpec = tabHost.newTabSpec(tabTags[i]).setIndicator(getTabIndicatorAtIndex(i));
        	tabHost.addTab(tabSpec, fragments[i], null);
        }
        // Opens on index 0, the PendingFragment tab.
        tabHost.setCurrentTab(0);
        
        
	}
	
	private View getTabIndicatorAtIndex(int index) {
		// Inflates with no parent; the tab host attaches the view when the tab is added.
		LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, null);
        ImageView iv = (ImageView) view.findViewById(R.id.tab_icon);
        iv.setImageResource(tabIcons[index]);
        TextView tv = (TextView)view.findViewById(R.id.tab_title);
        tv.setText(tabTitles[index]);
        return view;
	}
	
	/**
     * 点击后退键退出
     */
	@Override
	public void onBackPressed() {
		// Back never closes the activity directly. It only shows a yes/no dialog, and "否" just
		// dismisses it.
		new AlertDialog.Builder(this)
		.setTitle("温馨提示")
		.setMessage("是否退出?")
		.setPositiveButton("是", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		        //退出
		    	ActivityList.getInstance().killApp();
				android.os.Process.killProcess(android.os.Process.myPid());
		    }
		})
		.setNegativeButton("否", null)
		.create().show();
	}
}
