/*
 * Shows a swipeable pager of task details and lets the user act on the task in view. From the task
 * list and index passed in, only tasks of the selected task's type are paged, and the pager starts
 * on the selected task. Each action button opens ApprovalActivity with a title naming the action.
 * When that screen returns code 101, the handled task is removed from the pager and a NeedRefresh
 * broadcast is sent. Subclasses reuse the pager and hide or replace the action bar after calling
 * onCreate.
 */
package net.ixvazo.boss.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import net.ixvazo.boss.BaseActivity;
import net.ixvazo.boss.R;
import net.ixvazo.boss.adapter.TaskDetailViewAdapter;
import net.ixvazo.boss.entity.CurrentActionEntity;
import net.ixvazo.boss.entity.T_ORR_Task;

public class TaskDetailsActivity extends BaseActivity {

    /**
     * Full list from the intent, with index pointing at the selected task in it.
     */
    protected ArrayList<T_ORR_Task> tasks;
    protected int index;
    protected TaskDetailViewAdapter pagerAdapter;
    /**
     * Zero-based position of the selected task within the filtered list, set by convertTask.
     */
    int currentItem;
    /**
     * Size of the filtered list, later used as the offscreen page limit.
     */
    int count;
    protected ViewPager viewPager;
    protected RelativeLayout viewPagerContainer;
    protected LinearLayout actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_details);

        tasks = (ArrayList<T_ORR_Task>) getIntent().getSerializableExtra("tasks");
        index = getIntent().getIntExtra("index", 0);

        Button rejectButton = (Button) findViewById(R.id.reject);
        Button declineButton = (Button) findViewById(R.id.decline);
        Button agreeButton = (Button) findViewById(R.id.agree);

        ActionListener listener = new ActionListener();
        rejectButton.setOnClickListener(listener);
        declineButton.setOnClickListener(listener);
        agreeButton.setOnClickListener(listener);

        // The selected task's type supplies the title and is also the filter for which tasks are
        // paged.
        String selectedTaskType = tasks.get(index).getF_TaskType();
        setupTitle(selectedTaskType);

        setupViewPager();
        setupActionBar();
    }

    /**
     * 只转换相同任务
     * 
     * @param selectedTask
     * @return
     */
    private ArrayList<T_ORR_Task> convertTask(T_ORR_Task selectedTask) {
        ArrayList<T_ORR_Task> tasksTemp = new ArrayList<T_ORR_Task>();

        final String selectedTaskType = selectedTask.getF_TaskType();

        // Keeps the original order. For types A, B, A, A with the third task selected, the result
        // holds tasks 0, 2 and 3, currentItem becomes 1 and count becomes 3.
        for (T_ORR_Task task : tasks) {
            if (selectedTaskType.equals(task.getF_TaskType())) {
                tasksTemp.add(task);

                // The match is checked right after adding, so size minus one is the selected
                // task's position in the filtered list.
                if (selectedTask.getF_GUID().equals(task.getF_GUID())) {
                    currentItem = tasksTemp.size() - 1;
                }
            }
        }

        count = tasksTemp.size();

        return tasksTemp;
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.pager);

        // With an empty list the adapter stays null and currentItem and count keep their default
        // 0.
        if (tasks != null && tasks.size() > 0) {
            pagerAdapter = new TaskDetailViewAdapter(this, convertTask(tasks.get(index)));
        }

        viewPager.setAdapter(pagerAdapter);
        // Set after the adapter so the pager opens on the selected task instead of the first one.
        viewPager.setCurrentItem(currentItem);

        // 让viewPager的container也接受触摸事件
        viewPagerContainer = (RelativeLayout) findViewById(R.id.container);
        viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Handing the container's events to the pager lets drags that start in the margins
                // around the page still turn pages.
                return viewPager.dispatchTouchEvent(event);
            }
        });

        // 设置viewPager离屏保留的页面数量
        viewPager.setOffscreenPageLimit(count);
        // 设置page之间的间距
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
    }

    private void setupActionBar() {
        actionBar = (LinearLayout) findViewById(R.id.actionBar);
        // Visible by default, and the CC and involved subclasses hide it after super.onCreate.
        actionBar.setVisibility(View.VISIBLE);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int arg0) {}
    }

    /**
     * 审批
     * 
     */
    private class ActionListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The action is looked up for the page in view, and null means it has not been loaded
            // yet.
            CurrentActionEntity currentAction = pagerAdapter.getCurrentAction(viewPager
                    .getCurrentItem());
            if (currentAction == null) {
                Toast.makeText(TaskDetailsActivity.this, "正在获取数据...", Toast.LENGTH_SHORT).show();
            }
            else {
                Intent intent = new Intent();
                // Button ids map to action titles, and the title decides in ApprovalActivity
                // whether a comment is required.
                if (view.getId() == R.id.reject) {
                    intent.putExtra("Title", "返回修改");
                }
                else if (view.getId() == R.id.decline) {
                    intent.putExtra("Title", "不同意");
                }
                else if (view.getId() == R.id.agree) {
                    intent.putExtra("Title", "同意");
                }
                intent.putExtra("CurrentActionEntity", currentAction);
                intent.setClass(TaskDetailsActivity.this, ApprovalActivity.class);

                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 批复返回代号
        if (resultCode == 101) {
            // requestCode is not checked, so any launch that returns 101 removes the task at the
            // current position from the adapter's list and the pager shows a neighbouring task.
            pagerAdapter.getTasks().remove(viewPager.getCurrentItem());
            pagerAdapter.notifyDataSetChanged();
            // 发广播通知更新列表
            Intent intent = new Intent("NeedRefresh");
            sendBroadcast(intent);
        }
    }
}
