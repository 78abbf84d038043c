/*
 * Shows task details for carbon-copied tasks. The inherited reject, decline and agree bar is
 * hidden and replaced by one title-bar button that opens the approval screen with the 参与批复 title,
 * for which ApprovalActivity requires a comment. A return with code 101 is handled by the
 * inherited onActivityResult.
 */
package net.ixvazo.boss.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import net.ixvazo.boss.R;
import net.ixvazo.boss.entity.CurrentActionEntity;

public class CCTaskDetailsActivity extends TaskDetailsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, which makes the action bar visible.
        findViewById(R.id.actionBar).setVisibility(View.GONE);
        Button approval = (Button) findViewById(R.id.nav_right_btn);
        approval.setVisibility(View.VISIBLE);
        approval.setText("参与批复");

        approval.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CurrentActionEntity currentAction = pagerAdapter.getCurrentAction(viewPager
                        .getCurrentItem());
                // The adapter returns null until the action for this page has been loaded, so the
                // user is told to wait.
                if (currentAction == null) {
                    Toast.makeText(CCTaskDetailsActivity.this, "正在获取数据...", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent();
                    intent.putExtra("Title", "参与批复");
                    intent.putExtra("CurrentActionEntity", currentAction);
                    intent.setClass(CCTaskDetailsActivity.this, ApprovalActivity.class);

                    startActivityForResult(intent, 1);
                }
            }
        });
    }
}
