/*
 * Contract for a task detail view: supply view, bind task, load data.
 */
package net.ixvazo.boss.views;

import android.view.View;

import net.ixvazo.boss.entity.T_ORR_Task;

public interface IWrapper {
    public View getView();

    public void setTask(T_ORR_Task task);

    public void loadData();
}
