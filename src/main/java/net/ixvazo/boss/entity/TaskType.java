package net.ixvazo.boss.entity;

/**
 * 任务类型, name 即 TaskListByTaskStatus 的 taskStatus
 */
public enum TaskType {
	PENDING_TASK("待办"), INVOLVED_TASK("已办"), CC_TASK("抄送");

	private String name;

	private TaskType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
