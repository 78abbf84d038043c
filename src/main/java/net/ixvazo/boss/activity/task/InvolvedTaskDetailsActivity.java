/*
 * Shows task details read-only by hiding the action bar after the parent has set up the pages.
 */
package net.ixvazo.boss.activity.task;

import android.os.Bundle;
import android.view.View;

import net.ixvazo.boss.R;

public class InvolvedTaskDetailsActivity extends TaskDetailsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.actionBar).setVisibility(View.GONE);
    }

}
