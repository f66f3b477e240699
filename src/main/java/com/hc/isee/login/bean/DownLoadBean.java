/*
 * Reports download state as progress text plus a finished flag.
 */
package com.hc.isee.login.bean;

public class DownLoadBean {

    public String progress;
    /**
     * Progress starts null and this flag false until the setters change them.
     */
    public boolean isFinish;

    ///-----------getter and setter

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
