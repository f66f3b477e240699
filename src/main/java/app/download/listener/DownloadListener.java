package app.download.listener;

import java.io.File;

/**
 * 下载的监听器
 */
public interface DownloadListener{

	/**
	 * 下载更新事件
	 * @param currentIndex 当前下标
	 * @param fileConut 文件总数
	 * @param current 当前进度
	 */
	void onProgress(int currentIndex, int fileConut, long current);

	/**
	 * 下载完成事件
	 * @param loadedFile 下载完成的文件
	 */
	void onSuccess(File loadedFile);

	/**
	 * 下载启动事件
	 * @param total 文件大小
	 * @param multi 多线程下载
	 */
	void onProgressShow(int total, boolean multi);
}
