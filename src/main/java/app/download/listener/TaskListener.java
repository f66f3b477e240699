package app.download.listener;

/**
 * 普通事件的监听器
 */
public interface TaskListener {

    /**
     * 任务启动事件
     */
    void onStart();

    /**
     * 任务完成事件
     */
    void onComplete();

}
