/*
 * Holds app-wide constants used across screens.
 */
package net.ixvazo.boss.settings;

public class GlobalSettings {
    /**
     * 每页任务数
     */
    public static final int PAGE_SIZE = 10;
}
