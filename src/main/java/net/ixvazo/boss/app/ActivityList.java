/*
 * Keeps one process-wide registry of activities so the app can finish them in bulk. Callers add
 * and remove entries in activityList. killApp finishes all of them, and tokenInvalid does the same
 * before starting LoginActivity from the last entry. A second list gathers activities that
 * finishWillFinishActivity finishes together and then clears.
 */
package net.ixvazo.boss.app;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import net.ixvazo.boss.activity.user.LoginActivity;

public class ActivityList {
	
    private List<Activity> activityList = new ArrayList<Activity>();
    
    private List<Activity> activityWillFinishList = new ArrayList<Activity>();
    
    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls make only one
     * instance.
     */
    private static volatile ActivityList instance = null;
    
    private ActivityList() {
    	
    }
    public void addActivity(Activity activity) {
    	
    	activityList.add(activity);
    	
    }
    public void removeActivity(Activity activity) {
    	
    	activityList.remove(activity);
    	
    }
    /**
     * Returns the live list, not a copy, so changes made by callers affect the registry.
     */
    public List<Activity> getActivitys() {
    	
    	return activityList;
    }
    public void killApp() {
    	
    	int size = activityList.size();
    	
    	// Finishing does not remove entries here. Each activity removes itself when it is destroyed.
    	for(int i=0; i<size; i++) {
    		
    		Activity activity = activityList.get(i);
    		if (activity != null)
    			activity.finish();
    	}
    }
    
    public static synchronized ActivityList getInstance() {
    	
    	if (instance == null) {
    		instance = new ActivityList();
    	}

    	return instance;
    }
    
    public void addWillFinishActivity(Activity activity) {
    	
    	activityWillFinishList.add(activity);
    	
    }
    
    public void finishWillFinishActivity() {
    	
    	int size = activityWillFinishList.size();
    	
    	for(int i=0; i<size; i++) {
    		
    		Activity activity = activityWillFinishList.get(i);
    		if (activity != null)
    			activity.finish();
    	}
    	
    	// Cleared after finishing so that the next batch starts empty.
    	activityWillFinishList.clear();
    }
    
    // finishes every activity and sends the user back to the login screen
    public void tokenInvalid() {

       	int size = activityList.size();
    	
    	for(int i=0; i<size; i++) {
    		
    		Activity activity = activityList.get(i);
    		if (activity != null) {
    			
    			activity.finish();
    			
    			// The login intent starts from the last entry after that entry is finished. If the
    			// last entry is null, no login screen is started.
    			if (i == size - 1) {
    				
    				Intent intent = new Intent(activity,LoginActivity.class);
    				activity.startActivity(intent);
    			}
    		}
    	}
    	
    	// Only the pending-finish list is cleared here; activityList keeps its entries until they
    	// are removed.
    	activityWillFinishList.clear();
	}
}
